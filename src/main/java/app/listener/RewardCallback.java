/*
 * Reward-video callback that opens the save screen once the video is done, whether it is told
 * through onComplete or through onRewardFinished.
 */
package app.listener;

import app.ui.ad.CsjAdHelper;

/**
 * Continues a save after the reward video, as the no-ad branch of saveScreenshot does.
 */
public final class RewardCallback implements CsjAdHelper.RewardCallback, RewardFinishListener {
    public final SaveScreenshotActivity activity;

    public RewardCallback(SaveScreenshotActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {
        activity.openSaveActivity();
    }

    @Override
    public void onRewardFinished() {
        onComplete();
    }
}
