/*
 * Recycler item listener that changes the blend screen's overlay preview image to the resource for
 * the tapped position, and ignores long presses.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.BackgroundActivity;
import com.dalritor.activity.BlendActivity;
import com.dalritor.ps.R;

import app.ui.RecyclerGestureListener;

public class BackgroundSelectListener implements RecyclerGestureListener.ItemTouchListener {
    /**
     * Blend activity whose overlayPreview view each click updates.
     */
    public final BlendActivity activity;

    public BackgroundSelectListener(BlendActivity blendActivity) {
        this.activity = blendActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 shows the o0 drawable instead of overlayResIds[0]. Only that branch catches
        // exceptions.
        if (position == 0) {
            try {
                this.activity.overlayPreview.setImageResource(R.drawable.o0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Positions from 1 up index overlayResIds directly, so a position past the array's end
            // throws out of onItemClick here.
            this.activity.overlayPreview.setImageResource(BackgroundActivity.overlayResIds[position]);
        }
    }

    @Override
    public void onItemLongPress(View view, int position) {
    }
}
