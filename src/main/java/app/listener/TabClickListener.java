/*
 * Click handler shared by the adjustment labels; it passes the tapped view itself so that
 * showAdjustBlock can tell which label was tapped.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.BackgroundActivity;

/**
 * A tap on an adjustment label shows that label's block.
 */
public final class TabClickListener implements View.OnClickListener {
    public final BackgroundActivity activity;

    public TabClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showAdjustBlock(view);
    }
}
