/*
 * RecyclerView adapter that shows sticker drawable ids as 100×100 thumbnails and highlights one
 * selected item. selectedPosition starts at 0, so the first sticker is marked at once. Each bind
 * attaches a StickerClickListener, which moves the selection and makes the adapter rebind the old
 * and new items. Unlike the other pickers, items that are not selected get a colorPrimaryDark
 * background instead of transparent.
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

public class StickerAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Each entry is loaded by Glide as a resource id; the array length is the item count, so it
     * must not be null.
     */
    public final Integer[] items;
    public int selectedPosition = 0;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.sticker_image);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.myBackground);
        }
    }

    public StickerAdapter(Activity activity, Integer[] numArr) {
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
        // With a null parent, the layout params on the item's root in XML are not applied.
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_item_view, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // Glide decodes each sticker at 100×100 pixels, keeping the thumbnails small.
        Glide.with(activity).load(items[i]).apply(new RequestOptions().override(100, 100)).into(stickerViewHolder.image);
        // The selected item is white and every other one colorPrimaryDark; both are set on each
        // bind so a recycled holder never keeps the wrong one.
        int selectedBackgroundId = selectedPosition == i ? R.color.white : com.seldeno.sdk.R.color.colorPrimaryDark;
        stickerViewHolder.itemView.setBackgroundResource(selectedBackgroundId);
        // A fresh listener per bind ties the click to the position this holder now shows.
        stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, i));
    }
}
