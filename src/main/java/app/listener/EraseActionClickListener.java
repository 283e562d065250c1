/*
 * Forwards a click to EraseActivity.switchToEraser on the activity given at construction; the
 * listener keeps no state of its own and ignores the clicked view.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;

public final class EraseActionClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    // 构造函数，传入EraseActivity对象作为参数
    public EraseActionClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击事件处理方法，调用EraseActivity的switchToEraser方法。
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        this.activity.switchToEraser();
    }
}
