/*
 * Fills a callback registry before a share starts. It installs the no-op start hook, the shared
 * success and cancel handlers, and a failure handler that asks this activity for storage
 * permissions. It keeps the activity so PermissionRequestLambda can call requestPermissions on it.
 */
package app.listener;

import androidx.appcompat.app.AppCompatActivity;

import app.login.callback.LoginCallbackRegistry;

public final class ShareConfigLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<LoginCallbackRegistry, kotlin.Unit> {
    public final AppCompatActivity context;

    @Override
    public kotlin.Unit invoke(LoginCallbackRegistry loginCallbackRegistry) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginCallbackRegistry, "$receiver");
        loginCallbackRegistry.setOnStart(NoOpTwoArgFunction.INSTANCE);
        loginCallbackRegistry.setOnSuccess(ShareResultLambdas.ON_SUCCESS);
        loginCallbackRegistry.setOnFailure(new PermissionRequestLambda(this));
        loginCallbackRegistry.setOnCancel(ShareResultLambdas.ON_CANCEL);
        return kotlin.Unit.INSTANCE;
    }

    public ShareConfigLambda(AppCompatActivity context) {
        super(1);
        this.context = context;
    }
}
