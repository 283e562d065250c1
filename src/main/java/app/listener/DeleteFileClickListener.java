/*
 * Deletes the image shown in one studio row after the user confirms. The path joins the activity's
 * studio directory with the row's entry in the adapter's path list, read at the holder's current
 * position. After a successful delete the activity reloads its images, the adapter rebinds, a
 * toast appears and the media scanner is asked to rescan the path.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.dalritor.activity.MyStudioActivity;

import java.io.File;
import java.util.Objects;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final MyStudioActivity.ImageAdapter.ImageViewHolder adapterHolder;

    @Override
    public final void onClick(View view) {
        MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder = this.adapterHolder;
        Objects.requireNonNull(imageViewHolder);
        File file = new File(imageViewHolder.adapter.activity.studioDir + "/" + imageViewHolder.adapter.paths.get(imageViewHolder.getAdapterPosition()));
        // When delete returns false nothing is refreshed and no message appears.
        if (file.delete()) {
            imageViewHolder.adapter.activity.refreshImages();
            // Tell the adapter's observers that the data changed.
            imageViewHolder.adapter.notifyDataSetChanged();
            Toast.makeText(imageViewHolder.adapter.activity, "删除成功", 0).show();
            MediaScannerConnection.scanFile(imageViewHolder.adapter.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, ScanCompletedListener.instance);
        }
    }

    public DeleteFileClickListener(MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder) {
        this.adapterHolder = imageViewHolder;
    }
}
