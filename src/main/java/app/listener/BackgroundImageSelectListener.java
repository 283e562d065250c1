/*
 * Swaps the overlay image in BackgroundActivity when a row of its overlay list is tapped, using
 * the tapped position as an index into overlayResIds.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.BackgroundActivity;
import com.dalritor.ps.R;

import app.ui.RecyclerGestureListener.ItemTouchListener;

public class BackgroundImageSelectListener implements ItemTouchListener {
    public final BackgroundActivity activity;

    public BackgroundImageSelectListener(BackgroundActivity backgroundActivity) {
        this.activity = backgroundActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Position 0 uses the fixed drawable o0 instead of the table, so overlayResIds[0] is never
        // read here.
        if (i == 0) {
            try {
                this.activity.overlayImage.setImageResource(R.drawable.o0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.activity.overlayImage.setImageResource(BackgroundActivity.overlayResIds[i]);
        }
    }

    @Override
    public void onItemLongPress(View view, int i) {
    }
}
