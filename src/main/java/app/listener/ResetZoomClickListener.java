/*
 * Zoom reset for EraseActivity's TouchImageView: it writes the scale field directly and then calls
 * applyScale to act on it.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.view.TouchImageView;

public final class ResetZoomClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    // 构造函数，接受EraseActivity对象作为参数
    public ResetZoomClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    /**
     * 当重置缩放按钮被点击时，如果触摸状态为0，则将图片缩放比例重置为1.0
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        // With any touchState other than 0, the zoom stays unchanged, and the click is dropped
        // rather than queued.
        if (eraseActivity.touchState == 0) {
            TouchImageView touchImageView = eraseActivity.imageView;
            touchImageView.scale = 1.0f;
            touchImageView.applyScale();
        }
    }
}
