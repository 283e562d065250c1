/*
 * Touch listener that moves and scales the view it is set on through that view's translation and
 * scale; it measures in raw screen coordinates because the view's own coordinates shift as the
 * view moves.
 */
package app.widget.touch;

import android.view.MotionEvent;
import android.view.View;

import com.dalritor.view.TouchImageView;

/**
 * Moves the view it is set on with one finger and scales it with two.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;
    public float lastSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = TouchImageView.span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move scales by the ratio to the previous span, so going from 100 to 150 px
                // multiplies the scale by 1.5. Once a second finger has come down, lastSpan stays
                // above 0, so one-finger moves do nothing until the next down.
                if (event.getPointerCount() >= 2 && lastSpan > 0) {
                    float span = TouchImageView.span(event);
                    view.setScaleX(view.getScaleX() * span / lastSpan);
                    view.setScaleY(view.getScaleY() * span / lastSpan);
                    lastSpan = span;
                } else if (lastSpan == 0) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastSpan = 0;
                break;
            default:
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
