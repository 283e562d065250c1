/* Stand-in for the image picker library (no registry serves it): the adapter that loads thumbnails with Glide. */
package c.a.a.h.a.a;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {
    public void load(ImageView target, Uri uri, int size) {
        Glide.with(target.getContext()).load(uri).override(size, size).centerCrop().into(target);
    }
}
