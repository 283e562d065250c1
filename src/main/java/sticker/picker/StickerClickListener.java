package sticker.picker;

import android.view.View;

/**
 * Click handler for one item of a StickerAdapter: it makes that item the adapter's selection.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter stickerAdapter, int i) {
        this.adapter = stickerAdapter;
        this.position = i;
    }

    // Move the selection here and redraw both the old and the new item.
    @Override
    public final void onClick(View view) {
        StickerAdapter stickerAdapter = adapter;
        int i = position;
        // The previous position is saved before the overwrite so both items repaint. Going from 1
        // to 4 refreshes items 1 and 4, and clicking the current item refreshes it twice.
        int oldPosition = stickerAdapter.selectedPosition;
        stickerAdapter.selectedPosition = i;
        stickerAdapter.notifyItemChanged(oldPosition);
        stickerAdapter.notifyItemChanged(stickerAdapter.selectedPosition);
    }
}
