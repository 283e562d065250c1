package app.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalritor.activity.BlendActivity;

public final class BlendTabClickListener implements View.OnClickListener {
    public final TextView firstTab;
    public final TextView secondTab;

    public BlendTabClickListener(TextView textView, TextView textView2) {
        this.firstTab = textView;
        this.secondTab = textView2;
    }

    /**
     * 实现了View.OnClickListener接口，点击标签时隐藏透明度滑动条并显示边框滑动条
     *
     * @param view 视图对象
     */
    @Override
    public final void onClick(View view) {
        ImageView imageView = BlendActivity.overlayView;
        // White (-1) marks the selected tab; -3355444 greys the other.
        this.firstTab.setTextColor(-1);
        this.secondTab.setTextColor(-3355444);
        // 4 is INVISIBLE and 0 is VISIBLE: the opacity bar hides but keeps its space, and the
        // border bar shows.
        BlendActivity.opacitySeekBar.setVisibility(4);
        BlendActivity.borderSeekBar.setVisibility(0);
    }
}
