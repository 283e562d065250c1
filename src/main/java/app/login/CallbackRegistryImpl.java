/*
 * Stores every handler passed to a setter into the single LoginCallbacks object given at
 * construction, and getCallbacks returns that same object. Each setter null-checks its argument
 * and then overwrites one field. A later call therefore replaces the earlier handler, and anyone
 * holding the callbacks object sees the change at once.
 */
package app.login;

import app.login.callback.LoginCallbackRegistry;
import app.login.callback.LoginCallbacks;
import com.app.auth.login.error.LoginError;
import com.app.auth.login.result.LoginStartInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRegistryImpl implements LoginCallbackRegistry {
    /**
     * Not copied: every setter mutates this caller-supplied instance in place.
     */
    public final LoginCallbacks callbacks;

    public CallbackRegistryImpl(LoginCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void setOnCancel(kotlin.jvm.functions.Function0<Unit> cancel) {
        // The Kotlin intrinsic throws on a null handler before the field is touched, so a null
        // never replaces an existing handler.
        Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
        this.callbacks.onCancel = cancel;
    }

    @Override
    public LoginCallbacks getCallbacks() {
        return this.callbacks;
    }

    @Override
    public void setOnFailure(Function1<? super LoginError, Unit> failure) {
        Intrinsics.checkNotNullExpressionValue(failure, "failure");
        this.callbacks.onFailure = failure;
    }

    @Override
    public void setOnSuccess(kotlin.jvm.functions.Function0<Unit> success) {
        Intrinsics.checkNotNullExpressionValue(success, "success");
        this.callbacks.onSuccess = success;
    }

    @Override
    public void setOnStart(Function2<? super Integer, ? super LoginStartInfo, Unit> start) {
        Intrinsics.checkNotNullExpressionValue(start, "start");
        this.callbacks.onStart = start;
    }
}
