/*
 * Opens a BackgroundActivity.ColorPickerDialog for the tapped sticker: the position picks a
 * resource id from stickerResIds, which is decoded into a bitmap and handed to a new inner dialog.
 */
package app.listener;

import android.graphics.BitmapFactory;
import android.view.View;

import com.dalritor.activity.BackgroundActivity;

import app.ui.RecyclerGestureListener.ItemTouchListener;

public class BackgroundItemClickListener implements ItemTouchListener {
    public final BackgroundActivity activity;

    public BackgroundItemClickListener(BackgroundActivity backgroundActivity) {
        this.activity = backgroundActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Any failure while decoding or showing, such as a position past the end of stickerResIds,
        // is printed and swallowed.
        try {
            BackgroundActivity backgroundActivity = this.activity;
            backgroundActivity.new ColorPickerDialog(backgroundActivity, BitmapFactory.decodeResource(backgroundActivity.getResources(), BackgroundActivity.stickerResIds[i].intValue()), null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongPress(View view, int i) {
    }
}
