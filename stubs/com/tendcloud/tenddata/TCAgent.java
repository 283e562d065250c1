/* Stand-in for the TalkingData analytics SDK (an outside service, not rebuilt): records only that it was started. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON;
    public static void init(Context context, String appId, String channel) {
        if (LOG_ON) Log.d("TCAgent", "init " + appId + " " + channel);
    }
}
