/*
 * The checks run in a fixed order on the main thread: a finishing activity cancels first, then an
 * unreadable file reports 106, then a missing or refusing platform reports 102, and only after
 * that comes success; only the cancel and success branches clear LoginManager.handler and
 * LoginManager.registry here.
 */
package app.login;

import android.app.Activity;

import app.login.callback.LoginCallbackRegistry;
import app.login.callback.LoginCallbacks;
import app.login.result.ShareMedia;

import com.app.auth.login.error.LoginError;

import java.io.File;

/**
 * Runs a share on the SDK's executor: checks that the picture can be read, then hands it to the
 * platform registered for the target on the main thread and reports through the registry; a share
 * whose screen was left before then is cancelled.
 */
public final class LoginTask implements Runnable {
    /** No registered platform, or its app is not installed. */
    public static final int CODE_NOT_INSTALLED = 102;
    /** The picture cannot be read: the storage read permission is missing. */
    public static final int CODE_NO_READ = 106;

    public final Activity activity;
    public final ShareMedia media;
    public final LoginCallbackRegistry registry;
    public final int target;

    public LoginTask(Activity activity, ShareMedia media, LoginCallbackRegistry registry, int target) {
        this.activity = activity;
        this.media = media;
        this.registry = registry;
        this.target = target;
    }

    @Override
    public void run() {
        // The file check runs before runOnUiThread, on whatever thread calls run, and its result
        // is kept in a final local so the lambda can read it.
        final boolean readable = new File(media.path).canRead();
        activity.runOnUiThread(() -> {
            LoginHandler platform = LoginManager.INSTANCE.handlerFor(target);
            // handler is stored even when the lookup returns null or the activity is finishing; in
            // the cancel and success branches finish() sets it back to null.
            LoginManager.handler = platform;
            LoginCallbacks callbacks = registry.getCallbacks();
            if (activity.isFinishing()) {
                // The screen was left before the share could start.
                if (callbacks.onCancel != null) callbacks.onCancel.invoke();
                LoginManager.INSTANCE.finish(activity);
                LoginManager.registry = null;
            } else if (!readable) {
                new LoginCompletion(activity).invoke(new LoginError(CODE_NO_READ));
            } else if (platform == null || !platform.share(activity, media, target)) {
                new LoginCompletion(activity).invoke(new LoginError(CODE_NOT_INSTALLED));
            } else {
                if (callbacks.onSuccess != null) callbacks.onSuccess.invoke();
                LoginManager.INSTANCE.finish(activity);
                LoginManager.registry = null;
            }
        });
    }
}
