/*
 * One movable bitmap on a view: onDraw centres it the first time the view has a width and from
 * then on draws it at left and top, while onTouchEvent tests the two corner controls before the
 * bitmap and reports through the listener. Removal is only reported to the listener, and the view
 * does not take itself away. The geometry helpers read bitmap, so they need one to be set.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the capture area: draws its bitmap, which is dragged while in edit. In edit it
 * shows a frame, a delete control at its top left and a to-front control at its top right.
 */
public class StickerView extends View {

    public interface StickerOperationListener {
        void onSelected(StickerView stickerView);

        void onRemove();

        void onBringToFront(StickerView stickerView);
    }

    public Bitmap bitmap;
    public StickerOperationListener listener;
    public boolean inEdit;
    /**
     * False until onDraw has centred the bitmap; setBitmap resets it so that a new bitmap is
     * centred again.
     */
    public boolean placed;
    public boolean dragging;
    public float left;
    public float top;
    /**
     * Last touch position in view pixels; it is updated after every event, so each move applies
     * only the change since the previous event.
     */
    public float lastX;
    public float lastY;
    /**
     * Diameter of each corner control: 24 dp in pixels, for example 48 px at density 2.
     */
    public final float controlSize;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        controlSize = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public RectF bounds() {
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    public RectF deleteControl() {
        // A box centred on the top-left corner, half of it outside the bitmap; at 48 px it reaches
        // 24 px to each side of that corner.
        return new RectF(left - controlSize / 2, top - controlSize / 2, left + controlSize / 2, top + controlSize / 2);
    }

    public RectF frontControl() {
        float right = left + bitmap.getWidth();
        return new RectF(right - controlSize / 2, top - controlSize / 2, right + controlSize / 2, top + controlSize / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        // Centring waits for a width, because before layout getWidth() is 0 and the bitmap would
        // be placed off centre.
        if (!placed && getWidth() > 0) {
            left = (getWidth() - bitmap.getWidth()) / 2f;
            top = (getHeight() - bitmap.getHeight()) / 2f;
            placed = true;
        }
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(bounds(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawOval(deleteControl(), paint);
            paint.setColor(Color.BLUE);
            canvas.drawOval(frontControl(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The controls are tested before the bitmap, so a touch where a control overlaps
                // the bitmap's corner acts on the control and does not start a drag.
                if (inEdit && deleteControl().contains(x, y)) {
                    if (listener != null) listener.onRemove();
                    return true;
                }
                if (inEdit && frontControl().contains(x, y)) {
                    bringToFront();
                    if (listener != null) listener.onBringToFront(this);
                    return true;
                }
                // Returning false on a down outside the bitmap leaves the gesture to the views
                // beneath, and this view gets no further events from it.
                if (!bounds().contains(x, y)) return false;
                // A tap on a sticker that is not in edit only selects it; dragging starts only
                // when it is already in edit, so the first tap never moves it. Up, cancel and any
                // extra finger end a drag.
                if (!inEdit && listener != null) listener.onSelected(this);
                dragging = inEdit;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    left += x - lastX;
                    top += y - lastY;
                    invalidate();
                }
                break;
            default:
                dragging = false;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
