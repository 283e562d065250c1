/*
 * Single-method callback; RewardCallback implements it to continue a save.
 */
package app.listener;

/**
 * Told when the reward video has closed.
 */
public interface RewardFinishListener {
    void onRewardFinished();
}
