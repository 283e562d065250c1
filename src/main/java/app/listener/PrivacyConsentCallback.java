/*
 * Callback for the splash screen's stat response. Whatever the answer, it marks the splash as
 * loaded, stores showAd in preferences and copies it into privacyAccepted and into
 * CsjAdHelper.sdkInitialized, the switch SaveScreenshotActivity checks before using reward videos.
 */
package app.listener;

import android.content.SharedPreferences;

import com.dalritor.activity.SplashActivity;

import app.ui.StatResponse;
import app.ui.ad.CsjAdHelper;

public final class PrivacyConsentCallback implements StatResponse.StatCallback {
    public final SplashActivity activity;
    public final SharedPreferences.Editor editor;

    public final void onResult(boolean showAd) {
        SplashActivity splashActivity = this.activity;
        SharedPreferences.Editor editor = this.editor;
        splashActivity.adLoaded = true;
        editor.putBoolean("showAd", showAd).apply();
        splashActivity.privacyAccepted = showAd;
        CsjAdHelper.sdkInitialized = showAd;
    }

    public PrivacyConsentCallback(SplashActivity splashActivity, SharedPreferences.Editor editor) {
        this.activity = splashActivity;
        this.editor = editor;
    }
}
