/* Stand-in for the colour-picker dialog library (no registry serves it): the colour view, a grid of hues by lightness. */
package c.f.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * This stub paints a square grid of hues by lightness and never reads type, while the library's
 * view, as its listener notes, picks from a colour wheel.
 */
public class c_2 extends View {
    public enum b {
        FLOWER, CIRCLE
    }

    public b type = b.FLOWER;
    public int density = 10;
    public int selectedColor = Color.WHITE;
    public final ArrayList<e> r = new ArrayList<>();
    public final Paint paint = new Paint();

    public c_2(Context context) {
        super(context);
        setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /** The colour of the cell in column x and row y of a density by density grid. */
    public int colorAt(int x, int y) {
        float value = 1f - (float) y / density;
        return Color.HSVToColor(new float[]{360f * x / density, y == 0 ? 0f : 1f, Math.max(value, 0.1f)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / density, h = (float) getHeight() / density;
        for (int x = 0; x < density; x++) {
            for (int y = 0; y < density; y++) {
                paint.setColor(colorAt(x, y));
                canvas.drawRect(x * w, y * h, (x + 1) * w, (y + 1) * h, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int x = Math.min(density - 1, (int) (event.getX() * density / getWidth()));
            int y = Math.min(density - 1, (int) (event.getY() * density / getHeight()));
            selectedColor = colorAt(Math.max(0, x), Math.max(0, y));
            for (e listener : r) listener.a(selectedColor);
            setBackgroundColor(selectedColor);
        }
        return true;
    }
}
