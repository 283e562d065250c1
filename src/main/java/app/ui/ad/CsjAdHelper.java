/*
 * Loads and shows native express ads inside a caller's container, and preloads reward videos. A
 * native load creates a slot sized from the container, renders the first ad, resizes the container
 * in its LinearLayout parent and reloads 30 s after each show. On load error, dislike or refusal,
 * the container is tagged "csj_native" and a RetryRunnable is posted 15 s later. Reward loading is
 * guarded by a static flag so that only one request is in flight.
 */
package app.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.sdk.AdManagerHolder;

import com.seldeno.sdk.core.util.AggUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * @noinspection unused
 */
public class CsjAdHelper {
    public static boolean sdkInitialized;
    public static TTRewardVideoAd rewardVideoAd;
    public static boolean rewardLoading;

    /**
     * The runnable reloads only if the container's tag still reads "csj_native" when it fires, so
     * a retry is a no-op unless a caller set that tag.
     */
    public static void scheduleRetry(ViewGroup viewGroup) {
        viewGroup.postDelayed(new RetryRunnable(viewGroup), 15 * 1000L);
    }

    public static void loadNativeAd(final ViewGroup container) {
        // The SDK is initialised on every load before an ad loader is created from it.
        AdManagerHolder.init(container.getContext(), "YOUR_APP_ID");
        TTAdNative adNative = AdManagerHolder.get().createAdNative(container.getContext());
        AdSlot.Builder supportDeepLink = new AdSlot.Builder().setCodeId("YOUR_NATIVE_CODE_ID").setSupportDeepLink(true).setAdCount(1);
        double d = 0.8;
        // The image size is 80% of the container's pixel size, so 1000×500 px asks for 800×400,
        // while the express size is the full container converted to dp. The container must already
        // be laid out, or both sizes are 0.
        supportDeepLink.setImageAcceptedSize((int) (((double) container.getWidth()) * d), (int) (((double) container.getHeight()) * d)).setExpressViewAcceptedSize(AggUtil.pxToDip(container.getContext(), container.getWidth()), AggUtil.pxToDip(container.getContext(), container.getHeight()));
        adNative.loadNativeExpressAd(supportDeepLink.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String str) {
                Log.e("ADHelper", "CSJ NativeAD Failed to load ad. code= " + i + " msg= " + str);
                // The tag is set before posting the retry so that RetryRunnable sees it and
                // reloads.
                container.setTag("csj_native");
                CsjAdHelper.scheduleRetry(container);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e("ADHelper", "CSJ NativeAD onNativeExpressAdLoad");
                if (list.size() == 0) {
                    // An empty result schedules no retry, so loading stops here for this
                    // container.
                    return;
                }
                TTNativeExpressAd tTNativeExpressAd = list.get(0);
                // 设置广告互动监听回调
                tTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    public void onAdClicked(View view, int i) {
                    }

                    public void onAdShow(View view, int i) {
                        // Each show queues another full load 30 s later without checking the tag,
                        // so reloading continues for as long as ads keep being shown.
                        container.postDelayed(() -> loadNativeAd(container), 30 * 1000L);
                    }

                    public void onRenderFail(View view, String str, int i) {
                        CsjAdHelper.scheduleRetry(container);
                    }

                    public void onRenderSuccess(View view, float width, float height) {
                        container.removeAllViews();
                        // Width is taken as is, but height is divided by 1.4 and rounded half up
                        // before the dp-to-px conversion: a 280 dp height becomes 200.5, which
                        // truncates to 200 dp.
                        int dipToPx = AggUtil.dipToPx(container.getContext(), (int) width);
                        double d = height / 1.4f;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dipToPx, AggUtil.dipToPx(container.getContext(), (int) (d + 0.5d)));
                        params.gravity = Gravity.CENTER;
                        ((LinearLayout) container.getParent()).updateViewLayout(container, params);
                        // Old views are cleared first, so the container holds only the new ad,
                        // full width and wrapped height.
                        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                });
                // The container's context must be an Activity for this cast.
                tTNativeExpressAd.setDislikeCallback((Activity) container.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    public void onSelected(int i, String str) {
                        Log.e("ADHelper", "点击 点击 " + str);
                        // A dislike removes the ad at once and tags the container so that a fresh
                        // ad loads 15 s later.
                        container.removeAllViews();
                        container.setTag("csj_native");
                        CsjAdHelper.scheduleRetry(container);
                    }

                    public void onCancel() {
                    }

                    public void onRefuse() {
                        Log.e("ADHelper", "onRefuse");
                        container.setTag("csj_native");
                        // A refusal keeps the current ad on screen but still queues a tagged
                        // retry.
                        CsjAdHelper.scheduleRetry(container);
                    }
                });
                // Rendering is asynchronous and ends in onRenderSuccess or onRenderFail above.
                tTNativeExpressAd.render();
            }
        });
    }

    public static void loadRewardVideo(final Activity activity) {
        // Set before the request and cleared only on error or once the video is cached, so
        // overlapping calls do nothing meanwhile.
        if (rewardLoading) {
            return;
        }
        rewardLoading = true;
        AdManagerHolder.init(activity, "YOUR_APP_ID");
        AdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder().setCodeId("YOUR_REWARD_CODE_ID").setSupportDeepLink(true).setRewardName("金币").setRewardAmount(3).setUserID("user123").setImageAcceptedSize(720, 1280).setMediaExtra("media_extra").setOrientation(1).setExpressViewAcceptedSize(360.0f, 720.0f).build(), new TTAdNative.RewardVideoAdListener() {
            public void onError(int i, String str) {
                Log.e("ADHELPER", "csj rewardVideo load Error " + i + str);
                rewardLoading = false;
            }

            // 广告视频加载
            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                // The loaded ad is stored statically while the flag stays set, so no second load
                // starts until caching finishes.
                rewardVideoAd = tTRewardVideoAd;
            }

            public void onRewardVideoCached() {
                rewardLoading = false;
            }
        });
    }

    public interface RewardCallback {
    }
}
