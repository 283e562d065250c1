/*
 * Click listener that finishes erasing and opens the background screen, acting only while
 * touchState is 0. In tool mode 2 it redraws, calls backupSource, and repaints the edit canvas as
 * the pattern bitmap, then a green wash, then a copy of the edited image on top. In any other mode
 * it only calls backupSource before opening the next screen.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dalritor.activity.EraseActivity;

public final class EraseApplyClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        if (eraseActivity.touchState == 0) {
            if (eraseActivity.toolMode == 2) {
                eraseActivity.redraw(true);
                eraseActivity.backupSource();
                Bitmap copy = eraseActivity.editBitmap.copy(eraseActivity.editBitmap.getConfig(), false);
                eraseActivity.editCanvas.drawBitmap(eraseActivity.patternBitmap, 0.0f, 0.0f, null);
                eraseActivity.editCanvas.drawColor(Color.argb(150, 0, 255, 20));
                eraseActivity.editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
            } else {
                eraseActivity.backupSource();
            }
            eraseActivity.openBackgroundActivity();
        }
    }

    public EraseApplyClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
