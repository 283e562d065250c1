/* Stand-in for the Pangle/CSJ ad SDK (an ad service, not rebuilt): a native ad, rendered as a plain view marked as an ad at the size asked for. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public final Context context;
    public final AdSlot slot;
    public ExpressAdInteractionListener listener;
    public TTAdDislike.DislikeInteractionCallback dislike;

    public TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    /** Builds the ad view and reports it rendered at the slot's size in dp, then shown. */
    public void render() {
        // A grey label stands in for the SDK's own rendered ad view, and success is reported at
        // once.
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        if (listener == null) return;
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight > 0 ? slot.expressHeight : slot.expressWidth / 2f);
        listener.onAdShow(view, 0);
    }
}
