package app.login;

import android.app.Activity;

import app.login.callback.LoginCallbackRegistry;
import app.login.callback.LoginCallbacks;
import com.app.auth.login.error.LoginError;

import k.i_2;
import k.n.b.l_2;
import k.n.c.g;

/**
 * Handles a login failure: passes the error to the registered failure callback,
 * finishes the activity and clears the pending login state.
 */
public final class LoginCompletion extends k.n.c.h implements l_2<LoginError, i_2> {
    public final Activity $activity;

    public LoginCompletion(Activity activity) {
        super(1);
        this.$activity = activity;
    }

    @Override
    public final i_2 d(LoginError error) {
        g.f(error, "it");
        LoginManager loginManager = LoginManager.instance;
        LoginCallbackRegistry registry = LoginManager.registry;
        // Registry, callbacks and the failure handler may each be null. A missing one only skips
        // the callback, never the cleanup below.
        if (registry != null) {
            LoginCallbacks callbacks = registry.getCallbacks();
            if (callbacks != null) {
                l_2<? super LoginError, i_2> onFailure = callbacks.onFailure;
                if (onFailure != null) {
                    i_2 result = onFailure.d(error);
                }
            }
        }
        // Cleanup runs on every path, and always after the failure callback has returned.
        loginManager.finish(this.$activity);
        LoginManager.cancelCallback = null;
        LoginHandler handler = LoginManager.handler;
        // With the registry cleared, a later completion finds no callbacks to report to.
        LoginManager.registry = null;
        return i_2.a;
    }
}
