/*
 * Runs a task once, after the view's next global layout pass, then unregisters itself. Any
 * exception the task throws is logged, not propagated.
 */
package app.ui.widget;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Callable;

public final class SeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final Callable task;

    public SeekBarLayoutListener(View view, Callable task) {
        this.view = view;
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before calling the task keeps it to one run, even if the task
        // triggers another layout pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            task.call();
        } catch (Exception e) {
            Log.e("SeekBarCompat", "onGlobalLayout " + e.toString());
        }
    }
}
