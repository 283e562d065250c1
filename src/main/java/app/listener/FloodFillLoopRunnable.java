package app.listener;

import com.dalritor.activity.EraseActivity;

/**
 * Ends a flood fill by undoing what showProgress() did.
 */
public final class FloodFillLoopRunnable implements Runnable {
    public final EraseActivity activity;

    public FloodFillLoopRunnable(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(4);
        activity.thresholdContainer.setVisibility(0);
        activity.thresholdSeekBar.setEnabled(true);
        activity.getWindow().clearFlags(16);
        activity.imageView.invalidate();
    }
}
