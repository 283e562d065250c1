/*
 * Click handler for the width tab on the erase screen: it shows the width bar in place of the
 * offset bar and marks the width label as the chosen one.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalritor.activity.EraseActivity;

/**
 * The width tab: the reverse of TabSwitchClickListener.
 */
public final class SizeClickListener implements View.OnClickListener {
    public final EraseActivity activity;
    public final TextView offsetTab;
    public final TextView sizeTab;

    public SizeClickListener(EraseActivity eraseActivity, TextView offsetTab, TextView sizeTab) {
        this.activity = eraseActivity;
        this.offsetTab = offsetTab;
        this.sizeTab = sizeTab;
    }

    @Override
    public final void onClick(View view) {
        activity.widthSeekBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the offset bar's space, so the layout does not shift when tabs change;
        // white marks the chosen tab and light gray the other one.
        activity.offsetSeekBar.setVisibility(View.INVISIBLE);
        sizeTab.setTextColor(Color.WHITE);
        offsetTab.setTextColor(Color.LTGRAY);
    }
}
