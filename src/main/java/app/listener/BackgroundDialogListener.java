/*
 * Bridges a picker callback to BackgroundActivity.ColorPickerDialog, turning the chosen int into a
 * color filter on that dialog.
 */
package app.listener;

import android.content.DialogInterface;

import com.dalritor.activity.BackgroundActivity;

public class BackgroundDialogListener implements c.f.a.g.a {
    public final BackgroundActivity.ColorPickerDialog listener;

    public BackgroundDialogListener(BackgroundActivity.ColorPickerDialog colorPickerDialog) {
        this.listener = colorPickerDialog;
    }

    @Override
    public void a(DialogInterface dialogInterface, int i, Integer[] numArr) {
        // The dialog is dismissed before the filter is applied, and the Integer[] argument is
        // ignored.
        dialogInterface.dismiss();
        this.listener.applyColorFilter(i);
    }
}
