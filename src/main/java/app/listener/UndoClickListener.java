/*
 * Works on EraseActivity's four parallel history lists, whose removals below keep them the same
 * length, and does nothing while touchState is nonzero.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;

/**
 * Undo: moves the last history entry to the redo lists and redraws. RedoClickListener is the
 * reverse step.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public UndoClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        if (eraseActivity.touchState == 0) {
            // Any undo clears a pending pick, so a later fill step cannot commit it.
            eraseActivity.pickValid = false;
            int size = eraseActivity.paths.size();
            if (size != 0) {
                // Removing the only entry leaves nothing to undo, so the button is disabled. For
                // example, size 1 moves index 0 to the redo lists and disables undo.
                if (size == 1) {
                    eraseActivity.undoButton.setEnabled(false);
                }
                int i = size - 1;
                eraseActivity.redoPoints.add(eraseActivity.undoPoints.remove(i));
                eraseActivity.redoPaths.add(eraseActivity.paths.remove(i));
                eraseActivity.redoTypes.add(eraseActivity.strokeTypes.remove(i));
                eraseActivity.redoSizes.add(eraseActivity.strokeSizes.remove(i));
                eraseActivity.redoButton.setEnabled(true);
                eraseActivity.redraw(false);
            }
        }
    }
}
