/* Stand-in for the ad aggregation SDK's helpers (an ad service, not rebuilt): converts between pixels and dp by the display density. */
package com.seldeno.sdk.core.util;

import android.content.Context;

public class AggUtil {
    public static int pxToDip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
