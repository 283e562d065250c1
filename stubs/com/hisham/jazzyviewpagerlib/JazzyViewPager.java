/* Stand-in for the JazzyViewPager library (no registry serves it): a ViewPager that keeps its pages by position and turns them as a cube. */
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {
    public enum b {
        Standard, CubeOut
    }

    public final HashMap<Integer, Object> h0 = new HashMap<>();
    public b effect = b.Standard;

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(b effect) {
        this.effect = effect;
        setPageTransformer(false, effect == b.CubeOut ? (page, position) -> {
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY(90f * position);
        } : null);
    }

    /** The page registered for a position. */
    public View z(int position) {
        return (View) h0.get(position);
    }
}
