/*
 * Click listener for the exit button when the caller may supply its own action. A non-null
 * listener gets the click and the sheet closes while the activity stays open. A null listener
 * makes it act like ExitClickListener.
 */
package exit.dialog;

import android.app.Activity;
import android.view.View;

public final class ExitConfirmListener implements View.OnClickListener {
    public final Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final View.OnClickListener listener;

    public ExitConfirmListener(View.OnClickListener onClickListener, com.google.android.material.bottomsheet.BottomSheetDialog dialog, Activity activity) {
        this.listener = onClickListener;
        this.dialog = dialog;
        this.activity = activity;
    }

    // Without a listener, confirming closes the activity.
    @Override
    public final void onClick(View view) {
        if (listener != null) {
            // The caller's listener runs before the dismiss, so it still sees the dialog showing.
            listener.onClick(view);
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        activity.finish();
    }
}
