/* Stand-in for the Pangle/CSJ ad SDK (an ad service, not rebuilt): what an ad request asks for. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public int adCount = 1;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * This stub drops this argument and those of the reward, user, extra and orientation
         * setters below, unlike the SDK's builder, which keeps each one in the built slot.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
