package app.listener;

import android.content.Intent;

import com.dalritor.activity.SaveActivity;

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
        Intent intent = new Intent(activity, SaveActivity.class);
        intent.putExtra("imageUri", activity.imagePath);
        intent.putExtra("path", activity.imagePath);
        activity.progressDialog.dismiss();
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onRewardFinished() {
        onComplete();
    }
}
