package app.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dalritor.activity.BlendActivity;

/**
 * When the image arrives, it becomes the blend base, the blend button is selected and the panel is
 * shown.
 */
public class BlendBitmapTarget extends SimpleTarget<Bitmap> {
    public final BlendActivity activity;

    @Override
    public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        this.activity.addBaseImage(bitmap);
        this.activity.buttonBlend.setSelected(true);
        // 0 is View.VISIBLE.
        this.activity.blendPanel.setVisibility(0);
    }

    public BlendBitmapTarget(BlendActivity blendActivity) {
        this.activity = blendActivity;
    }
}
