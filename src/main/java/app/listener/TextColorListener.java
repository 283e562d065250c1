/*
 * Colour-picker result handler for the text dialog: the chosen colour is applied to the text
 * input, and the dialog and array arguments are ignored.
 */
package app.listener;

import android.content.DialogInterface;

import com.dalritor.activity.BackgroundActivity;

/**
 * The text dialog's colour button: the picked colour becomes the text's colour.
 */
public final class TextColorListener implements c.f.a.g.a {
    public final BackgroundActivity.TextDialog textHolder;

    public TextColorListener(BackgroundActivity.TextDialog textDialog) {
        this.textHolder = textDialog;
    }

    @Override
    public final void a(DialogInterface dialog, int color, Integer[] numArr) {
        this.textHolder.textInput.setTextColor(color);
    }
}
