/*
 * Contract for a share platform: handles says whether it serves a target number, and share passes
 * the media to it; LoginManager.handlerFor asks the registered platforms in order.
 */
package app.login;

import android.app.Activity;

import app.login.result.ShareMedia;

/**
 * A platform registered with the SDK (WeChat, QQ, Weibo). LoginTask picks the one that serves the
 * share target.
 */
public interface LoginHandler {
    boolean handles(int target);

    /**
     * Hands the media to the platform's app. Returns false when no such app can take it.
     */
    boolean share(Activity activity, ShareMedia media, int target);
}
