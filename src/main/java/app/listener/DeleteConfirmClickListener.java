/*
 * Click listener for a studio image's delete button: it shows a confirmation prompt and gives the
 * dialog a DeleteFileClickListener for the same holder, so the file is removed only from inside
 * the dialog.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.MyStudioActivity;

import exit.dialog.ExitDialog;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final MyStudioActivity.ImageAdapter.ImageViewHolder adapterHolder;

    @Override
    public final void onClick(View view) {
        MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder = this.adapterHolder;
        ExitDialog.showExitDialogWithListener(imageViewHolder.adapter.activity, "确定要删除图片？", "是", new DeleteFileClickListener(imageViewHolder));
    }

    public DeleteConfirmClickListener(MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder) {
        this.adapterHolder = imageViewHolder;
    }
}
