package app.login.callback;

import com.app.auth.login.error.LoginError;
import app.login.result.LoginResult;

import k.i_2;
import k.n.b.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike LoginCallbackRegistry, this interface exposes a result setter and has no start setter.
 */
public interface CallbackHolder {
    @NotNull
    LoginCallbacks getCallbacks();

    void setOnCancel(@NotNull k.n.b.a<i_2> cancel);

    void setOnFailure(@NotNull l_2<? super LoginError, i_2> failure);

    void setOnResult(@NotNull l_2<? super LoginResult, i_2> result);

    /**
     * Only this setter is annotated to accept null.
     */
    void setOnSuccess(@Nullable k.n.b.a<i_2> success);
}
