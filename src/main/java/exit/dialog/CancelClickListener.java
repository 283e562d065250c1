/*
 * Click listener for the cancel button of the exit bottom sheet. It only dismisses the dialog it
 * was built with and leaves the activity running.
 */
package exit.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CancelClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
