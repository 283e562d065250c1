/*
 * Dialog button handler that ignores its ColorPickerDialog argument and takes no action when a
 * button is pressed.
 */
package app.listener;

import android.content.DialogInterface;

import com.dalritor.activity.BackgroundActivity;

public class BackgroundNoopDialogListener implements DialogInterface.OnClickListener {
    public BackgroundNoopDialogListener(BackgroundActivity.ColorPickerDialog colorPickerDialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
