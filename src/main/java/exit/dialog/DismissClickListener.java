package exit.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final c.g.a.a.g.d dialog;

    public DismissClickListener(c.g.a.a.g.d dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the dialog; the activity stays open.
        this.dialog.dismiss();
    }
}
