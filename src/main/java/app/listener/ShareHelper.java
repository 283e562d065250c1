/*
 * Entry point for sharing. share builds fresh callbacks, lets ShareConfigLambda fill them through
 * a registry adapter, and publishes that registry on LoginManager. It then fires the start hook at
 * once and runs a LoginTask on the manager's executor. fromCompoundPath rebuilds a ShareMedia from
 * its packed path string.
 */
package app.listener;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

import app.login.CallbackRegistryImpl;
import app.login.LoginManager;
import app.login.LoginTask;
import app.login.callback.LoginCallbacks;
import app.login.result.ShareMedia;

public final class ShareHelper {

    public final void share(@NotNull AppCompatActivity context, @NotNull ShareMedia shareMedia, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shareMedia, "shareMedia");
        LoginManager loginManager = LoginManager.INSTANCE;
        ShareConfigLambda listener = new ShareConfigLambda(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shareMedia, "entity");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listener, "listener");
        LoginCallbacks callbacks = new LoginCallbacks();
        CallbackRegistryImpl callbackAdapter = new CallbackRegistryImpl(callbacks);
        listener.invoke(callbackAdapter);
        // Stored statically, so each call replaces the registry that the previous share left
        // there.
        LoginManager.registry = callbackAdapter;
        kotlin.jvm.functions.Function2 onStart = callbacks.onStart;
        // The hook is null only if the configurer set none; ShareConfigLambda always sets the
        // no-op one.
        if (onStart != null) {
            onStart.invoke(i, shareMedia);
        }
        loginManager.getExecutor().execute(new LoginTask(context, shareMedia, callbackAdapter, i));
    }

    @NotNull
    public final ShareMedia fromCompoundPath(@NotNull String compoundPath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundPath, "compoundPath");
        return ShareMedia.CREATOR.parse(compoundPath);
    }
}
