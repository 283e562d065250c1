/*
 * Makes the first of two tab labels active and shows the opacity seek bar in place of the border
 * bar; both bars are static fields of BlendActivity.
 */
package app.listener;

import android.view.View;
import android.graphics.Color;
import android.widget.TextView;

import com.dalritor.activity.BlendActivity;

public final class BlendTabAltClickListener implements View.OnClickListener {
    public final TextView firstTab;
    public final TextView secondTab;

    public BlendTabAltClickListener(TextView firstTab, TextView secondTab) {
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    /**
     * 实现了View.OnClickListener接口，当用户点击切换至透明度选项卡时执行的方法
     *
     * @param view 视图对象
     */
    @Override
    public final void onClick(View view) {
        // Selected tab is white; the other is light grey.
        this.firstTab.setTextColor(Color.WHITE);
        this.secondTab.setTextColor(Color.LTGRAY);
        BlendActivity.opacitySeekBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the border bar's space, so the layout does not shift
        // when the tabs switch.
        BlendActivity.borderSeekBar.setVisibility(View.INVISIBLE);
    }
}
