package app.listener;

import com.dalritor.activity.MainActivity;

import app.ui.ad.CsjAdHelper;

public final class MainStartRunnable implements Runnable {
    public final MainActivity activity;

    // 构造函数，传入一个MainActivity实例作为参数
    public MainStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 实现了Runnable接口，把广告加载到MainActivity的adsLayout中
     */
    @Override
    public final void run() {
        // Fills MainActivity's ads_layout with a native ad through CsjAdHelper each time it runs.
        CsjAdHelper.loadNativeAd(this.activity.ads_layout);
    }
}
