/*
 * Runnable that moves the splash screen on to the main screen by calling jumpToMain; when it runs
 * is decided by whoever schedules it.
 */
package app.core.listener;

import com.dalritor.activity.SplashActivity;

public final class DelayedNavigationRunnable implements Runnable {
    public final SplashActivity activity;

    public DelayedNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.jumpToMain();
    }
}
