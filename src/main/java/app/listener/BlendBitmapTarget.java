/*
 * Glide target for the blend screen: when a bitmap finishes loading, it becomes the base image and
 * the blend controls are switched on.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dalritor.activity.BlendActivity;

public class BlendBitmapTarget extends SimpleTarget<Bitmap> {
    public final BlendActivity activity;

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        this.activity.addBaseImage(bitmap);
        // The button is selected and the panel shown only here, so the blend controls appear only
        // after a load succeeds.
        this.activity.buttonBlend.setSelected(true);
        this.activity.blendPanel.setVisibility(View.VISIBLE);
    }

    public BlendBitmapTarget(BlendActivity blendActivity) {
        this.activity = blendActivity;
    }
}
