/*
 * Moves a BlendActivity.FontAdapter's selection to the index fixed at construction and asks the
 * adapter to redraw both rows.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.BlendActivity;

public final class ColorIndexClickListener implements View.OnClickListener {
    // 定义成员变量：FontAdapter对象、索引值
    public final BlendActivity.FontAdapter holder;
    public final int index;

    // 构造函数，传入FontAdapter对象和索引值
    public ColorIndexClickListener(BlendActivity.FontAdapter fontAdapter, int i) {
        this.holder = fontAdapter;
        this.index = i;
    }

    /**
     * 点击item时，更新adapter中的selectedPosition，并刷新新、旧选中位置的item。
     *
     * @param view 点击的item视图
     */
    @Override
    public final void onClick(View view) {
        BlendActivity.FontAdapter holder = this.holder;
        int i = this.index;
        // The old index is saved before it is overwritten, so both rows refresh. For example,
        // moving from 2 to 5 notifies row 2 and then row 5, and clicking 5 again notifies row 5
        // twice.
        int i3 = holder.selectedPosition;
        holder.selectedPosition = i;
        holder.notifyItemChanged(i3);
        holder.notifyItemChanged(holder.selectedPosition);
    }
}
