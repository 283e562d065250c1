/*
 * Redo for the erase screen: takes the newest undone stroke, with its point, type and size, from
 * the redo lists and puts it back on the history lists, then updates the undo and redo buttons and
 * redraws.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;

public final class RedoClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public RedoClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    // 把重做列表中最后一项移回操作列表并重绘
    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        // Ignored unless touchState is 0. Also clears pickValid, so a pending pick is not
        // committed.
        if (eraseActivity.touchState == 0) {
            eraseActivity.pickValid = false;

            // Only redoPaths is measured; the other redo lists must have the same length, or
            // remove(i) throws on a shorter one.
            int size = eraseActivity.redoPaths.size();
            if (size != 0) {
                // Redo is disabled when one entry remains, because this removal leaves the redo
                // lists empty.
                if (size == 1) {
                    eraseActivity.redoButton.setEnabled(false);
                }
                // Example: with three undone strokes i is 2, the third entry moves back and two
                // remain, so redo stays enabled.
                int i = size - 1;

                // The redo lists parallel the history lists; all move the same last index i
                // together.
                eraseActivity.undoPoints.add(eraseActivity.redoPoints.remove(i));
                eraseActivity.paths.add(eraseActivity.redoPaths.remove(i));
                eraseActivity.strokeTypes.add(eraseActivity.redoTypes.remove(i));
                eraseActivity.strokeSizes.add(eraseActivity.redoSizes.remove(i));

                if (!eraseActivity.undoButton.isEnabled()) {
                    eraseActivity.undoButton.setEnabled(true);
                }
                eraseActivity.redraw(false);
            }
        }
    }
}
