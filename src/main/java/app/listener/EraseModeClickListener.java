/*
 * Click listener that puts the erase screen into tool mode 2 with the brush in ERASE mode. Coming
 * from another mode with a pattern bitmap present, it repaints the edit canvas in three layers:
 * the pattern, a translucent green wash, then a copy of the earlier edit. Either way it turns
 * panning off, clears touchLocked, selects tool 2, shows the width and bottom bars and redraws the
 * brush view.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.view.BrushView;

public final class EraseModeClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        if (eraseActivity.toolMode != 2 && eraseActivity.patternBitmap != null) {
            // Redraw the edit with a green tint over the pattern behind it.
            Bitmap copy = eraseActivity.editBitmap.copy(eraseActivity.editBitmap.getConfig(), false);
            try {
                eraseActivity.editCanvas.drawBitmap(eraseActivity.patternBitmap, 0.0f, 0.0f, null);
                // An alpha of 150 out of 255 keeps the pattern visible through the green.
                eraseActivity.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
                eraseActivity.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eraseActivity.imageView.setPan(false);
        eraseActivity.touchLocked = false;
        eraseActivity.toolMode = 2;
        eraseActivity.selectTool(2);
        eraseActivity.widthContainer.setVisibility(View.VISIBLE);
        eraseActivity.bottomBar.setVisibility(View.VISIBLE);
        eraseActivity.brushView.setMode(BrushView.Mode.ERASE);
        eraseActivity.brushView.invalidate();
    }

    public EraseModeClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
