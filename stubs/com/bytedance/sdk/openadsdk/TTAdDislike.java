/* Stand-in for the Pangle/CSJ ad SDK (an ad service, not rebuilt): the dislike menu of an ad. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
