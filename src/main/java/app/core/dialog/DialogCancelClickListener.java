/*
 * Click handler for declining consent: it dismisses the dialog, then finishes the activity it
 * finds by unwrapping the dialog's context, so the screen behind the dialog closes as well.
 */
package app.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Declining consent: closes the dialog and the app.
 */
public final class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog wraps the activity that opened it in its theme.
        Context context = dialog.getContext();
        // Unwraps one layer at a time until an Activity turns up or the chain ends at a context
        // that is not a wrapper; in that case only the dialog is dismissed.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        dialog.dismiss();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
