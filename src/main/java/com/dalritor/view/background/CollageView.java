/*
 * Shrinks the measured size to the fitted picture: after the image view's own measure, the
 * drawable's intrinsic size is scaled by the smaller of the two size ratios, so the picture keeps
 * its aspect.
 */
package com.dalritor.view.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the cut-out on the background screen; its alpha, mirroring and touch handling are the
 * image view's own. It takes only the room of its fitted picture, so a touch beside the picture
 * reaches the capture area under it.
 */
public class CollageView extends AppCompatImageView {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable picture = getDrawable();
        // Without a picture, or with no intrinsic size, the full measure from the image view
        // stays.
        if (picture == null || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) return;
        // A 60x40 picture in a 300x300 measure gives min(5, 7.5) = 5, so the view becomes 300x200.
        float scale = Math.min(getMeasuredWidth() / (float) picture.getIntrinsicWidth(), getMeasuredHeight() / (float) picture.getIntrinsicHeight());
        setMeasuredDimension(Math.round(picture.getIntrinsicWidth() * scale), Math.round(picture.getIntrinsicHeight() * scale));
    }
}
