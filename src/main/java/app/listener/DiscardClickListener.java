/*
 * Click listener that asks whether to throw away the erase edits, and gives the dialog a
 * ResetEraseClickListener, so the erase screen is reset only if the user confirms.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;

import exit.dialog.ExitDialog;

import java.util.Objects;

public final class DiscardClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        Objects.requireNonNull(eraseActivity);
        ExitDialog.showExitDialogWithListener(eraseActivity, "放弃对图像的编辑?", "确定", new ResetEraseClickListener(eraseActivity));
    }

    public DiscardClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
