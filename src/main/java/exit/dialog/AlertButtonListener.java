/*
 * Click listener that turns a plain view click into a positive-button press on the held
 * ThemedDialog, passed to the Builder's DialogInterface listener.
 */
package exit.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class AlertButtonListener implements View.OnClickListener {
    public final ThemedDialog.Builder builder;
    public final ThemedDialog dialog;

    public AlertButtonListener(ThemedDialog.Builder builder, ThemedDialog themedDialog) {
        this.builder = builder;
        this.dialog = themedDialog;
    }

    @Override
    public final void onClick(View view) {
        // The builder's listener must be set before a click.
        builder.listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
