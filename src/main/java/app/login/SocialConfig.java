/*
 * Plain holder for share-platform settings; the setters shown return this so calls can be chained,
 * and any field left unset stays null or false.
 */
package app.login;

import android.content.Context;

/**
 * The SDK's configuration, filled in by MyApplication.
 */
public final class SocialConfig {
    public String cacheDirPath;
    /** App name shown by the platforms. */
    public String appName;
    public String weiboRedirectUrl;
    public String weiboScope;
    public boolean a_4;
    public boolean debug;
    public String qqAppId;
    public String wxAppId;
    public String wxAppSecret;

    public SocialConfig(Context context) {
    }

    public SocialConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SocialConfig qqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    /**
     * Sets the id and the secret together, replacing any earlier pair.
     */
    public SocialConfig wechatApp(String wxAppId, String wxAppSecret) {
        this.wxAppId = wxAppId;
        this.wxAppSecret = wxAppSecret;
        return this;
    }
}
