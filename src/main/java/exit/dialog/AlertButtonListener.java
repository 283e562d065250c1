package exit.dialog;

import android.view.View;

public final class AlertButtonListener implements View.OnClickListener {
    public final ThemedDialog.Builder builder;
    public final ThemedDialog dialog;

    public AlertButtonListener(ThemedDialog.Builder builder2, ThemedDialog themedDialog) {
        this.builder = builder2;
        this.dialog = themedDialog;
    }

    @Override
    public final void onClick(View view) {
        ThemedDialog.Builder builder2 = this.builder;
        ThemedDialog themedDialog = this.dialog;
        // The builder's listener must be set before a click; -1 is
        // DialogInterface.BUTTON_POSITIVE.
        builder2.listener.onClick(themedDialog, -1);
    }
}
