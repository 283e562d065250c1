/*
 * Click handler that puts the erase screen into mode 5: panning is turned on in the image view and
 * the brush is hidden, so touches only move and zoom the picture.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.view.BrushView;

/**
 * Mode 5: every touch goes to the zoom view, which moves and zooms the picture; nothing is edited.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public ZoomClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        // Leaving mode 2 sets the new mode first, so the redraw drops the restore tint.
        if (eraseActivity.toolMode == 2) {
            eraseActivity.toolMode = 5;
            eraseActivity.redraw(false);
        }
        eraseActivity.imageView.setPan(true);
        // touchLocked and the brush mode NONE keep strokes from being drawn, and the brush view is
        // invalidated so it redraws without a brush.
        eraseActivity.touchLocked = true;
        eraseActivity.toolMode = 5;
        eraseActivity.selectTool(5);
        eraseActivity.brushView.setMode(BrushView.Mode.NONE);
        eraseActivity.brushView.invalidate();
    }
}
