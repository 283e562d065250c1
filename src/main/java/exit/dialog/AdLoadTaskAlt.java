/*
 * Runnable that loads a native ad into the stored layout through CsjAdHelper, and does nothing
 * while the helper's sdkInitialized flag is false.
 */
package exit.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ui.ad.CsjAdHelper;

public final class AdLoadTaskAlt implements Runnable {
    public final Activity activity;
    public final LinearLayout adLayout;

    public AdLoadTaskAlt(Activity activity, LinearLayout linearLayout) {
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
