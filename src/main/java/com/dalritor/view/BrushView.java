/*
 * Draws a red cursor over the image shown by this view, with its shape chosen by the current Mode.
 * All sizes are fixed in the constructor as multiples of display density, and onDraw reads them
 * together with mode, alpha and lassoPath on each frame. ERASE shows a filled circle, LASSO shows
 * a crosshair plus the stroked lassoPath, and TARGET shows a higher crosshair; all three also add
 * a small solid dot at the centre point. setMode only stores the value, so the new shape appears
 * the next time onDraw runs. lassoPath starts empty, and this class never adds points to it.
 */
package com.dalritor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushView
        extends AppCompatImageView {

    /**
     * NONE draws no cursor and leads onDraw to its final drawColor call.
     */
    public enum Mode {
        NONE,
        ERASE,
        TARGET,
        LASSO;

        Mode() {
        }
    }

    public Mode mode = Mode.ERASE;
    public final Paint paint = new Paint();
    public final float targetOffset;
    public DisplayMetrics displayMetrics;
    /**
     * An alpha of 200 out of 255 makes the path, erase circle and crosshairs translucent; the
     * centre dot always uses 255.
     */
    public int alpha = 200;
    public Path lassoPath;

    public float density = 0;
    public float centerX;
    public float centerY;
    /**
     * Vertical lift applied to the erase circle and the lasso crosshair: 300 px at density 3.
     */
    public float lassoOffset;
    /**
     * Radius of the erase circle: 99 px at density 3.
     */
    public float lassoSize;
    /**
     * Half of each crosshair arm, so each arm spans 40 × density in total.
     */
    public float lineHalfLength;
    public float dotRadius;

    public BrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        displayMetrics = getResources().getDisplayMetrics();
        // Sizes follow the display density as it is, fractions included. At density 3, centerX is
        // 498 and centerY is 600.
        density = displayMetrics.density;
        centerX = density * 166;
        centerY = density * 200;
        lineHalfLength = density * 20;
        lassoPath = new Path();
        lassoOffset = density * 100;
        dotRadius = density * 4;
        targetOffset = density * 66;
        lassoSize = density * 33;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.restore();
        if (mode != Mode.NONE) {
            // The lasso path is drawn first, so the dot and crosshair land on top of it.
            if (mode == Mode.LASSO) {
                paint.setColor(Color.argb(alpha, 255, 0, 0));
                paint.setStrokeWidth(density * 3);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(lassoPath, paint);
            }

            // lassoOffset is positive after construction whenever density is above 0, so the
            // center dot is drawn in every mode except NONE.
            if (lassoOffset > 0.0f || mode == Mode.TARGET) {
                paint.reset();
                paint.setColor(Color.argb(255, 255, 0, 0));
                paint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY, dotRadius, paint);
            }
            if (mode == Mode.ERASE) {
                // At density 3 the erase circle is centred at (498, 300) with radius 99.
                paint.reset();
                paint.setColor(Color.argb(alpha, 255, 0, 0));
                paint.setAntiAlias(true);
                paint.setStrokeWidth(density * 3);
                paint.setStyle(Paint.Style.FILL);
                // The erase circle sits lassoOffset above the center point, not on it.
                canvas.drawCircle(centerX, centerY - lassoOffset, lassoSize, paint);
            } else if (mode == Mode.LASSO) {
                paint.setColor(Color.argb(alpha, 255, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density * 4);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(density * 2);
                // The later setStrokeWidth wins, so the lines are 2 × density wide. At density 3
                // the horizontal arm runs from x 438 to 558 at y 300, and the vertical arm from y
                // 240 to 360 at x 498.
                canvas.drawLine(centerX - lineHalfLength, centerY - lassoOffset, centerX + lineHalfLength, centerY - lassoOffset, paint);
                canvas.drawLine(centerX, (centerY - lineHalfLength) - lassoOffset, centerX, (centerY + lineHalfLength) - lassoOffset, paint);
            } else if (mode == Mode.TARGET) {
                paint.setColor(Color.argb(alpha, 255, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density * 4);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(density * 2);
                // TARGET raises the crosshair by targetOffset (66 × density) instead of
                // lassoOffset.
                canvas.drawLine(centerX - lineHalfLength, centerY - targetOffset, centerX + lineHalfLength, centerY - targetOffset, paint);
                canvas.drawLine(centerX, (centerY - lineHalfLength) - targetOffset, centerX, (centerY + lineHalfLength) - targetOffset, paint);
            } else {
                return;
            }
            return;
        }
        // Only NONE reaches this line; colour 0 is fully transparent.
        canvas.drawColor(0);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
