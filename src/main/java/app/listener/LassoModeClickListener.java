/*
 * Switches EraseActivity into tool mode 7 with the lasso brush: it turns off panning, unlocks
 * touch, shows the width controls and bottom bar, and repaints the brush overlay.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.view.BrushView;

public final class LassoModeClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    // 构造函数，接收一个EraseActivity对象作为参数
    public LassoModeClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    /**
     * 实现了View.OnClickListener接口，当点击切换到Lasso工具按钮时执行的方法
     *
     * @param view 被点击的按钮视图
     */
    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        // Leaving mode 2 first sets mode 7 and calls redraw(false), so the display is rebuilt
        // before the new tool takes over; other modes skip the redraw.
        if (eraseActivity.toolMode == 2) {
            eraseActivity.toolMode = 7;
            eraseActivity.redraw(false);
        }
        eraseActivity.imageView.setPan(false);
        eraseActivity.touchLocked = false;
        eraseActivity.toolMode = 7;
        eraseActivity.selectTool(7);
        eraseActivity.widthContainer.setVisibility(View.VISIBLE);
        eraseActivity.bottomBar.setVisibility(View.VISIBLE);
        eraseActivity.brushView.setMode(BrushView.Mode.LASSO);
        eraseActivity.brushView.invalidate();
    }
}
