package exit.dialog;

import android.app.Activity;
import android.view.View;

public final class ExitConfirmListener implements View.OnClickListener {
    public final Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final View.OnClickListener listener;

    public ExitConfirmListener(View.OnClickListener onClickListener, com.google.android.material.bottomsheet.BottomSheetDialog dialog2, Activity activity2) {
        this.listener = onClickListener;
        this.dialog = dialog2;
        this.activity = activity2;
    }

    // Without a listener, confirming closes the activity.
    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.listener;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog2 = this.dialog;
        Activity activity2 = this.activity;
        if (onClickListener != null) {
            // The caller's listener replaces finishing: the dialog is dismissed but the activity
            // stays open unless that listener closes it itself.
            onClickListener.onClick(view);
            dialog2.dismiss();
            return;
        }
        dialog2.dismiss();
        activity2.finish();
    }
}
