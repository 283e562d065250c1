/*
 * Posted by CsjAdHelper.scheduleRetry to reload a native ad into a container after a delay.
 */
package app.ui.ad;

import android.view.ViewGroup;

public final class RetryRunnable implements Runnable {

    public final ViewGroup container;

    @Override
    public final void run() {
        ViewGroup viewGroup = this.container;
        if ("csj_native".equals(viewGroup.getTag())) {
            // The tag is cleared first, so several retries queued for one container start only one
            // load.
            viewGroup.setTag("");
            CsjAdHelper.loadNativeAd(viewGroup);
        }
    }

    public RetryRunnable(ViewGroup viewGroup) {
        this.container = viewGroup;
    }
}
