package exit.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final c.g.a.a.g.d dialog;

    public CancelClickListener(c.g.a.a.g.d dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // Closes the dialog and keeps the activity running.
        this.dialog.dismiss();
    }
}
