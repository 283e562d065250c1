/*
 * Declares a holder that exposes a LoginCallbacks object and setters for cancel, failure, result
 * and success handlers. Only the success setter is marked to accept null.
 */
package app.login.callback;

import com.app.auth.login.error.LoginError;
import app.login.result.LoginResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CallbackHolder {
    @NotNull
    LoginCallbacks getCallbacks();

    void setOnCancel(@NotNull kotlin.jvm.functions.Function0<Unit> cancel);

    void setOnFailure(@NotNull Function1<? super LoginError, Unit> failure);

    void setOnResult(@NotNull Function1<? super LoginResult, Unit> result);

    void setOnSuccess(@Nullable kotlin.jvm.functions.Function0<Unit> success);
}
