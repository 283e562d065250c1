/* Stand-in for the Pangle/CSJ ad SDK (an ad service, not rebuilt): loads ads for a slot. */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);

    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);
}
