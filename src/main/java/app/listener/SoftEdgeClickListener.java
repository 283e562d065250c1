package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;

/**
 * Switches soft edges: every stroke's paint then blurs its edge by 10 instead of 1.
 */
public final class SoftEdgeClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public SoftEdgeClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.blurEnabled = !activity.blurEnabled;
        view.setSelected(activity.blurEnabled);
    }
}
