/*
 * RecyclerView adapter that shows overlay drawable ids as 100×100 thumbnails and highlights one
 * selected item. selectedPosition starts at 0, so the first overlay is marked before any click.
 * Each bind attaches an OverlayClickListener, which moves the selection and makes the adapter
 * rebind the old and new items, repainting their backgrounds.
 */
package sticker.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalritor.ps.R;

public class OverlayAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Each entry is loaded by Glide as a resource id; the array length is the item count, so it
     * must not be null.
     */
    public final Integer[] items;
    public int selectedPosition = 0;

    public class OverlayViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public OverlayViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.sticker_image);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.myBackground);
        }
    }

    public OverlayAdapter(Activity activity, Integer[] numArr) {
        this.activity = activity;
        items = numArr;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the layout params on the item's root in XML are not applied.
        return new OverlayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.overlay_item_view, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int i) {
        OverlayViewHolder overlayViewHolder = (OverlayViewHolder) holder;
        // Glide decodes each image at 100×100 pixels, whatever the source size.
        Glide.with(activity).load(items[i]).apply(new RequestOptions().override(100, 100)).into(overlayViewHolder.image);
        // White marks the selection and transparent all others; the background is set on every
        // bind because holders are recycled.
        int selectedBackgroundId = selectedPosition == i ? R.color.white : R.color.transparent;
        overlayViewHolder.itemView.setBackgroundResource(selectedBackgroundId);
        // A fresh listener per bind keeps the captured position matching the item this holder now
        // shows.
        overlayViewHolder.itemView.setOnClickListener(new OverlayClickListener(this, i));
    }
}
