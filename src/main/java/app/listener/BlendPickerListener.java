/*
 * Recycler item listener for the blend screen's background list. The first item starts the system
 * image picker, asking for any image type, with request code 6 for the activity's result handling.
 * Every other item loads the background resource at its own position into the frame image through
 * Glide, using the application context.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;

import com.dalritor.activity.BackgroundActivity;
import com.dalritor.activity.BlendActivity;

import app.ui.RecyclerGestureListener;

import java.util.Objects;

public class BlendPickerListener implements RecyclerGestureListener.ItemTouchListener {
    public final BlendActivity activity;

    @Override
    public void onItemClick(View view, int position) {
        BlendActivity blendActivity = this.activity;
        if (position == 0) {
            // The first item opens the gallery picker.
            Objects.requireNonNull(blendActivity);
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            // Request code 6 is what the activity's result handling sees for this pick.
            blendActivity.startActivityForResult(intent, 6);
            return;
        }
        // Other positions load bgResIds at the same index, so bgResIds[0] is never loaded here.
        Glide.with(blendActivity.getApplicationContext()).load(BackgroundActivity.bgResIds[position]).into(this.activity.frameImage);
    }

    @Override
    public void onItemLongPress(View view, int position) {
    }

    public BlendPickerListener(BlendActivity blendActivity) {
        this.activity = blendActivity;
    }
}
