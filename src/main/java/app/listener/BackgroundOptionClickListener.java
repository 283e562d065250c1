package app.listener;

import android.view.View;

import com.dalritor.activity.BackgroundActivity;

public class BackgroundOptionClickListener implements View.OnClickListener {
    public final BackgroundActivity.FontAdapter holder;
    public final int index;

    public BackgroundOptionClickListener(BackgroundActivity.FontAdapter fontAdapter, int i) {
        this.holder = fontAdapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        BackgroundActivity.FontAdapter fontAdapter = this.holder;
        // Each refreshItem call runs while selectedPosition still equals the position passed: old
        // first, then new.
        fontAdapter.notifyItemChanged(fontAdapter.selectedPosition);
        BackgroundActivity.FontAdapter fontAdapter2 = this.holder;
        int i = this.index;
        fontAdapter2.selectedPosition = i;
        fontAdapter2.notifyItemChanged(i);
    }
}
