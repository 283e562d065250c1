/*
 * RecyclerView adapter that shows an array of drawable resource ids as 100×100 thumbnails and
 * highlights one selected item. selectedPosition starts at 0, so the first item is highlighted
 * before any click. Each bind attaches a BackgroundClickListener, which moves the selection and
 * makes the adapter rebind the old and new positions, repainting their backgrounds.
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

public class BackgroundAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Each entry is given to Glide as a resource id; the array length is the item count, so it
     * must not be null.
     */
    public final Integer[] items;
    public int selectedPosition = 0;

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BackgroundViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.sticker_image);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.myBackground);
        }
    }

    public BackgroundAdapter(Activity activity, Integer[] numArr) {
        this.activity = activity;
        this.items = numArr;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout params on the item's root in XML are not
        // applied.
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_item_view, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int i) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        // override(100, 100) makes Glide decode at 100×100 pixels, which keeps the thumbnails
        // small.
        Glide.with(activity).load(items[i]).apply(new RequestOptions().override(100, 100)).into(backgroundViewHolder.image);
        // White marks the selected item and transparent all others. Holders are recycled, so the
        // background is set on every bind and not only on selection.
        int selectedBackgroundId = selectedPosition == i ? R.color.white : R.color.transparent;
        backgroundViewHolder.itemView.setBackgroundResource(selectedBackgroundId);
        // The new listener captures this bind's position and replaces any earlier listener, so a
        // recycled holder never keeps an old position.
        backgroundViewHolder.itemView.setOnClickListener(new BackgroundClickListener(this, i));
    }
}
