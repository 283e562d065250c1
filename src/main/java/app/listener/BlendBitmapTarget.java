package app.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.d.a.p.i.g;

import com.dalritor.activity.BlendActivity;

/**
 * When the image arrives, it becomes the blend base, the blend button is selected and the panel is
 * shown.
 */
public class BlendBitmapTarget extends g {
    public final BlendActivity activity;

    @Override
    public void b(@NonNull Object obj, @Nullable c.d.a.p.j.b transition) {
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
