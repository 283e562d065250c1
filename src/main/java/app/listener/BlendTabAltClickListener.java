package app.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalritor.activity.BlendActivity;

public final class BlendTabAltClickListener implements View.OnClickListener {
    public final TextView firstTab;
    public final TextView secondTab;

    public BlendTabAltClickListener(TextView textView, TextView textView2) {
        this.firstTab = textView;
        this.secondTab = textView2;
    }

    /**
     * 实现了View.OnClickListener接口，当用户点击切换至透明度选项卡时执行的方法
     *
     * @param view 视图对象
     */
    @Override
    public final void onClick(View view) {
        ImageView imageView = BlendActivity.overlayView;
        // Selected tab is white (-1); the other is light grey (-3355444).
        this.firstTab.setTextColor(-1);
        this.secondTab.setTextColor(-3355444);
        // The reverse of BlendTabClickListener: opacity bar VISIBLE, border bar INVISIBLE, so each
        // keeps its layout space.
        BlendActivity.opacitySeekBar.setVisibility(0);
        BlendActivity.borderSeekBar.setVisibility(4);
    }
}
