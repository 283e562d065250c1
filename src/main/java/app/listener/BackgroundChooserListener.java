package app.listener;

import android.graphics.BitmapFactory;
import android.view.View;

import com.dalritor.activity.BackgroundActivity;
import com.dalritor.activity.BlendActivity;

import app.ui.RecyclerGestureListener;

public class BackgroundChooserListener implements RecyclerGestureListener.ItemTouchListener {
    public final BlendActivity activity;

    @Override
    public void onItemClick(View view, int i2) {
        try {
            BlendActivity blendActivity2 = this.activity;
            // The position indexes stickerResIds directly. A bad index or a failed decode is
            // caught and only logged.
            blendActivity2.new ColorDialog(blendActivity2, BitmapFactory.decodeResource(blendActivity2.getResources(), BackgroundActivity.stickerResIds[i2].intValue()), null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongPress(View view, int i2) {
    }

    public BackgroundChooserListener(BlendActivity blendActivity) {
        this.activity = blendActivity;
    }
}
