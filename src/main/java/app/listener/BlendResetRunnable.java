/*
 * Sets BlendActivity's toastShown flag to false when run; it holds the activity and writes the
 * public field directly, touching nothing else.
 */
package app.listener;

import com.dalritor.activity.BlendActivity;

public final class BlendResetRunnable implements Runnable {
    public final BlendActivity activity;

    // 构造函数，将BlendActivity对象传入
    public BlendResetRunnable(BlendActivity blendActivity) {
        this.activity = blendActivity;
    }

    /**
     * 实现了Runnable接口，将BlendActivity中的toastShown字段重置为false
     */
    @Override
    public final void run() {
        this.activity.toastShown = false;
    }
}
