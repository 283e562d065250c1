/*
 * Switches EraseActivity into tool mode 4 with the target brush: it shows the threshold controls
 * and bottom bar, turns off panning, unlocks touch and repaints the brush overlay.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.view.BrushView;

public final class TargetModeClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    // 构造函数，接收 EraseActivity 对象作为参数
    public TargetModeClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    /**
     * 实现了View.OnClickListener接口，当目标模式被点击时，切换到目标模式
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        // Entering mode 4 from any other mode clears pickValid, so an earlier pick is not
        // committed; clicking while already in mode 4 keeps it.
        if (eraseActivity.toolMode != 4) {
            eraseActivity.pickValid = false;
        }
        if (eraseActivity.toolMode == 2) {
            eraseActivity.toolMode = 4;
            eraseActivity.redraw(false);
        }
        eraseActivity.brushView.setMode(BrushView.Mode.TARGET);
        eraseActivity.toolMode = 4;
        eraseActivity.selectTool(4);
        eraseActivity.thresholdContainer.setVisibility(View.VISIBLE);
        eraseActivity.bottomBar.setVisibility(View.VISIBLE);
        eraseActivity.imageView.setPan(false);
        eraseActivity.touchLocked = false;
        eraseActivity.brushView.invalidate();
    }
}
