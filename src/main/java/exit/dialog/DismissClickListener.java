/*
 * Click listener that dismisses its bottom sheet dialog and nothing else. The listener variant of
 * the exit dialog wires it to the cancel button.
 */
package exit.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
