/*
 * Seek bar that swaps in a custom progress drawable after layout; it hands the layout listener
 * this bar and a no-argument function that performs the swap.
 */
package com.dalritor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.ui.widget.ProgressBarDrawable;
import app.ui.widget.SeekBarLayoutListener;

/**
 * The adjustment bar of the background and blend screens: once laid out, its track becomes a thin
 * white line drawn by ProgressBarDrawable between the bar's paddings.
 */
public class SeekBarCompat extends SeekBar {

    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new SeekBarLayoutListener(this, () -> {
            // The paddings are read when the function runs, after layout, not at construction.
            setProgressDrawable(new ProgressBarDrawable(getContext(), Color.WHITE, Color.TRANSPARENT, getPaddingLeft(), getPaddingRight()));
            return null;
        }));
    }
}
