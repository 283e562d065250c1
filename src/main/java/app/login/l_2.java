package app.login;

import android.content.Context;

/**
 * The SDK's configuration, filled in by MyApplication.
 */
public final class l_2 {
    /** Cache folder path. */
    public String h;
    /** App name shown by the platforms. */
    public String b;
    /** Weibo redirect address. */
    public String f;
    /** Weibo scope. */
    public String g_3;
    public boolean a_4;
    public boolean debug;
    public String qqAppId;
    public String wxAppId;
    public String wxAppSecret;

    public l_2(Context context) {
    }

    public l_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    public l_2 b(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public l_2 c(String wxAppId, String wxAppSecret) {
        this.wxAppId = wxAppId;
        this.wxAppSecret = wxAppSecret;
        return this;
    }
}
