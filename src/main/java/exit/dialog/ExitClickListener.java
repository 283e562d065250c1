/*
 * Click listener for the exit button of the plain exit dialog: it dismisses the bottom sheet and
 * then finishes the activity, which closes the screen.
 */
package exit.dialog;

import android.app.Activity;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ExitClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is closed before the activity is asked to finish.
        dialog.dismiss();
        activity.finish();
    }
}
