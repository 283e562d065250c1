/*
 * Runnable that, when run, asks CsjAdHelper to load a native ad into the stored layout, but only
 * if the helper's sdkInitialized flag is already true; otherwise the layout stays empty.
 */
package exit.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ui.ad.CsjAdHelper;

public final class AdLoadTask implements Runnable {
    public final Activity activity;
    public final LinearLayout adLayout;

    public AdLoadTask(Activity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.adLayout = linearLayout;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = this.adLayout;
        // The flag is read when the task runs, not when it is built, so a flag set in between
        // still lets the ad load.
        if (CsjAdHelper.sdkInitialized) {
            CsjAdHelper.loadNativeAd(linearLayout);
        }
    }
}
