/*
 * Click listener that shows the erase screen's background tool controls. Unlike
 * EraseModeClickListener, it changes neither toolMode nor the brush mode.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;

public final class ShowToolbarClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override
    public final void onClick(View view) {
        // Selects tool 8 and makes both bars visible.
        this.activity.selectTool(8);
        this.activity.bgButtons.setVisibility(View.VISIBLE);
        this.activity.bottomBar.setVisibility(View.VISIBLE);
    }

    public ShowToolbarClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
