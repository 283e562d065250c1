/*
 * Deletes the file behind the page currently shown in ViewImageActivity's pager. Only when the
 * file system reports success does it drop the entry from imageList, show a toast, ask the media
 * scanner to rescan the path and refresh the adapter.
 */
package app.listener;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.dalritor.activity.ViewImageActivity;

import java.io.File;
import java.util.Objects;

public final class DeleteImageConfirmListener implements DialogInterface.OnClickListener {
    public final ViewImageActivity activity;

    // 构造函数，传入 ViewImageActivity 参数
    public DeleteImageConfirmListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    /**
     * 实现了DialogInterface.OnClickListener接口，用于删除图片
     *
     * @param dialogInterface 提示框接口
     * @param i 按钮编号
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ViewImageActivity viewImageActivity = this.activity;
        Objects.requireNonNull(viewImageActivity);
        dialogInterface.dismiss();
        // The list entry at the pager's current item is taken as a file name under cachePath, so
        // imageList order must match the pager pages.
        File file = new File(viewImageActivity.cachePath + "/" + viewImageActivity.imageList.get(viewImageActivity.viewPager.getCurrentItem()));
        // If deletion fails, nothing changes: the entry stays in the list and no message is shown.
        if (file.delete()) {
            viewImageActivity.imageList.remove(viewImageActivity.viewPager.getCurrentItem());
            Toast.makeText(viewImageActivity, "删除成功", Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(viewImageActivity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
            viewImageActivity.adapter.notifyDataSetChanged();
        }
    }
}
