/*
 * Click handler for one item of a BackgroundAdapter: it makes that item the adapter's selection.
 */
package sticker.picker;

import android.view.View;

public final class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundClickListener(BackgroundAdapter backgroundAdapter, int i) {
        this.adapter = backgroundAdapter;
        this.position = i;
    }

    // Move the selection here and redraw both the old and the new item.
    @Override
    public final void onClick(View view) {
        BackgroundAdapter backgroundAdapter = this.adapter;
        int i = this.position;
        // The old position is read before it is overwritten, so both items get redrawn. Moving
        // from 2 to 5 refreshes items 2 and 5, and clicking the selected item refreshes it twice.
        int oldPosition = backgroundAdapter.selectedPosition;
        backgroundAdapter.selectedPosition = i;
        backgroundAdapter.notifyItemChanged(oldPosition);
        backgroundAdapter.notifyItemChanged(backgroundAdapter.selectedPosition);
    }
}
