/*
 * Lazily created, process-wide ad manager: the first init builds it from the application context,
 * so no activity is held, and later calls are ignored even when they pass another app id.
 */
package app.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Starts the ad SDK once per process and hands out its manager.
 */
public final class AdManagerHolder {
    public static TTAdManager manager;

    public static synchronized void init(Context context, String appId) {
        if (manager == null) {
            manager = new TTAdManager(context.getApplicationContext(), appId);
        }
    }

    /** The manager, or null before init. */
    public static TTAdManager get() {
        return manager;
    }
}
