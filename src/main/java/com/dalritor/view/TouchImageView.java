/*
 * Zoomable image view that keeps its own transform: fitScale fits the drawable, scale is the user
 * zoom clamped to 0.5 to 10, and transX and transY place the picture; updateMatrix pushes all of
 * them into the image matrix. The touch code, zoomAround and the pan helpers only change these
 * fields, so updateMatrix has to follow any change before it shows. Parents that ask
 * canScrollHorizontally learn whether a horizontal swipe still has picture left to move.
 */
package com.dalritor.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws its picture fitted to the view, times a user zoom, plus a translation. Two fingers zoom
 * around their focus; after setPan(true) one finger moves the picture, and with panZoomed it moves
 * the picture only while that reaches past the view's edge in that direction. A view point maps to
 * a picture pixel as (point - getTransForm()) / getCurrentZoom().
 */
public class TouchImageView extends AppCompatImageView {
    /** Zoom relative to the fitted size; applyScale() shows it. */
    public float scale = 1.0f;
    /**
     * Scale that fits the whole drawable inside the view; applyScale recomputes it, and drawing
     * multiplies it by scale.
     */
    public float fitScale = 1.0f;
    public float transX;
    public float transY;
    public boolean pan;
    public boolean panZoomed;
    public boolean pinching;
    public float lastX;
    public float lastY;
    public float lastSpan;
    public final Matrix drawMatrix = new Matrix();

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        return fitScale * scale;
    }

    public PointF getTransForm() {
        return new PointF(transX, transY);
    }

    /** Fits the picture to the view at the current scale, centred. */
    public void applyScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        float width = drawable.getIntrinsicWidth(), height = drawable.getIntrinsicHeight();
        // Example: a 2000 by 1000 picture in a 1080 by 1920 view gives fitScale 0.54. At scale 1
        // it is 540 tall, so transX is 0 and transY is (1920 - 540) / 2 = 690.
        fitScale = Math.min(getWidth() / width, getHeight() / height);
        transX = (getWidth() - width * getCurrentZoom()) / 2.0f;
        transY = (getHeight() - height * getCurrentZoom()) / 2.0f;
        updateMatrix();
    }

    public void updateMatrix() {
        drawMatrix.setScale(getCurrentZoom(), getCurrentZoom());
        drawMatrix.postTranslate(transX, transY);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new drawable is refitted and centred again, but scale keeps the earlier user zoom.
        applyScale();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size fits the picture; later ones keep the zoom and the picture's place.
        if (oldw == 0 || oldh == 0) applyScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The focus is read before the switch, so when the number of fingers changes the stored
        // position becomes the new focus and the next move does not jump.
        float x = focus(event, true), y = focus(event, false);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                pinching = event.getPointerCount() >= 2;
                // A pinch is this view's, not a parent's such as a pager.
                if (pinching) getParent().requestDisallowInterceptTouchEvent(true);
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Two fingers zoom around their focus; with them, or with panning on, the picture
                // follows the focus.
                if (pinching) {
                    float span = span(event);
                    // The pinch zooms first and the focus movement below then pans; the single
                    // updateMatrix call shows both.
                    if (lastSpan > 0) zoomAround(span / lastSpan, x, y);
                    lastSpan = span;
                }
                if (pinching || pan) {
                    transX += x - lastX;
                    transY += y - lastY;
                    updateMatrix();
                } else if (panZoomed && getDrawable() != null) {
                    transX = pannedTo(transX, x - lastX, getWidth(), getDrawable().getIntrinsicWidth() * getCurrentZoom());
                    transY = pannedTo(transY, y - lastY, getHeight(), getDrawable().getIntrinsicHeight() * getCurrentZoom());
                    updateMatrix();
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                pinching = false;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** The translation moved by delta as far as the picture still reaches past the view's edge. */
    public static float pannedTo(float trans, float delta, float view, float picture) {
        // Example: with view 1000, picture 1500 and trans -400, a delta of -200 stops at view -
        // picture = -500, while a delta of +500 stops at 0, where the left edges line up.
        if (delta > 0) return trans < 0 ? Math.min(trans + delta, 0) : trans;
        return trans + picture > view ? Math.max(trans + delta, view - picture) : trans;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null) return false;
        // Half a pixel allows for rounding at the fitted size.
        return direction < 0 ? transX < -0.5f : transX + getDrawable().getIntrinsicWidth() * getCurrentZoom() > getWidth() + 0.5f;
    }

    /** Multiplies the scale by factor, keeping the picture point under (fx, fy) in place. */
    public void zoomAround(float factor, float fx, float fy) {
        // Example: scale 1, factor 2, focus 100 and transX 0 give transX 100 - 100 * 2 = -100, so
        // the picture point that was at 100 stays under the focus. At scale 8 the clamp allows
        // only 10, so applied becomes 1.25.
        float newScale = Math.max(0.5f, Math.min(10.0f, scale * factor));
        float applied = newScale / scale;
        transX = fx - (fx - transX) * applied;
        transY = fy - (fy - transY) * applied;
        // This only updates fields, so the caller has to call updateMatrix for the change to show.
        scale = newScale;
    }

    /** The mean x (or y) of the fingers that stay down; a finger lifting now is left out. */
    public static float focus(MotionEvent event, boolean horizontal) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            // On a pointer up, getPointerCount still includes the lifting finger, so that finger
            // is skipped by its index.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) continue;
            sum += horizontal ? event.getX(i) : event.getY(i);
            count++;
        }
        return count == 0 ? (horizontal ? event.getX() : event.getY()) : sum / count;
    }

    public static float span(MotionEvent event) {
        // Only the first two pointers count, so a third finger does not change the span; for
        // example, pointers at (0, 0) and (30, 40) give 50.
        if (event.getPointerCount() < 2) return 0;
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
