/*
 * Drives the eraser screen under Robolectric with native graphics on a generated three-colour PNG,
 * feeding synthetic touches straight to its image view. Picture pixels are mapped to view points
 * through the screen's zoom and translation, with each tool's upward offset added, so strokes,
 * lassos and taps land on known pixels. Tests then read alpha and colour from the edit bitmap and
 * check the path history, undo and redo, the tolerance fill, zoom and pan, discard and the
 * hand-off of the cut-out at source size.
 */
package com.dalritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalritor.ps.R;
import com.dalritor.ps.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    private static final int RED = Color.rgb(255, 0, 0);
    /**
     * Dark red differs from red by 20 on one channel, inside the tolerance of 25 and outside 10.
     */
    private static final int DARK_RED = Color.rgb(235, 0, 0);
    private static final int BLUE = Color.rgb(0, 0, 255);

    /** Opens the eraser on a width by height picture: red on the left, a darker red strip, blue on the right. */
    private EraseActivity open(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BLUE);
        // clipRect intersects with the clip so far, so the later strip stays inside the red half:
        // for width 200, red covers x 0 to 74, dark red 75 to 99 and blue 100 to 199.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(RED);
        canvas.clipRect(width * 3 / 8, 0, width / 2, height);
        canvas.drawColor(DARK_RED);
        File file = File.createTempFile("erase", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Robolectric.buildActivity(EraseActivity.class, new Intent().setData(Uri.fromFile(file))).setup().get();
    }

    /** The view point over picture pixel (px, py), raised by the given offset as the tools expect. */
    private static PointF at(EraseActivity a, float px, float py, float offset) {
        PointF t = a.getImageTranslation();
        // The offset goes onto y because the tools act that far above the finger, so the finger
        // must be that much lower.
        return new PointF(px * a.getZoom() + t.x, py * a.getZoom() + t.y + offset);
    }

    private static void touch(EraseActivity a, int action, PointF p) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, p.x, p.y, 0);
        a.imageView.dispatchTouchEvent(event);
    }

    /** A one-finger stroke through the given picture pixels, as the brush and lasso read it. */
    private static void stroke(EraseActivity a, float[][] pixels) {
        touch(a, MotionEvent.ACTION_DOWN, at(a, pixels[0][0], pixels[0][1], a.yOffset));
        for (int i = 1; i < pixels.length; i++) {
            float[] from = pixels[i - 1], to = pixels[i];
            // Each segment is split into ten moves so the brush and lasso see a dense path instead
            // of one jump.
            for (int step = 1; step <= 10; step++) {
                touch(a, MotionEvent.ACTION_MOVE, at(a, from[0] + (to[0] - from[0]) * step / 10, from[1] + (to[1] - from[1]) * step / 10, a.yOffset));
            }
        }
        float[] last = pixels[pixels.length - 1];
        touch(a, MotionEvent.ACTION_UP, at(a, last[0], last[1], a.yOffset));
    }

    private static int alpha(EraseActivity a, int x, int y) {
        return Color.alpha(a.editBitmap.getPixel(x, y));
    }

    @Test
    public void brushStrokeMakesThePixelsUnderItTransparent() throws Exception {
        EraseActivity a = open(200, 150);
        stroke(a, new float[][]{{20, 75}, {180, 75}});
        // The stroke along row 75 clears its pixels, while row 5 lies beyond the brush width and
        // stays opaque.
        assertEquals(0, alpha(a, 100, 75));
        assertEquals(255, alpha(a, 100, 5));
        assertEquals(1, a.paths.size());
        assertTrue(a.undoButton.isEnabled());
    }

    @Test
    public void restoreBringsErasedPixelsBack() throws Exception {
        EraseActivity a = open(200, 150);
        stroke(a, new float[][]{{20, 75}, {180, 75}});
        a.findViewById(R.id.restoreBtn).performClick();
        assertEquals(2, a.toolMode);
        stroke(a, new float[][]{{20, 75}, {180, 75}});
        a.findViewById(R.id.eraseBtn).performClick();
        // Restore paints back the source's own colours, red on the left and blue on the right, not
        // one fill colour.
        assertEquals(RED, a.editBitmap.getPixel(40, 75));
        assertEquals(BLUE, a.editBitmap.getPixel(160, 75));
        assertEquals(2, a.paths.size());
    }

    @Test
    public void lassoKeepsOnlyWhatItEncloses() throws Exception {
        EraseActivity a = open(200, 150);
        a.findViewById(R.id.lassoBtn).performClick();
        stroke(a, new float[][]{{50, 40}, {150, 40}, {150, 110}, {50, 110}, {50, 40}});
        assertEquals(255, alpha(a, 100, 75));
        assertEquals(0, alpha(a, 10, 10));
        assertEquals(0, alpha(a, 190, 140));
        assertTrue(a.brushView.lassoPath.isEmpty());
    }

    @Test
    public void autoAreaClearsTheSimilarConnectedAreaAndTheToleranceBarRedoesIt() throws Exception {
        EraseActivity a = open(200, 150);
        a.findViewById(R.id.targetAreaBtn).performClick();
        // Auto area raises its pick by toolbarOffset, not by the brush's yOffset.
        PointF tap = at(a, 20, 75, a.toolbarOffset);
        touch(a, MotionEvent.ACTION_DOWN, tap);
        touch(a, MotionEvent.ACTION_UP, tap);
        // The fill finishes after the tap returns: the progress bar shows at once and is hidden
        // once 300 ms of looper time have run.
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        assertEquals(View.VISIBLE, a.thresholdContainer.getVisibility());
        assertTrue(a.thresholdSeekBar.isEnabled());
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals(0, alpha(a, 20, 75));
        // Dark red 235 is 20 from red 255, inside tolerance 25, and touches the tapped red, so it
        // is cleared too; blue differs by far more and stays.
        assertEquals("the darker strip is within tolerance 25", 0, alpha(a, 80, 75));
        assertEquals(BLUE, a.editBitmap.getPixel(150, 75));

        a.thresholdSeekBar.setProgress(10);
        // setProgress does not call onStopTrackingTouch, where the fill is redone, so the test
        // calls it.
        shadowOf(a.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.thresholdSeekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, alpha(a, 20, 75));
        // At tolerance 10 the step of 20 is too large, so the dark strip stays.
        assertEquals(DARK_RED, a.editBitmap.getPixel(80, 75));
        assertEquals("the new fill replaces the old one", 1, a.paths.size());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void atAFractionalDensityTheAutoCrosshairShowsAndPicksWhereItStands() throws Exception {
        EraseActivity a = open(200, 150);
        a.findViewById(R.id.targetAreaBtn).performClick();
        // The raise is 66 times ldpi's 0.75 density, a fractional 49.5 px.
        float raise = 66 * 0.75f;
        PointF finger = at(a, 20, 75, raise);
        touch(a, MotionEvent.ACTION_DOWN, finger);
        Bitmap shot = Bitmap.createBitmap(a.brushView.getWidth(), a.brushView.getHeight(), Bitmap.Config.ARGB_8888);
        a.brushView.draw(new Canvas(shot));
        int arm = 0;
        // Three rows around the raised point, 10 px right of the finger, cover the crosshair's
        // horizontal arm despite rounding.
        for (int y = (int) (finger.y - raise) - 1; y <= (int) (finger.y - raise) + 1; y++) {
            arm = Math.max(arm, Color.alpha(shot.getPixel((int) finger.x + 10, y)));
        }
        assertTrue("the crosshair shows " + raise + " px above the finger", arm > 100);
        touch(a, MotionEvent.ACTION_UP, finger);
        // The pick must resolve to the pixel under the crosshair, (20, 75), with no drift from the
        // fractional raise.
        assertEquals(20, a.pickX);
        assertEquals(75, a.pickY);
    }

    @Test
    public void anAutoTapPastTheRightEdgeIsNoPick() throws Exception {
        EraseActivity a = open(200, 150);
        a.findViewById(R.id.targetAreaBtn).performClick();
        // x = 200.5 is past the last column, 199, of a 200-wide picture.
        PointF tap = at(a, 200.5f, 75, a.toolbarOffset);
        touch(a, MotionEvent.ACTION_DOWN, tap);
        touch(a, MotionEvent.ACTION_UP, tap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // No valid pick means no fill: the progress bar stays hidden and no path is added.
        assertFalse(a.pickValid);
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        assertEquals(0, a.paths.size());
    }

    @Test
    public void moveZoomsAndPansWithoutEditingAndFitRestoresTheZoom() throws Exception {
        EraseActivity a = open(200, 150);
        float fitZoom = a.getZoom();
        a.findViewById(R.id.zoomBtn).performClick();
        // toolMode 5 is the move tool; its layout gives the image view a different height from the
        // erase tool's, checked after switching back.
        assertEquals(5, a.toolMode);
        Ui.idle();
        int height = a.imageView.getHeight();
        Ui.spread(a.imageView, 100, 100, 120, 60, 160);
        assertEquals(fitZoom * 5, a.getZoom(), 0.01);
        PointF before = a.getImageTranslation();
        touch(a, MotionEvent.ACTION_DOWN, new PointF(50, 50));
        touch(a, MotionEvent.ACTION_MOVE, new PointF(80, 60));
        touch(a, MotionEvent.ACTION_UP, new PointF(80, 60));
        // A 30 px finger move pans 30 px and edits nothing.
        assertEquals(before.x + 30, a.getImageTranslation().x, 0.01);
        assertEquals(0, a.paths.size());
        assertEquals(255, alpha(a, 100, 75));

        PointF moved = a.getImageTranslation();
        float zoom = a.getZoom();
        a.findViewById(R.id.eraseBtn).performClick();
        Ui.idle();
        // Switching tool changes the image view's height, yet zoom and pan are kept as they were.
        assertNotEquals(height, a.imageView.getHeight());
        assertEquals(zoom, a.getZoom(), 0.001);
        assertEquals(moved, a.getImageTranslation());

        a.findViewById(R.id.fitBtn).performClick();
        assertEquals(fitZoom, a.getZoom(), 0.001);
    }

    @Test
    public void undoAndRedoStepThroughTheHistory() throws Exception {
        EraseActivity a = open(200, 150);
        stroke(a, new float[][]{{20, 75}, {180, 75}});
        a.findViewById(R.id.undoBtn).performClick();
        assertEquals(255, alpha(a, 100, 75));
        assertEquals(0, a.paths.size());
        assertFalse(a.undoButton.isEnabled());
        assertTrue(a.redoButton.isEnabled());
        a.findViewById(R.id.redoBtn).performClick();
        assertEquals(0, alpha(a, 100, 75));
        assertEquals(1, a.paths.size());
        assertFalse(a.redoButton.isEnabled());
    }

    @Test
    public void discardAsksAndReturnsToTheOriginal() throws Exception {
        EraseActivity a = open(200, 150);
        stroke(a, new float[][]{{20, 75}, {180, 75}});
        a.findViewById(R.id.resetBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        // (40, 75) is in the red part; the discard rebuilds from the original and clears the
        // history, leaving the activity open.
        assertEquals(RED, a.editBitmap.getPixel(100 - 60, 75));
        assertEquals(255, alpha(a, 100, 75));
        assertEquals(0, a.paths.size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void doneOpensTheBackgroundScreenWithTheCutOutAtTheSourceSize() throws Exception {
        EraseActivity a = open(800, 600);
        // An 800x600 source is scaled down for editing, so the stroke's coordinates are in the
        // smaller edit bitmap.
        assertTrue(a.sourceScaled);
        stroke(a, new float[][]{{20, 20}, {20, a.editBitmap.getHeight() - 20}});
        a.findViewById(R.id.buttonSave).performClick();
        assertEquals(800, EraseActivity.savedBitmap.getWidth());
        assertEquals(600, EraseActivity.savedBitmap.getHeight());
        // The save maps back to source size: edit column 20 becomes 20 * scale in the 800-wide
        // result.
        float scale = 800f / a.editBitmap.getWidth();
        assertEquals(0, Color.alpha(EraseActivity.savedBitmap.getPixel((int) (20 * scale), 300)));
        assertEquals(255, Color.alpha(EraseActivity.savedBitmap.getPixel(600, 300)));
        // Done hands the cut-out on through the static savedBitmap and starts the background
        // screen.
        assertEquals(BackgroundActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void similarColorAllowsTheToleranceOnEachChannelAndNeverMatchesZero() throws Exception {
        EraseActivity a = open(20, 20);
        a.tolerance = 25;
        // Each channel may differ by up to the tolerance: 20, 10 and 25 pass, while 26 on red
        // fails.
        assertTrue(a.isSimilarColor(Color.rgb(100, 100, 100), Color.rgb(120, 90, 125)));
        assertFalse(a.isSimilarColor(Color.rgb(100, 100, 100), Color.rgb(126, 100, 100)));
        // A target of 0 matches nothing, not even 0.
        assertFalse(a.isSimilarColor(0, 0));
        assertFalse(a.isSimilarColor(0, Color.rgb(0, 0, 1)));
    }

    @Test
    public void theUndoLimitFoldsTheOldestStrokeIntoTheBase() throws Exception {
        EraseActivity a = open(200, 150);
        // Width 0 gives the thinnest brush, so strokes 13 rows apart stay separate.
        a.widthSeekBar.setProgress(0);
        for (int i = 0; i < 11; i++) {
            stroke(a, new float[][]{{20, 5 + i * 13}, {180, 5 + i * 13}});
        }
        assertEquals(10, a.paths.size());
        for (int i = 0; i < 10; i++) {
            a.findViewById(R.id.undoBtn).performClick();
        }
        // After ten undos the first stroke, on row 5, stays cleared because it was folded into the
        // base, while the second, on row 18, is back.
        assertEquals(0, alpha(a, 100, 5));
        assertEquals(255, alpha(a, 100, 18));
    }

    @Test
    public void aStrokeWhollyOutsideThePictureLeavesNoHistory() throws Exception {
        EraseActivity a = open(200, 150);
        stroke(a, new float[][]{{-100, -200}, {-10, -200}});
        assertEquals(0, a.paths.size());
        assertNotEquals(0, alpha(a, 1, 1));
    }
}
