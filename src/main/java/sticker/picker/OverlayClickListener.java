/*
 * Click handler for one item of an OverlayAdapter: it makes that item the adapter's selection.
 */
package sticker.picker;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {
    public final OverlayAdapter adapter;
    public final int position;

    public OverlayClickListener(OverlayAdapter overlayAdapter, int i) {
        this.adapter = overlayAdapter;
        this.position = i;
    }

    // Move the selection here and redraw both the old and the new item.
    @Override
    public final void onClick(View view) {
        OverlayAdapter overlayAdapter = adapter;
        int i = position;
        // The previous position is kept before the overwrite, so both items repaint. Going from 0
        // to 3 refreshes items 0 and 3, and clicking the current item refreshes it twice.
        int oldPosition = overlayAdapter.selectedPosition;
        overlayAdapter.selectedPosition = i;
        overlayAdapter.notifyItemChanged(oldPosition);
        overlayAdapter.notifyItemChanged(overlayAdapter.selectedPosition);
    }
}
