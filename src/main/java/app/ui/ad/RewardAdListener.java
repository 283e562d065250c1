/*
 * Relays reward-video playback events. Closing the ad or a video error tells the callback that the
 * reward flow is finished. Completing, skipping or a video error starts loading the next reward
 * video through CsjAdHelper.loadRewardVideo, which does nothing while another load is in progress.
 */
package app.ui.ad;

import android.app.Activity;

import app.listener.RewardFinishListener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final CsjAdHelper.RewardCallback callback;
    public final Activity activity;

    public RewardAdListener(CsjAdHelper.RewardCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
    }

    public void onAdVideoBarClick() {
    }

    // 广告关闭
    public void onAdClose() {
        ((RewardFinishListener) this.callback).onRewardFinished();
    }

    public void onVideoComplete() {
        CsjAdHelper.loadRewardVideo(this.activity);
    }

    public void onVideoError() {
        // The reload is requested before the callback is told the flow is finished.
        CsjAdHelper.loadRewardVideo(this.activity);
        ((RewardFinishListener) this.callback).onRewardFinished();
    }

    public void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
    }

    public void onSkippedVideo() {
        CsjAdHelper.loadRewardVideo(this.activity);
    }
}
