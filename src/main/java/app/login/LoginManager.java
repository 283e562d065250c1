/*
 * Single shared registry of share platforms and of the share in progress: SocialSdk adds
 * platforms, LoginTask looks one up by target and stores it in handler, and the single-thread
 * executor runs whatever is submitted to it one task at a time, in submission order.
 */
package app.login;

import android.app.Activity;

import app.login.callback.LoginCallbackRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the registered platforms and the state of the share in progress.
 */
public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();
    /** Callbacks of the share in progress; cleared once it completes. */
    public static LoginCallbackRegistry registry;
    public static kotlin.jvm.functions.Function0<kotlin.Unit> cancelCallback;
    /** The platform handling the share in progress. */
    public static LoginHandler handler;
    public final List<LoginHandler> handlers = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ExecutorService getExecutor() {
        return executor;
    }

    /** The registered platform that serves the target, or null. */
    public LoginHandler handlerFor(int target) {
        // The first registered platform that answers true wins, so registration order decides
        // which one is used when two serve the same target.
        for (LoginHandler candidate : handlers) {
            if (candidate.handles(target)) return candidate;
        }
        return null;
    }

    /** Ends the share in progress; the calling activity stays open. */
    public void finish(Activity activity) {
        handler = null;
    }
}
