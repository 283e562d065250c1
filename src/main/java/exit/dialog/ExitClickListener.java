package exit.dialog;

import android.app.Activity;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ExitClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog2, Activity activity2) {
        this.dialog = dialog2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog2 = this.dialog;
        Activity activity2 = this.activity;
        // Dismiss before finishing so the dialog window closes while its activity still exists.
        dialog2.dismiss();
        activity2.finish();
    }
}
