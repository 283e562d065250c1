/*
 * Acts as the one-argument failure handler of a login flow. It reads the failure callback out of
 * LoginManager's static registry, then finishes the given activity and resets LoginManager's
 * static cancel callback and registry.
 */
package app.login;

import android.app.Activity;

import app.login.callback.LoginCallbackRegistry;
import app.login.callback.LoginCallbacks;
import com.app.auth.login.error.LoginError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a login failure: passes the error to the registered failure callback,
 * finishes the activity and clears the pending login state.
 */
public final class LoginCompletion extends kotlin.jvm.internal.Lambda<Unit> implements Function1<LoginError, Unit> {
    public final Activity activity;

    public LoginCompletion(Activity activity) {
        // super(1) records the lambda's arity of one parameter.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(LoginError error) {
        Intrinsics.checkNotNullExpressionValue(error, "it");
        LoginManager loginManager = LoginManager.INSTANCE;
        LoginCallbackRegistry registry = LoginManager.registry;
        // Any null link in registry, callbacks or onFailure only skips the notification; finishing
        // and clearing below still run.
        if (registry != null) {
            LoginCallbacks callbacks = registry.getCallbacks();
            if (callbacks != null) {
                Function1<? super LoginError, Unit> onFailure = callbacks.onFailure;
                if (onFailure != null) {
                    onFailure.invoke(error);
                }
            }
        }
        loginManager.finish(this.activity);
        // Cleared only after the callback and finish, so the registry stays readable while the
        // failure handler runs.
        LoginManager.cancelCallback = null;
        LoginManager.registry = null;
        return Unit.INSTANCE;
    }
}
