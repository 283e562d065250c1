/* Stand-in for the Pangle/CSJ ad SDK (an ad service, not rebuilt): a reward video that, when shown, reports show, video complete, reward and close. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String message);

        void onSkippedVideo();
    }

    public RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener == null) return;
        // Reports all of these at once and always grants the reward, while the real SDK plays a
        // video first.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "reward", 0, "");
        listener.onAdClose();
    }
}
