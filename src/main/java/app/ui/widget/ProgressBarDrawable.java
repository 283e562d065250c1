/*
 * Draws a flat bar: the whole bounds are filled with the background colour, then a horizontal line
 * one dp thick is drawn in the progress colour. The line is centred vertically and inset by
 * startInset from the left edge and endInset from the right edge.
 */
package app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.dalritor.ps.R;

public class ProgressBarDrawable extends Drawable {
    public final Paint backgroundPaint = new Paint();
    public final float lineHeight;
    public final Paint progressPaint = new Paint();
    public final float startInset;
    public final float endInset;

    public ProgressBarDrawable(Context context, int progressColor, int backgroundColor, float startInset, float endInset) {
        this.startInset = startInset;
        this.endInset = endInset;
        progressPaint.setColor(progressColor);
        backgroundPaint.setColor(backgroundColor);
        // The line thickness comes from the one_dp dimension resource, so it scales with screen
        // density.
        lineHeight = context.getResources().getDimension(R.dimen.one_dp);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, backgroundPaint);
        // For bounds (0,0,100,20), a 2 px line and insets 10 and 5, the line covers x 10 to 95 and
        // y 9 to 11.
        canvas.drawRect(
                getBounds().left + startInset, (float) getBounds().centerY() - lineHeight / 2.0f, getBounds().right - endInset, ((float) getBounds().centerY()) + lineHeight / 2.0f,
                progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        // A literal 0 stands in for a PixelFormat constant, which is why WrongConstant is
        // suppressed.
        return 0;
    }
}
