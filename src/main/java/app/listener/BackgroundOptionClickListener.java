package app.listener;

import android.view.View;

import com.dalritor.activity.BackgroundActivity;

public class BackgroundOptionClickListener implements View.OnClickListener {
    public final BackgroundActivity.FontAdapter holder;
    public final int index;

    public BackgroundOptionClickListener(BackgroundActivity.FontAdapter fontAdapter, int index) {
        this.holder = fontAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The old row is refreshed before the selection moves, then the new one.
        holder.notifyItemChanged(holder.selectedPosition);
        holder.selectedPosition = this.index;
        holder.notifyItemChanged(this.index);
    }
}
