package app.listener;

import i.b.c.g;

import org.jetbrains.annotations.NotNull;

import app.login.LoginCallbackAdapter;
import app.login.LoginManager;
import app.login.LoginTask;
import app.login.callback.LoginCallbacks;
import app.login.result.ShareMedia;

public final class ShareHelper {

    /**
     * Sets up fresh callbacks, makes them the active callback, then runs onStart synchronously
     * before the share task is queued on the executor.
     */
    public final void share(@NotNull g context, @NotNull ShareMedia shareMedia, int i) {
        k.n.c.g.e(context, "context");
        k.n.c.g.e(shareMedia, "shareMedia");
        LoginManager loginManager = LoginManager.INSTANCE;
        ShareConfigLambda listener = new ShareConfigLambda(context);
        k.n.c.g.f(shareMedia, "entity");
        k.n.c.g.f(listener, "listener");
        LoginCallbacks callbacks = new LoginCallbacks();
        LoginCallbackAdapter callbackAdapter = new LoginCallbackAdapter(callbacks);
        listener.d(callbackAdapter);
        // This is set before the task is queued, so a result from the task finds these callbacks.
        LoginManager.activeCallback = callbackAdapter;
        k.n.b.p_2 onStart = callbacks.onStart;
        if (onStart != null) {
            onStart.b(i, shareMedia);
        }
        loginManager.getExecutor().execute(new LoginTask(context, shareMedia, callbackAdapter, i));
    }

    @NotNull
    public final ShareMedia fromCompoundPath(@NotNull String compoundPath) {
        k.n.c.g.e(compoundPath, "compoundPath");
        return ShareMedia.CREATOR.parse(compoundPath);
    }
}
