package app.listener;

import android.view.View;
import android.widget.TextView;

import com.dalritor.activity.EraseActivity;

public final class TabSwitchClickListener implements View.OnClickListener {
    public final EraseActivity activity;
    public final TextView firstTab;
    public final TextView secondTab;

    // 构造函数，传入EraseActivity对象，以及两个TextView组件
    public TabSwitchClickListener(EraseActivity eraseActivity, TextView textView, TextView textView2) {
        this.activity = eraseActivity;
        this.firstTab = textView;
        this.secondTab = textView2;
    }

    // 当点击事件触发时调用
    @Override
    public final void onClick(View view) {
        EraseActivity eraseActivity = this.activity;
        TextView textView = this.firstTab;
        TextView textView2 = this.secondTab;

        // 修改UI状态
        eraseActivity.offsetSeekBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the seek bar's layout space, so surrounding views do not shift.
        eraseActivity.widthSeekBar.setVisibility(View.INVISIBLE);
        // -1 is opaque white for the selected tab; -3355444 (0xFFCCCCCC) greys the other one.
        textView.setTextColor(-1);
        textView2.setTextColor(-3355444);
    }
}
