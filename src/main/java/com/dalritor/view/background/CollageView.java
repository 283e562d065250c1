package com.dalritor.view.background;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the cut-out on the background screen; its alpha, mirroring and touch handling are the
 * image view's own.
 */
public class CollageView extends AppCompatImageView {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
