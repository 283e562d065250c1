/*
 * Click listener for a studio image that opens ViewImageActivity, passing the adapter's whole path
 * list and this row's position as extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dalritor.activity.MyStudioActivity;
import com.dalritor.activity.ViewImageActivity;

import java.util.Objects;

public final class ViewImageClickListener implements View.OnClickListener {
    public final MyStudioActivity.ImageAdapter.ImageViewHolder adapterHolder;

    @Override
    public final void onClick(View view) {
        MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder = this.adapterHolder;
        Objects.requireNonNull(imageViewHolder);
        Intent intent = new Intent(imageViewHolder.adapter.activity, ViewImageActivity.class);
        intent.putExtra("imageList", imageViewHolder.adapter.paths);
        // getAdapterPosition is read at click time, so it reflects any moves made since the holder
        // was bound.
        intent.putExtra("position", imageViewHolder.getAdapterPosition());
        imageViewHolder.adapter.activity.startActivity(intent);
    }

    public ViewImageClickListener(MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder) {
        this.adapterHolder = imageViewHolder;
    }
}
