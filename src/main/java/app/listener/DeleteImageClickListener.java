/*
 * Starts deletion of the image shown in ViewImageActivity. When its list holds images, it opens a
 * yes/no prompt whose yes button hands off to DeleteImageConfirmListener; when the list is empty,
 * it only shows a short toast.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalritor.activity.ViewImageActivity;

public final class DeleteImageClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    // 构造函数，传入ViewImageActivity
    public DeleteImageClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewImageActivity viewImageActivity = this.activity;
        // 如果图片列表中有至少一张图片的情况下
        if (viewImageActivity.imageList.size() > 0) {
            // 创建一个AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(viewImageActivity);
            // 设置弹窗标题、信息、不可取消以及两个按钮
            builder.setTitle("删除");
            builder.setMessage("确定要删除图片吗？");
            // Back or an outside tap cannot close the prompt, so one of the two buttons must be
            // pressed.
            builder.setCancelable(false);
            DeleteImageConfirmListener confirmListener = new DeleteImageConfirmListener(viewImageActivity);
            builder.setPositiveButton("是", confirmListener);
            // The shared no-op listener means "no" just closes the dialog without touching any
            // file.
            builder.setNegativeButton("否", BlendDismissListener.INSTANCE);

            // 显示弹窗，等待用户确认或者取消操作
            builder.create().show();
        } else {
            // 图片列表为空时，弹出提示信息
            Toast.makeText(viewImageActivity, "Image not found!", Toast.LENGTH_SHORT).show();
        }
    }
}
