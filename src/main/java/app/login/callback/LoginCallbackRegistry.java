package app.login.callback;

import com.app.auth.login.error.LoginError;
import com.app.auth.login.result.LoginStartInfo;

import k.i_2;
import k.n.b.l_2;
import k.n.b.p_2;

import org.jetbrains.annotations.NotNull;

/**
 * All setters take non-null handlers. onComplete and onResult cannot be set through this
 * interface.
 */
public interface LoginCallbackRegistry {
    @NotNull
    LoginCallbacks getCallbacks();

    void setOnCancel(@NotNull k.n.b.a<i_2> cancel);

    void setOnFailure(@NotNull l_2<? super LoginError, i_2> failure);

    void setOnStart(@NotNull p_2<? super Integer, ? super LoginStartInfo, i_2> start);

    void setOnSuccess(@NotNull k.n.b.a<i_2> success);
}
