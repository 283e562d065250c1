/*
 * Dialog subclass built with an explicit theme resource. Its Builder holds a context and a
 * DialogInterface listener, which AlertButtonListener calls when a button is clicked.
 */
package exit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ThemedDialog extends Dialog {

    public static class Builder {
        public Context context;
        public DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
