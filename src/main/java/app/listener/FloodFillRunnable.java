/*
 * Runs a fill-erase step on EraseActivity's editBitmap. If a selection is pending and the newest
 * history entry has type 6, that entry is first rolled back from patternBitmap and removed from
 * all four history lists. The step then clears pixels connected to the picked point that
 * isSimilarColor accepts, records each one in pendingPoints and, when pickValid holds, commits
 * them as a new history entry. Finally it schedules FloodFillLoopRunnable after 100 ms.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;

import com.dalritor.activity.EraseActivity;

import java.util.LinkedList;
import java.util.Vector;

public final class FloodFillRunnable implements Runnable {
    // 引用EraseActivity实例
    public final EraseActivity activity;

    // 构造方法，传入EraseActivity类型参数
    public FloodFillRunnable(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    // 撤销上一次的类型6操作后，从选取点开始清除相近颜色的像素
    @Override
    public final void run() {
        EraseActivity eraseActivity = this.activity;
        if (eraseActivity.selectPending) {
            // Index of the newest history entry; paths, strokeTypes, strokeSizes and undoPoints
            // are parallel lists that share this index.
            int size = eraseActivity.paths.size() - 1;
            if (eraseActivity.strokeTypes.get(size).intValue() == 6) {
                Vector<Point> vector = eraseActivity.undoPoints.get(size);
                for (int i = 0; i < vector.size(); i++) {
                    Point point = vector.get(i);
                    Bitmap editBitmap = eraseActivity.editBitmap;
                    int x = point.x;
                    int y = point.y;
                    // Each recorded point is restored from patternBitmap, undoing the previous
                    // type-6 fill so the new pick replaces it instead of stacking on it.
                    editBitmap.setPixel(x, y, eraseActivity.patternBitmap.getPixel(x, y));
                }
                eraseActivity.undoPoints.remove(size);
                eraseActivity.paths.remove(size);
                eraseActivity.strokeTypes.remove(size);
                eraseActivity.strokeSizes.remove(size);
            }
        }
        // Only the row is range-checked here; a pickY at or beyond the bitmap height skips the
        // fill.
        if (eraseActivity.pickY < eraseActivity.editBitmap.getHeight()) {
            Bitmap bitmap = eraseActivity.editBitmap;
            Point start = new Point(eraseActivity.pickX, eraseActivity.pickY);
            int pixel = eraseActivity.editBitmap.getPixel(eraseActivity.pickX, eraseActivity.pickY);
            // A fully transparent start pixel (0) means there is nothing to fill, so pickValid is
            // cleared to stop the commit below.
            if (pixel == 0) {
                eraseActivity.pickValid = false;
            } else {
                // 按扫描线方式填充
                LinkedList<Point> queue = new LinkedList<>();
                queue.add(start);
                while (queue.size() > 0) {
                    Point seed = queue.poll();
                    // A seed can be queued twice before it is cleared, so each one is rechecked
                    // and skipped if it is already erased or no longer similar.
                    if (eraseActivity.isSimilarColor(bitmap.getPixel(seed.x, seed.y), pixel)) {
                        Point right = new Point(seed.x + 1, seed.y);
                        // Scans left from the seed, clearing each matching pixel and queueing
                        // matching neighbours above and below; the right scan then starts one
                        // column past the seed.
                        while (seed.x > 0 && eraseActivity.isSimilarColor(bitmap.getPixel(seed.x, seed.y), pixel)) {
                            bitmap.setPixel(seed.x, seed.y, 0);
                            eraseActivity.pendingPoints.add(new Point(seed.x, seed.y));
                            if (seed.y > 0 && eraseActivity.isSimilarColor(bitmap.getPixel(seed.x, seed.y - 1), pixel)) {
                                queue.add(new Point(seed.x, seed.y - 1));
                            }
                            if (seed.y < bitmap.getHeight() - 1 && eraseActivity.isSimilarColor(bitmap.getPixel(seed.x, seed.y + 1), pixel)) {
                                queue.add(new Point(seed.x, seed.y + 1));
                            }
                            seed.x--;
                        }
                        while (right.x < bitmap.getWidth() - 1 && eraseActivity.isSimilarColor(bitmap.getPixel(right.x, right.y), pixel)) {
                            bitmap.setPixel(right.x, right.y, 0);
                            eraseActivity.pendingPoints.add(new Point(right.x, right.y));
                            if (right.y > 0 && eraseActivity.isSimilarColor(bitmap.getPixel(right.x, right.y - 1), pixel)) {
                                queue.add(new Point(right.x, right.y - 1));
                            }
                            if (right.y < bitmap.getHeight() - 1 && eraseActivity.isSimilarColor(bitmap.getPixel(right.x, right.y + 1), pixel)) {
                                queue.add(new Point(right.x, right.y + 1));
                            }
                            right.x++;
                        }
                    }
                }
            }
        }
        if (eraseActivity.pickValid) {
            activity.commitPath();
            activity.clearRedo();
            activity.undoButton.setEnabled(true);
            activity.redoButton.setEnabled(false);
        }
        // This is rescheduled after every run, whether or not a fill happened, on a Handler tied
        // to the current thread's looper.
        new Handler().postDelayed(new FloodFillLoopRunnable(this.activity), 100);
    }
}
