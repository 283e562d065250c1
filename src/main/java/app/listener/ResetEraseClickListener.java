/*
 * Runs after a confirmed discard and returns the erase screen to the pattern bitmap: it clears
 * history, draws the pattern onto the edit canvas, replaces the work bitmap, redraws the view,
 * disables undo and redo, and clears pickValid.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.dalritor.activity.EraseActivity;

public final class ResetEraseClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        eraseActivity.clearHistory();
        eraseActivity.editCanvas.drawBitmap(eraseActivity.patternBitmap, 0.0f, 0.0f, null);
        Bitmap bitmap = eraseActivity.workBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            eraseActivity.workBitmap = null;
        }
        // The copy is mutable (true) so later edits can draw into it, and the old work bitmap was
        // recycled first to free its pixels.
        eraseActivity.workBitmap = eraseActivity.patternBitmap.copy(eraseActivity.patternBitmap.getConfig(), true);
        eraseActivity.imageView.invalidate();
        eraseActivity.undoButton.setEnabled(false);
        eraseActivity.redoButton.setEnabled(false);
        eraseActivity.pickValid = false;
    }

    public ResetEraseClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
