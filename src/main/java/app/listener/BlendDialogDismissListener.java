/*
 * Button handler with no action, exposed as a shared static INSTANCE so callers need not allocate
 * one for each dialog.
 */
package app.listener;

import android.content.DialogInterface;

public final class BlendDialogDismissListener implements DialogInterface.OnClickListener {
    // 单例实例
    public static final BlendDialogDismissListener INSTANCE = new BlendDialogDismissListener();

    /**
     * 实现了DialogInterface.OnClickListener接口，不做任何处理
     *
     * @param dialogInterface 对话框接口
     * @param i 按钮ID
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
