package app.listener;

import android.view.View;
import android.graphics.Color;
import android.widget.TextView;

import com.dalritor.activity.BlendActivity;

public final class BlendTabClickListener implements View.OnClickListener {
    public final TextView firstTab;
    public final TextView secondTab;

    public BlendTabClickListener(TextView firstTab, TextView secondTab) {
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    /**
     * 实现了View.OnClickListener接口，点击标签时隐藏透明度滑动条并显示边框滑动条
     *
     * @param view 视图对象
     */
    @Override
    public final void onClick(View view) {
        // White marks the selected tab; light grey the other.
        this.firstTab.setTextColor(Color.WHITE);
        this.secondTab.setTextColor(Color.LTGRAY);
        // The opacity bar hides but keeps its space, and the border bar shows.
        BlendActivity.opacitySeekBar.setVisibility(View.INVISIBLE);
        BlendActivity.borderSeekBar.setVisibility(View.VISIBLE);
    }
}
