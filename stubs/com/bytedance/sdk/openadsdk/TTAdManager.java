/* Stand-in for the Pangle/CSJ ad SDK (an ad service, not rebuilt): the manager the app's holder hands out. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

public class TTAdManager {
    public TTAdManager(Context context, String appId) {
    }

    /** Asks for no permission: the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }

    /** Loads at once: a native ad for each request and a reward video that is cached right away. */
    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                // Answers at once with one ad and never calls onError, while the real SDK loads
                // over the network and calls back later.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        };
    }
}
