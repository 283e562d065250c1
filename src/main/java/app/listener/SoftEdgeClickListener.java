/*
 * Click handler that toggles soft edges on the erase screen; the flag lives on the activity, and
 * the button's look follows it.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.ps.R;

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
        // The selected state and the icon are both set from the new flag value, so they always
        // match it after a tap.
        view.setSelected(activity.blurEnabled);
        activity.softEdgeButton.setImageResource(activity.blurEnabled ? R.drawable.ic_soft_select_icon : R.drawable.ic_soft_icon);
    }
}
