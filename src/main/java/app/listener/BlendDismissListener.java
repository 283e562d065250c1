/*
 * Stateless button handler whose click does nothing; DeleteImageClickListener uses its shared
 * INSTANCE for the negative button of the delete prompt.
 */
package app.listener;

import android.content.DialogInterface;

public final class BlendDismissListener implements DialogInterface.OnClickListener {
    // 单例实例
    public static final BlendDismissListener INSTANCE = new BlendDismissListener();

    /**
     * 实现了DialogInterface.OnClickListener接口，当对话框的按钮被点击时执行这个方法
     *
     * @param dialogInterface 对话框对象
     * @param i 按钮编号
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
