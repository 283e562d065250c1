/*
 * Switches EraseActivity's slider area to the offset bar, hiding the width bar, and recolors the
 * two tab labels it was given.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalritor.activity.EraseActivity;

public final class TabSwitchClickListener implements View.OnClickListener {
    public final EraseActivity activity;
    public final TextView firstTab;
    public final TextView secondTab;

    // 构造函数，传入EraseActivity对象，以及两个TextView组件
    public TabSwitchClickListener(EraseActivity eraseActivity, TextView firstTab, TextView secondTab) {
        this.activity = eraseActivity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    // 当点击事件触发时调用
    @Override
    public final void onClick(View view) {
        // 修改UI状态
        activity.offsetSeekBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the width bar's space, so the visible bar stays in
        // place when the tabs switch.
        activity.widthSeekBar.setVisibility(View.INVISIBLE);
        // White for the selected tab; light grey for the other one.
        firstTab.setTextColor(Color.WHITE);
        secondTab.setTextColor(Color.LTGRAY);
    }
}
