/*
 * Builds and shows an exit confirmation as a Material bottom sheet inflated from the exit_dialog
 * layout. Both static methods take the same steps: set the content, allow cancelling, post a
 * native ad load into the native_ad container, optionally replace the title and exit button text,
 * wire the exit and cancel buttons, then show. They differ only in the exit handler. The first
 * always finishes the activity. The second hands the click to an optional caller listener.
 */
package exit.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalritor.ps.R;

public class ExitDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public static void showExitDialog(Activity activity, String title, String exitButtonName) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
        ViewGroup inflate = (ViewGroup) View.inflate(activity, R.layout.exit_dialog, null);
        dialog.setContentView(inflate);
        // Cancelable lets back or an outside tap close the sheet without finishing the activity.
        dialog.setCancelable(true);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.native_ad);
        // post queues the ad load to run later on the view's thread instead of during setup; if
        // the ad SDK is not ready by then, no ad appears.
        linearLayout.post(new AdLoadTask(activity, linearLayout));
        // A null or empty title keeps the layout's default text; the same holds for the exit
        // button name below.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) inflate.findViewById(com.seldeno.sdk.R.id.title)).setText(title);
        }
        if (!TextUtils.isEmpty(exitButtonName)) {
            ((TextView) inflate.findViewById(R.id.exit_btn)).setText(exitButtonName);
        }
        inflate.findViewById(R.id.exit_btn).setOnClickListener(new ExitClickListener(dialog, activity));
        inflate.findViewById(R.id.cancel_btn).setOnClickListener(new CancelClickListener(dialog));
        dialog.show();
    }

    public static void showExitDialogWithListener(Activity activity, String title, String exitButtonName, View.OnClickListener listener) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
        ViewGroup inflate = (ViewGroup) View.inflate(activity, R.layout.exit_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.native_ad);
        // Same deferred ad load as in showExitDialog, through the equivalent AdLoadTaskAlt.
        linearLayout.post(new AdLoadTaskAlt(activity, linearLayout));
        if (!TextUtils.isEmpty(title)) {
            ((TextView) inflate.findViewById(com.seldeno.sdk.R.id.title)).setText(title);
        }
        if (!TextUtils.isEmpty(exitButtonName)) {
            ((TextView) inflate.findViewById(R.id.exit_btn)).setText(exitButtonName);
        }
        // listener may be null; then exit behaves as in showExitDialog and finishes the activity.
        inflate.findViewById(R.id.exit_btn).setOnClickListener(new ExitConfirmListener(listener, dialog, activity));
        inflate.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    protected ExitDialog() {
        super(null);
    }
}
