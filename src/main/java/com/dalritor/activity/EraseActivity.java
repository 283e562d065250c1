/*
 * Activity that loads an image from its launch Intent, downscales it to fit the screen, and lets
 * the user erase, restore, lasso-crop or colour-pick regions of an editable copy shown in a
 * zoomable view. CanvasTouchListener maps each touch from screen to bitmap coordinates using the
 * view's zoom and translation and the finger offset, builds currentPath, and previews the stroke
 * on editBitmap through editCanvas. commitPath adds each finished action to the history lists
 * (paths, strokeSizes, strokeTypes, undoPoints), and redraw rebuilds editBitmap by replaying them
 * over workBitmap. When the history reaches undoLimit, its oldest entry is baked into workBitmap.
 * patternBitmap keeps the unedited pixels for restoring and for colour reference, and backupSource
 * turns the result into savedBitmap at the source's resolution.
 */
package com.dalritor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import util.window.WindowSetup;

import app.listener.ZoomClickListener;
import app.listener.SizeClickListener;
import app.listener.RedoClickListener;
import app.listener.GrayTransparentClickListener;
import app.listener.SoftEdgeClickListener;
import app.listener.GrayClickListener;
import app.listener.LassoModeClickListener;
import app.listener.TargetModeClickListener;
import app.listener.WhiteBackgroundClickListener;
import app.listener.ResetZoomClickListener;
import app.listener.TabSwitchClickListener;
import app.listener.EraseActionClickListener;
import app.listener.FloodFillRunnable;
import app.listener.UndoClickListener;
import app.listener.DiscardClickListener;
import app.listener.EraseModeClickListener;
import app.listener.EraseApplyClickListener;
import app.listener.BackClickListener;
import app.listener.ShowToolbarClickListener;
import app.listener.BlackPatternClickListener;
import app.listener.PatternClickListener;

import exit.dialog.ExitDialog;

import com.dalritor.ps.R;
import com.dalritor.view.BrushView;
import com.dalritor.view.TouchImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

public class EraseActivity extends AppCompatActivity {

    /**
     * Brush diameter in screen pixels; WidthSeekListener sets it to progress + 20, so with the
     * bar's maximum of 150 it ranges from 20 to 170.
     */
    public float brushWidth = 70.0f;
    public ImageButton fitButton;
    public Path currentPath;
    // 1 erase, 2 restore, 3/4 colour pick, 5 move, 7 lasso, 8 background
    public int toolMode = 1;
    /**
     * Set once the current stroke has collected minStrokes points; after that a second pointer no
     * longer cancels the stroke or hands the gesture to the zoom view.
     */
    public boolean strokeReady;
    /**
     * Number of points a stroke must reach before strokeReady is set; touchCount stops counting at
     * this value.
     */
    public int minStrokes = 20;
    /**
     * Vertical distance in screen pixels between the finger and the point actually drawn; it is
     * subtracted from touch y in beginStroke and addStrokePoint and mirrored into the cursor's
     * lassoOffset.
     */
    public int yOffset = 250;
    public TouchImageView imageView;
    /**
     * Largest per-channel RGB difference that isSimilarColor still treats as a match; the
     * threshold bar sets it in the range 0 to 50.
     */
    public int tolerance = 50;
    /**
     * The unedited image at working size. Restore strokes paint it back through a shader, and
     * colour picks read reference colours from it, so it must not be drawn on.
     */
    public Bitmap patternBitmap;
    /**
     * The bitmap shown in imageView and the target of editCanvas; it is rebuilt from workBitmap
     * plus the history by redraw.
     */
    public Bitmap editBitmap;
    /**
     * When true, every touch goes straight to imageView for panning and zooming instead of
     * drawing.
     */
    public boolean touchLocked = false;
    /**
     * Maximum number of history entries; commitPath bakes the oldest into workBitmap once this
     * many are held.
     */
    public int undoLimit = 10;
    /**
     * Bitmap-space stroke width of each history entry, at the same index as in paths.
     */
    public Vector<Integer> strokeSizes = new Vector<Integer>();
    /**
     * 1 while a drawing gesture is active, 5 after the gesture was handed to the zoom view, 0
     * otherwise; MOVE events are only drawn in state 1.
     */
    public int touchState = 0;
    public float touchX = 0;
    public float touchY = 0;
    public RelativeLayout widthContainer;
    public LinearLayout thresholdContainer;
    public BrushView brushView;
    public LinearLayout bgButtons;
    public Bitmap sourceBitmap;
    public ImageButton backButton;
    public ImageButton zoomButton;
    public ImageButton bgButton;
    public ImageButton transButton;
    public ImageButton transGrayButton;
    public ImageButton whiteButton;
    public ImageButton grayButton;
    public ImageButton blackButton;
    public ImageButton restoreButton;
    public ImageButton lassoButton;
    /**
     * Stored action type of each history entry: 1 erase, 2 restore, 6 pixel list from a colour
     * pick, 7 lasso.
     */
    public Vector<Integer> strokeTypes = new Vector<Integer>();
    public Canvas editCanvas;
    /**
     * Chooses a blur radius of 10 instead of 1 for every mask filter, giving soft edges to
     * strokes, lasso cuts and the saved alpha.
     */
    public boolean blurEnabled = false;
    public ImageButton undoButton;
    public ImageButton eraseButton;
    public SeekBar offsetSeekBar = null;
    public ImageButton redoButton;
    public ImageButton targetAreaButton;
    public ImageButton saveButton;
    public ImageButton softEdgeButton;
    public RelativeLayout imageContainer;
    public float density;
    /**
     * Screen-to-view vertical offset used when mapping colour-pick taps, which are not shifted by
     * yOffset.
     */
    public float toolbarOffset;
    public final ArrayList<Path> paths = new ArrayList<>();
    /**
     * Result produced by backupSource; because the field is static it stays reachable after this
     * activity calls finish().
     */
    public static Bitmap savedBitmap;
    public Vector<Integer> redoSizes = new Vector<>();
    public Vector<Integer> redoTypes = new Vector<>();
    public ImageButton resetButton;
    public final ArrayList<Path> redoPaths = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Base bitmap that redraw starts from; entries that fall out of the history are drawn
     * permanently into it.
     */
    public Bitmap workBitmap;
    /**
     * Brush width converted to bitmap pixels for the current zoom, computed at stroke start and
     * stored with the entry.
     */
    public int scaledWidth;
    /**
     * Points added to the current stroke, capped at minStrokes; zero means the finger has not
     * moved since ACTION_DOWN.
     */
    public int touchCount;
    public int screenWidth;
    public int screenHeight;
    public LinearLayout bottomBar;
    /**
     * Set once a stroke point falls strictly inside the bitmap; strokes that never do are not
     * committed.
     */
    public boolean hasInsideStroke;
    public final ArrayList<Vector<Point>> redoPoints = new ArrayList<>();
    public Point screenSize;
    /**
     * Pixels cleared by colour picks, one vector per history entry at the same index as paths;
     * stroke entries hold whatever pendingPoints contained when they were committed.
     */
    public final ArrayList<Vector<Point>> undoPoints = new ArrayList<>();
    /**
     * Collects pixels cleared by replaceSimilarPixels until commitPath moves them into undoPoints.
     */
    public Vector<Point> pendingPoints;
    public SeekBar thresholdSeekBar = null;
    /**
     * Set when the threshold bar asks for a repeat of a mode 4 pick; the tap path clears it before
     * posting the fill.
     */
    public boolean selectPending;
    /**
     * True when pickX and pickY hold a usable point from the last colour-pick tap, so a threshold
     * change can re-run the pick.
     */
    public boolean pickValid;
    public int pickX;
    public int pickY;
    /**
     * True when the working image was downscaled from sourceBitmap, which makes backupSource scale
     * the edit back up.
     */
    public boolean sourceScaled;
    public SeekBar widthSeekBar = null;

    /**
     * Routes each touch on imageView either to the zoom view or to the active tool, and previews,
     * commits or cancels the stroke.
     */
    public class CanvasTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            // With more than one pointer this branch is taken only while the stroke is still short
            // of minStrokes points.
            if (touchLocked || (event.getPointerCount() != 1 && !strokeReady)) {
                // A second finger cancels the stroke in progress and hands the gesture to the zoom view
                if (touchCount > 0) {
                    // redraw rebuilds editBitmap from the committed history, which removes the
                    // uncommitted preview before the path is cleared.
                    if (toolMode == 1 || toolMode == 2) {
                        redraw(false);
                        currentPath.reset();
                    } else if (toolMode == 7) {
                        brushView.lassoPath.reset();
                        brushView.invalidate();
                    }
                    touchCount = 0;
                }
                // touchState 5 keeps later MOVE events out of the drawing branch until a new
                // ACTION_DOWN arrives.
                imageView.onTouchEvent(event);
                touchState = 5;
            } else {
                // A new gesture resets the per-stroke flags; beginStroke also clears any redo
                // history before the first point is placed.
                if (action == MotionEvent.ACTION_DOWN) {
                    hasInsideStroke = false;
                    imageView.onTouchEvent(event);
                    touchState = 1;
                    touchCount = 0;
                    strokeReady = false;
                    if (toolMode == 1 || toolMode == 2 || toolMode == 7) {
                        TouchImageView iv = (TouchImageView) view;
                        beginStroke(event.getX(), event.getY());
                    }
                    if (toolMode == 7) {
                        BrushView bv = brushView;
                        bv.lassoPath.reset();
                        // The lasso outline is kept in screen coordinates, raised by lassoOffset
                        // so it sits where the offset stroke points land.
                        bv.lassoPath.moveTo(event.getX(), event.getY() - bv.lassoOffset);
                    }
                    updateBrushCursor(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_MOVE && touchState == 1) {
                    touchX = event.getX();
                    touchY = event.getY();
                    if (toolMode == 7) {
                        BrushView bv = brushView;
                        bv.lassoPath.lineTo(touchX, touchY - bv.lassoOffset);
                    }
                    updateBrushCursor(touchX, touchY);
                    if (toolMode == 1 || toolMode == 2 || toolMode == 7) {
                        TouchImageView iv = (TouchImageView) view;
                        // editBitmap is passed only so addStrokePoint can test whether the point
                        // lies inside the image.
                        addStrokePoint(editBitmap, touchX, touchY);
                        if (toolMode != 7) {
                            // Live preview of the erase/restore stroke
                            Paint paint = new Paint();
                            // The whole currentPath is drawn again on every move; erasing with a
                            // transparent SRC paint gives the same pixels however often it is
                            // repeated.
                            if (blurEnabled) paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
                            else paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
                            // A transparent colour with SRC transfer mode replaces the pixels
                            // under the stroke with transparency instead of blending.
                            if (toolMode == 1) {
                                paint.setStrokeWidth(scaledWidth);
                                paint.setColor(Color.TRANSPARENT);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            } else if (toolMode == 2) {
                                paint.setStrokeWidth(scaledWidth);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                // patternBitmap has the same size and origin as editBitmap, so the
                                // tiled shader paints each pixel back with its own original
                                // colour.
                                BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                paint.setColor(Color.WHITE);
                                paint.setShader(shader);
                            }
                            editCanvas.drawPath(currentPath, paint);
                            imageView.invalidate();
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP || action == 6) {
                    if (touchState == 1) {
                        // Mode 4 resets the threshold to 25 on each tap; the tap is mapped with
                        // toolbarOffset, e.g. x 500, translation x -100 and zoom 2 give bitmap x
                        // 300.
                        if (toolMode == 4) {
                            tolerance = 25;
                            thresholdSeekBar.setProgress(25);
                            float tx = event.getX(), ty = event.getY();
                            pickValid = false;
                            float zoom = getZoom();
                            float offsetY = ty - toolbarOffset;
                            PointF imgTr = getImageTranslation();
                            double px = tx - imgTr.x;
                            double dzoom = zoom;
                            Double.isNaN(px); Double.isNaN(dzoom);
                            px /= dzoom;
                            double py = offsetY - imgTr.y;
                            Double.isNaN(py); Double.isNaN(dzoom);
                            py /= dzoom;
                            int ix = (int)(float)px, iy = (int)(float)py;
                            if (ix >= 0 && ix < editBitmap.getWidth() && iy >= 0 && iy <= editBitmap.getHeight()) {
                                pickValid = true;
                                pickX = ix;
                                pickY = iy;
                                selectPending = false;
                                // The pick is handed to FloodFillRunnable, posted by showProgress
                                // with this activity, while touches are blocked.
                                showProgress();
                            }
                        } else if (toolMode == 3) {
                            // Mode 3 clears every pixel in the whole bitmap whose colour is close
                            // to the tapped one, not only connected pixels; fully transparent taps
                            // are ignored.
                            float tx = event.getX(), ty = event.getY();
                            pickValid = false;
                            float zoom = getZoom();
                            float offsetY = ty - toolbarOffset;
                            PointF imgTr = getImageTranslation();
                            double px = tx - imgTr.x;
                            double dzoom = zoom;
                            Double.isNaN(px); Double.isNaN(dzoom);
                            px /= dzoom;
                            double py = offsetY - imgTr.y;
                            Double.isNaN(py); Double.isNaN(dzoom);
                            py /= dzoom;
                            int ix = (int)(float)px, iy = (int)(float)py;
                            if (ix >= 0 && ix < editBitmap.getWidth() && iy >= 0 && iy < editBitmap.getHeight() && editBitmap.getPixel(ix, iy) != 0) {
                                pickX = ix;
                                pickY = iy;
                                int src = editBitmap.getPixel(ix, iy), dst = 0;
                                replaceSimilarPixels(editBitmap, src, dst);
                                // A non-empty pixel list makes the pick re-runnable from the
                                // threshold bar and turns it into a type 6 history entry.
                                if (pendingPoints.size() != 0) {
                                    pickValid = true;
                                    if (redoPaths.size() > 0) clearRedo();
                                    commitPath();
                                }
                            }
                        } else if ((toolMode == 1 || toolMode == 2 || toolMode == 7) && touchCount > 0) {
                            // Lasso, erase and restore are finished here only when the finger
                            // moved at least once since ACTION_DOWN.
                            if (toolMode == 7) {
                                brushView.lassoPath.reset();
                                brushView.invalidate();
                                if (hasInsideStroke) {
                                    // Keep only the pixels inside the lasso outline
                                    Bitmap backup = editBitmap.copy(editBitmap.getConfig(), true);
                                    new Canvas(backup).drawBitmap(editBitmap, 0.0f, 0.0f, null);
                                    // editBitmap is cleared and the closed path filled with the
                                    // default opaque paint, forming a mask of the lasso area.
                                    editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    Paint paint = new Paint();
                                    if (blurEnabled) paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
                                    else paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
                                    paint.setAntiAlias(true);
                                    editCanvas.drawPath(currentPath, paint);
                                    // SRC_IN keeps the backup's pixels only where the mask is
                                    // opaque, so everything outside the lasso becomes transparent.
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                    editCanvas.drawBitmap(backup, 0.0f, 0.0f, paint);
                                    imageView.invalidate();
                                }
                            }
                            // A stroke that never touched the inside of the bitmap is not added to
                            // the history.
                            if (hasInsideStroke) commitPath();
                        }
                    }
                    strokeReady = false;
                    touchCount = 0;
                    touchState = 0;
                }
            }
            // Any lift also ends a gesture that was handed to the zoom view.
            if (action == MotionEvent.ACTION_UP || action == 6) touchState = 0;
            return true;
        }
    }

    /**
     * Re-applies the last colour pick with a new tolerance once the user releases the threshold
     * bar.
     */
    public class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only colour-pick modes read the threshold; in other modes the bar's value is
            // ignored.
            if (toolMode == 3 || toolMode == 4) {
                tolerance = seekBar.getProgress();
                if (pickValid) {
                    if (toolMode == 4) {
                        selectPending = true; showProgress();
                    } else if (toolMode == 3) {
                        // The picked pixel is cleared by now; patternBitmap keeps its colour.
                        replaceSimilarPixels(editBitmap, patternBitmap.getPixel(pickX, pickY), 0);
                    }
                }
            }
        }
    }

    /**
     * Moves the finger offset while keeping the cursor's centerY minus lassoOffset unchanged.
     */
    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            yOffset = progress;
            BrushView bv = brushView;
            // With lassoOffset 250, centerY 800 and progress 300, centerY becomes 850, and 850 -
            // 300 equals 800 - 250.
            bv.centerY = yOffset - bv.lassoOffset + bv.centerY;
            bv.lassoOffset = yOffset;
            bv.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    /**
     * Updates brushWidth and the cursor radius as the width bar moves.
     */
    public class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 50 gives width 70 and a cursor radius of 35, the starting values set in
            // onCreate.
            brushWidth = progress + 20;
            BrushView bv = brushView;
            bv.lassoSize = brushWidth / 2.0f;
            bv.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    /**
     * Adds one touch point to currentPath in bitmap coordinates and tracks the stroke's length and
     * whether it reached the image.
     */
    public void addStrokePoint(Bitmap bitmap, float screenX, float screenY) {
        // The counter stops at minStrokes; the increment that reaches it sets strokeReady, which
        // lets later multi-pointer events keep the stroke.
        if (touchCount < minStrokes && ++touchCount == minStrokes) strokeReady = true;
        float zoom = getZoom();
        float adjustedY = screenY - yOffset;
        PointF imgTr = getImageTranslation();
        // Bitmap x is (screen x - translation x) / zoom and y is (screen y - yOffset - translation
        // y) / zoom; screen (400, 900) with yOffset 250, translation (0, 100) and zoom 2 gives
        // (200, 275).
        double px = screenX - imgTr.x;
        double dzoom = zoom;
        Double.isNaN(px); Double.isNaN(dzoom);
        px /= dzoom;
        double py = adjustedY - imgTr.y;
        Double.isNaN(py); Double.isNaN(dzoom);
        py /= dzoom;
        // Casting through float to int truncates toward zero, so points slightly left of or above
        // the image map to 0.
        int ix = (int)(float)px, iy = (int)(float)py;
        // The strict lower bounds mean points in row 0 or column 0 do not count as inside.
        if (!hasInsideStroke && ix > 0 && ix < bitmap.getWidth() && iy > 0 && iy < bitmap.getHeight()) hasInsideStroke = true;
        currentPath.lineTo(ix, iy);
    }

    /**
     * Scans every pixel, clears those similar to targetColor to the replacement value and records
     * each cleared position in pendingPoints; the cost grows with width times height.
     */
    public void replaceSimilarPixels(Bitmap bitmap, int targetColor, int replacement) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        for (int x = 0; x < w; ++x) for (int y = 0; y < h; ++y) {
            if (isSimilarColor(bitmap.getPixel(x, y), targetColor)) {
                bitmap.setPixel(x, y, replacement);
                pendingPoints.add(new Point(x, y));
            }
        }
        imageView.invalidate();
    }

    /**
     * Starts currentPath at the bitmap position of the finger and fixes the stroke width for the
     * current zoom.
     */
    public void beginStroke(float screenX, float screenY) {
        float zoom = getZoom();
        float adjustedY = screenY - yOffset;
        // Starting a new gesture in a drawing mode discards the redo history.
        if (redoPaths.size() > 0) clearRedo();
        PointF imgTr = getImageTranslation();
        double px = screenX - imgTr.x;
        double dzoom = zoom;
        Double.isNaN(px); Double.isNaN(dzoom);
        px /= dzoom;
        double py = adjustedY - imgTr.y;
        Double.isNaN(py); Double.isNaN(dzoom);
        py /= dzoom;
        currentPath.moveTo((int)(float)px, (int)(float)py);
        // Dividing by zoom keeps the on-screen width constant: brushWidth 70 at zoom 2 gives 35
        // bitmap pixels.
        if (toolMode == 2) scaledWidth = (int)(brushWidth / zoom);
        else scaledWidth = (int)(brushWidth / zoom);
    }

    /**
     * With FLAG_NOT_TOUCHABLE the window ignores touches until it is cleared. The fill is
     * posted 100 ms later so the progress bar can appear first.
     */
    public void showProgress() {
        // The threshold panel is hidden and its bar disabled, so the tolerance cannot change while
        // the fill is pending.
        thresholdContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        thresholdSeekBar.setEnabled(false);
        Handler h = new Handler();
        h.postDelayed(new FloodFillRunnable(this), 100L);
    }

    /**
     * Places the brush cursor at a screen point and syncs its offset and radius with yOffset and
     * brushWidth.
     */
    public void updateBrushCursor(float x, float y) {
        BrushView bv = brushView;
        bv.lassoOffset = yOffset;
        bv.centerX = x; bv.centerY = y;
        bv.lassoSize = brushWidth / 2.0f;
        bv.invalidate();
    }

    /**
     * Hides the tool panels and bottom bar, resets all six tool icons, then highlights the one for
     * mode; mode 3 and unlisted values leave every icon unhighlighted.
     */
    public void selectTool(int mode) {
        thresholdContainer.setVisibility(View.INVISIBLE);
        widthContainer.setVisibility(View.INVISIBLE);
        bgButtons.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.GONE);
        lassoButton.setImageResource(R.drawable.ic_lasso_icon);
        eraseButton.setImageResource(R.drawable.ic_eraser_icon);
        targetAreaButton.setImageResource(R.drawable.ic_auto_icon);
        restoreButton.setImageResource(R.drawable.ic_restore_icon);
        zoomButton.setImageResource(R.drawable.ic_move_icon);
        bgButton.setImageResource(R.drawable.ic_bg_icon);
        if (mode == 7) lassoButton.setImageResource(R.drawable.ic_lasso_select_icon);
        else if (mode == 1) eraseButton.setImageResource(R.drawable.ic_eraser_select_icon);
        else if (mode == 4) targetAreaButton.setImageResource(R.drawable.ic_auto_select_icon);
        else if (mode == 2) restoreButton.setImageResource(R.drawable.ic_restore_select_icon);
        else if (mode == 5) zoomButton.setImageResource(R.drawable.ic_move_select_icon);
        else if (mode == 8) bgButton.setImageResource(R.drawable.ic_bg_select_icon);
    }

    /**
     * Decides whether two colours match for colour picks by comparing red, green and blue
     * separately; alpha is not compared.
     */
    public boolean isSimilarColor(int c1, int c2) {
        // A fully transparent pixel never matches, so already cleared pixels are skipped and a
        // transparent target clears nothing.
        if (c1 == 0 || c2 == 0) return false;
        if (c1 == c2) return true;
        int dr = Math.abs(Color.red(c1) - Color.red(c2));
        int dg = Math.abs(Color.green(c1) - Color.green(c2));
        int db = Math.abs(Color.blue(c1) - Color.blue(c2));
        // With tolerance 25, 0xFF808080 and 0xFF909090 differ by 16 in each channel and match.
        return dr <= tolerance && dg <= tolerance && db <= tolerance;
    }

    /**
     * Enters erase mode, unlocks drawing and shows the width panel and bottom bar that selectTool
     * hid.
     */
    public void switchToEraser() {
        if (toolMode == 2) {
            // toolMode is set to 1 before redraw, so redraw does not re-apply the green restore
            // tint.
            toolMode = 1;
            if (paths.size() > 0) redraw(false);
        }
        imageView.setPan(false);
        touchLocked = false;
        toolMode = 1;
        selectTool(1);
        widthContainer.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        brushView.setMode(BrushView.Mode.ERASE);
        brushView.invalidate();
    }

    /**
     * Returns the view's translation in screen pixels; callers subtract it before dividing by
     * getZoom.
     */
    public PointF getImageTranslation() {
        return imageView.getTransForm();
    }

    public float getZoom() {
        return imageView.getCurrentZoom();
    }

    /**
     * Rebuilds editBitmap as workBitmap with every history entry replayed in order; with preview
     * true it neither applies the restore tint nor invalidates the view.
     */
    public void redraw(boolean preview) {
        editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        editCanvas.drawBitmap(workBitmap, 0, 0, null);
        for (int i = 0; i < paths.size(); ++i) {
            int width = strokeSizes.get(i);
            int type = strokeTypes.get(i);
            Paint paint = new Paint();
            if (blurEnabled) paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
            else paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
            // Erase and restore entries use the same paints as the live preview, with their stored
            // bitmap-space width.
            if (type == 1) {
                paint.setStrokeWidth(width);
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            } else if (type == 2) {
                paint.setStrokeWidth(width);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.WHITE);
                paint.setShader(shader);
            } else {
                // A lasso entry masks the image built so far with its closed path, so later
                // entries draw onto the cropped result.
                if (type == 7) {
                    Bitmap tmp = editBitmap.copy(editBitmap.getConfig(), true);
                    Canvas tmpCanvas = new Canvas(tmp);
                    tmpCanvas.drawBitmap(editBitmap, 0.0f, 0.0f, null);
                    Canvas c = new Canvas(editBitmap);
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Paint p2 = new Paint();
                    c.drawPath(paths.get(i), p2);
                    p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    c.drawBitmap(tmp, 0.0f, 0.0f, p2);
                    continue;
                }
                // A colour-pick entry clears the exact pixels recorded when it was made,
                // independent of the current tolerance.
                if (type == 6) {
                    Vector<Point> pxList = undoPoints.get(i);
                    for (int j = 0; j < pxList.size(); ++j) {
                        Point pt = pxList.get(j);
                        editBitmap.setPixel(pt.x, pt.y, Color.TRANSPARENT);
                    }
                }
                continue;
            }
            editCanvas.drawPath(paths.get(i), paint);
        }
        if (!preview) {
            if (toolMode == 2) {
                // Show the original image under a green tint while restoring
                Bitmap copy = editBitmap.copy(editBitmap.getConfig(), false);
                // In restore mode the original is drawn under a translucent green fill and the
                // edited copy on top, so removed areas show through tinted.
                editCanvas.drawBitmap(patternBitmap, 0.0f, 0.0f, null);
                editCanvas.drawColor(Color.argb(150, 0, 255, 20));
                editCanvas.drawBitmap(copy, 0.0f, 0.0f, null);
            }
            imageView.invalidate();
        }
    }

    public void clearHistory() {
        // Empties all history and redo lists together and disables both buttons.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        undoPoints.clear();
        redoPoints.clear();
        paths.clear();
        strokeSizes.clear();
        strokeTypes.clear();
        redoPaths.clear();
        redoSizes.clear();
        redoTypes.clear();
    }

    public void clearRedo() {
        // Drops only the redo lists, leaving the undo history as it is.
        redoButton.setEnabled(false);
        redoPoints.clear();
        redoPaths.clear();
        redoSizes.clear();
        redoTypes.clear();
    }

    /**
     * Produces savedBitmap: a copy of editBitmap, or when the image was downscaled, the full-size
     * source with the edited alpha applied.
     */
    public final void backupSource() {
        if (sourceScaled) {
            // Apply the edited alpha of the scaled copy to the full-size source
            Bitmap bg = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas c = new Canvas(bg);
            Paint paint = new Paint();
            if (blurEnabled) paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
            else paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
            paint.setColor(Color.argb(255, 255, 255, 255));
            Rect srcRect = new Rect(0, 0, editBitmap.getWidth(), editBitmap.getHeight());
            Rect dstRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            // bg starts fully opaque; drawing the upscaled editBitmap with DST_OUT leaves bg
            // opaque where the edit is transparent and clear where it is opaque.
            c.drawRect(dstRect, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The source rect covers all of editBitmap and the destination all of sourceBitmap, so
            // the edited alpha is stretched back to full size.
            c.drawBitmap(editBitmap, srcRect, dstRect, paint);
            savedBitmap = null;
            savedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas saveCanvas = new Canvas(savedBitmap);
            saveCanvas.drawBitmap(sourceBitmap, 0, 0, null);
            Paint p2 = new Paint();
            p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // DST_OUT with bg removes the source where bg is opaque: an edited pixel with alpha
            // 255 keeps the source pixel, one with alpha 0 clears it.
            saveCanvas.drawBitmap(bg, 0, 0, p2);
            if (!bg.isRecycled()) bg.recycle();
        } else {
            // Unscaled images are already at full size, so the edited bitmap is copied as it is.
            savedBitmap = null;
            savedBitmap = editBitmap.copy(editBitmap.getConfig(), true);
        }
    }

    public void openBackgroundActivity() {
        // The new screen is started and this one finished, so back navigation does not return
        // here.
        Intent i = new Intent(this, BackgroundActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        // The screen is fixed to portrait, so the size read later stays valid.
        WindowSetup.apply(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        brushView = (BrushView) findViewById(R.id.brushContainingView);
        widthContainer = (RelativeLayout) findViewById(R.id.widthcontainer);
        thresholdContainer = (LinearLayout) findViewById(R.id.thresholdcontainer);
        thresholdContainer.setVisibility(View.INVISIBLE);
        bgButtons = (LinearLayout) findViewById(R.id.bg_buttons);
        imageView = (TouchImageView) findViewById(R.id.drawingImageView);
        undoButton = (ImageButton) findViewById(R.id.undoBtn);
        redoButton = (ImageButton) findViewById(R.id.redoBtn);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        currentPath = new Path();
        pendingPoints = new Vector<Point>();
        RelativeLayout mainLayOut = (RelativeLayout) findViewById(R.id.mainLayOut);
        LinearLayout topBar = (LinearLayout) findViewById(R.id.topBar);
        bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.bottomBar1);
        imageContainer = (RelativeLayout) findViewById(R.id.imageViewContainer);
        fitButton = (ImageButton) findViewById(R.id.fitBtn);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        resetButton = (ImageButton) findViewById(R.id.resetBtn);
        saveButton = (ImageButton) findViewById(R.id.buttonSave);
        lassoButton = (ImageButton) findViewById(R.id.lassoBtn);
        eraseButton = (ImageButton) findViewById(R.id.eraseBtn);
        restoreButton = (ImageButton) findViewById(R.id.restoreBtn);
        targetAreaButton = (ImageButton) findViewById(R.id.targetAreaBtn);
        softEdgeButton = (ImageButton) findViewById(R.id.softEdge);
        zoomButton = (ImageButton) findViewById(R.id.zoomBtn);
        transButton = (ImageButton) findViewById(R.id.trans_button);
        transGrayButton = (ImageButton) findViewById(R.id.tans_gray_button);
        whiteButton = (ImageButton) findViewById(R.id.white_button);
        grayButton = (ImageButton) findViewById(R.id.gray_button);
        blackButton = (ImageButton) findViewById(R.id.black_button);
        offsetSeekBar = (SeekBar) findViewById(R.id.offsetSeekBar);
        offsetSeekBar.setVisibility(View.INVISIBLE);
        widthSeekBar = (SeekBar) findViewById(R.id.widthSeekBar);
        final TextView offsetText = (TextView) findViewById(R.id.offset);
        offsetText.setTextColor(Color.LTGRAY);
        final TextView sizeText = (TextView) findViewById(R.id.size);
        offsetText.setOnClickListener(new TabSwitchClickListener(this, offsetText, sizeText));
        sizeText.setOnClickListener(new SizeClickListener(this, offsetText, sizeText));
        thresholdSeekBar = (SeekBar) findViewById(R.id.thresholdSeekBar);
        bgButton = (ImageButton) findViewById(R.id.bg_button);
        bgButton.setOnClickListener(new ShowToolbarClickListener(this));
        transButton.setOnClickListener(new PatternClickListener(this));
        transGrayButton.setOnClickListener(new GrayTransparentClickListener(this));
        grayButton.setOnClickListener(new GrayClickListener(this));
        blackButton.setOnClickListener(new BlackPatternClickListener(this));
        whiteButton.setOnClickListener(new WhiteBackgroundClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        density = getResources().getDisplayMetrics().density;
        // At density 2.75 the offset is 181.5.
        toolbarOffset = density * 66;
        getWindow().getDecorView().getWindowVisibleDisplayFrame(new Rect());
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        fitButton.setOnClickListener(new ResetZoomClickListener(this));
        resetButton.setOnClickListener(new DiscardClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        saveButton.setOnClickListener(new EraseApplyClickListener(this));
        lassoButton.setOnClickListener(new LassoModeClickListener(this));
        eraseButton.setOnClickListener(new EraseActionClickListener(this));
        restoreButton.setOnClickListener(new EraseModeClickListener(this));
        targetAreaButton.setOnClickListener(new TargetModeClickListener(this));
        softEdgeButton.setOnClickListener(new SoftEdgeClickListener(this));
        zoomButton.setOnClickListener(new ZoomClickListener(this));
        final Intent launchIntent = getIntent();
        if (launchIntent != null && launchIntent.getData() != null) {
            // The image comes from the launch Intent's data URI, read through the content
            // resolver; the stream is closed by try-with-resources.
            try (InputStream in = getContentResolver().openInputStream(launchIntent.getData())) {
                sourceBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sourceScaled = false;
        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }
        if (editBitmap != null) {
            editBitmap.recycle();
            editBitmap = null;
        }
        editCanvas = null;
        float imgWidth = sourceBitmap.getWidth(), imgHeight = sourceBitmap.getHeight();
        float destWidth, destHeight;
        // Fit the image to the screen width (landscape image) or height (portrait image)
        if (imgWidth > imgHeight) {
            // A landscape image is fitted to the screen width, e.g. 4000x3000 on a 1080-wide
            // screen gives 1080x810.
            destWidth = screenWidth;
            destHeight = destWidth * imgHeight / imgWidth;
        } else {
            // A portrait or square image is fitted to the screen height, keeping its aspect ratio.
            destHeight = screenHeight;
            destWidth = destHeight * imgWidth / imgHeight;
        }
        Bitmap scaled;
        // The image is only ever shrunk; if either fitted side would be larger than the image,
        // such as 800x600 on a 1080-wide screen, the source is used as it is.
        if (!(destWidth > imgWidth) && !(destHeight > imgHeight)) {
            scaled = Bitmap.createBitmap((int)destWidth, (int)destHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(scaled);
            float scale = destWidth / imgWidth;
            Matrix m = new Matrix();
            // Both fitted sides keep the image's aspect ratio, so this vertical centring offset
            // works out to zero apart from rounding.
            m.postTranslate(0.0f, (destHeight - imgHeight * scale) / 2.0f);
            // preScale applies the scale before the translation, so the image is scaled first and
            // then shifted.
            m.preScale(scale, scale);
            Paint p = new Paint();
            p.setFilterBitmap(true);
            c.drawBitmap(sourceBitmap, m, p);
            sourceScaled = true;
        } else {
            scaled = sourceBitmap;
        }
        // When no scaling happened, patternBitmap is sourceBitmap itself, which is why nothing may
        // draw on it.
        patternBitmap = scaled;
        // workBitmap is a mutable copy so that baked history entries never change patternBitmap.
        workBitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
        editBitmap = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        editCanvas = new Canvas(editBitmap);
        editCanvas.drawBitmap(workBitmap, 0.0f, 0.0f, null);
        // The view shows editBitmap, so drawing on editCanvas followed by invalidate updates the
        // screen.
        imageView.setImageBitmap(editBitmap);
        // A fresh history and erase mode are set up before the touch listener is attached.
        clearHistory();
        switchToEraser();
        updateBrushCursor(screenSize.x / 2, screenSize.y / 2);
        imageView.setOnTouchListener(new CanvasTouchListener());
        widthSeekBar.setMax(150);
        // Each bar's progress is set before its listener is attached, so the listeners do not fire
        // for the starting values.
        widthSeekBar.setProgress((int) (brushWidth - 20.0f));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener());
        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(yOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());
        thresholdSeekBar.setMax(50);
        thresholdSeekBar.setProgress(25);
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener());
    }

    @Override
    public void onBackPressed() {
        // Back shows an exit dialog instead of closing the screen at once.
        ExitDialog.showExitDialog(this, "", "");
    }

    /**
     * Adds the current action to the history and gives currentPath and pendingPoints fresh
     * objects; with undoLimit entries held, the oldest is baked into workBitmap first.
     */
    public void commitPath() {
        if (paths.size() >= undoLimit) {
            // History is full: bake the oldest entry into the base bitmap
            Canvas c = new Canvas(workBitmap);
            int idx = 0;
            int w = strokeSizes.get(idx);
            int type = strokeTypes.get(idx);
            Paint paint = new Paint();
            if (blurEnabled) paint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
            else paint.setMaskFilter(new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL));
            // The baking paints match redraw's for each type so the image does not change when an
            // entry is baked.
            if (type == 1) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth(w);
            } else if (type == 2) {
                paint.setStrokeWidth(w);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.WHITE);
                paint.setShader(shader);
            } else if (type == 7) {
                Bitmap tmp = workBitmap.copy(workBitmap.getConfig(), true);
                Canvas tc = new Canvas(tmp);
                tc.drawBitmap(workBitmap, 0.0f, 0.0f, null);
                Canvas wc = new Canvas(workBitmap);
                wc.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Paint p2 = new Paint();
                p2.setAntiAlias(true);
                wc.drawPath(paths.get(idx), p2);
                p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                wc.drawBitmap(tmp, 0.0f, 0.0f, p2);
            } else if (type == 6) {
                Vector<Point> pxList = undoPoints.get(idx);
                for (int j = 0; j < pxList.size(); ++j) {
                    Point pt = pxList.get(j);
                    workBitmap.setPixel(pt.x, pt.y, Color.TRANSPARENT);
                }
            }
            // Only stroke types are drawn with the paint; lasso and pixel entries were applied to
            // workBitmap directly above.
            if (type == 1 || type == 2) c.drawPath(paths.get(idx), paint);
            undoPoints.remove(0);
            paths.remove(0);
            strokeTypes.remove(idx);
            strokeSizes.remove(0);
        }
        // An empty history means this is the first entry, so undo becomes available and redo is
        // switched off.
        if (paths.size() == 0) {
            undoButton.setEnabled(true);
            redoButton.setEnabled(false);
        }
        int type = toolMode;
        // Both colour-pick modes are stored as type 6, replayed from the recorded pixel list.
        if (type == 1) strokeTypes.add(1);
        else if (type == 2) strokeTypes.add(2);
        else if (type == 4 || type == 3) strokeTypes.add(6);
        else if (type == 7) strokeTypes.add(7);
        // The width is stored for every entry but only used for types 1 and 2.
        strokeSizes.add(scaledWidth);
        paths.add(currentPath);
        // Replacing rather than resetting the path and pixel list leaves the committed objects
        // untouched by later strokes and picks.
        currentPath = new Path();
        undoPoints.add(pendingPoints);
        pendingPoints = new Vector<Point>();
    }
}
