/*
 * Recycler item listener for the blend screen. A tap decodes the sticker resource at the tapped
 * position and opens the activity's color dialog with that bitmap, and a long press does nothing.
 */
package app.listener;

import android.graphics.BitmapFactory;
import android.view.View;

import com.dalritor.activity.BackgroundActivity;
import com.dalritor.activity.BlendActivity;

import app.ui.RecyclerGestureListener;

public class BackgroundChooserListener implements RecyclerGestureListener.ItemTouchListener {
    public final BlendActivity activity;

    @Override
    public void onItemClick(View view, int position) {
        try {
            // The position indexes stickerResIds directly. A bad index or a failed decode is
            // caught and only logged.
            activity.new ColorDialog(activity, BitmapFactory.decodeResource(activity.getResources(), BackgroundActivity.stickerResIds[position]), null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongPress(View view, int position) {
    }

    /**
     * Keeps the blend activity whose resources and dialog each click uses.
     */
    public BackgroundChooserListener(BlendActivity blendActivity) {
        this.activity = blendActivity;
    }
}
