/*
 * Runnable that restores the erase screen after a flood fill: the spinner hides, the threshold
 * controls come back and touches are accepted again.
 */
package app.listener;

import android.view.View;
import android.view.WindowManager;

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
        // Every step changes views, so this has to run on the main thread.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.thresholdContainer.setVisibility(View.VISIBLE);
        activity.thresholdSeekBar.setEnabled(true);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Redraws the image last so the result of the fill shows.
        activity.imageView.invalidate();
    }
}
