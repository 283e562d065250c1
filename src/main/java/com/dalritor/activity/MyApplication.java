/*
 * Sets up process-wide services once, in a fixed order, when the process starts. Crash reporting
 * through CrashReport comes first, with a channel, version and package strategy, followed by
 * TCAgent analytics, a VM policy, the social login SDK with a cache folder under the external
 * cache, and finally ADManager. The static initializer enables vector drawables from resources
 * before any activity is created, and attachBaseContext installs MultiDex before onCreate runs.
 */
package com.dalritor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import app.login.SocialConfig;
import app.login.SocialSdk;

import com.seldeno.sdk.core.managers.ADManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.io.File;

public class MyApplication extends MultiDexApplication {

    public String buglyAppId = "YOUR_BUGLY_APP_ID";
    public String tdAppId = "YOUR_TALKINGDATA_APP_ID";

    /*
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("yingyongbao"); // 设置渠道
        strategy.setAppVersion("1.0"); // App的版本
        strategy.setAppPackageName("com.dalritor.ps"); // App的包名
        // 初始化Bugly
        CrashReport.initCrashReport(this, buglyAppId, false, strategy);

        TCAgent.LOG_ON = true;//启用日志
        TCAgent.init(this, tdAppId, "yingyongbao");

        // On Android 7.0 and later this replaces the process VM policy with one built only from
        // file URI exposure detection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }

        // The socialgo folder is created when its path is missing or reports zero length; mkdirs
        // leaves an existing directory in place. If getExternalCacheDir returns null, File treats
        // "socialgo" as a relative path.
        File file = new File(getExternalCacheDir(), "socialgo");
        String cachePath = file.getAbsolutePath();
        if (TextUtils.isEmpty(cachePath) || !new File(cachePath).exists() || !((new File(cachePath).length() > 0L))) {
            file.mkdirs();
        }
        String cacheDirPath = file.getAbsolutePath();
        SocialConfig config = new SocialConfig(null);
        config.cacheDirPath = cacheDirPath;
        config.appName = "android_app";
        config.weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";
        config.weiboScope = "all";
        config.a_4 = false;
        config.debug(false);
        config.qqAppId("YOUR_QQ_APP_ID");
        config.wechatApp("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // 初始化sdk
        SocialSdk sdk = SocialSdk.INSTANCE;
        sdk.init(config);
        sdk.register(new c.k.a.d.b.a());
        sdk.register(new c.k.a.c.b.a());
        sdk.register(new c.k.a.a.a.a_2());

        com.seldeno.sdk.core.managers.ADManager admgr=ADManager.getInstance(this);
        admgr.InitInApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // the SDKs above are initialised.
        MultiDex.install(this);
    }

    /**
     * Static, so it lives as long as the process and is shared by every class that reads it.
     */
    public static Bitmap sharedBitmap;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
