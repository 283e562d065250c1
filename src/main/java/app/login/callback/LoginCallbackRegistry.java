package app.login.callback;

import com.app.auth.login.error.LoginError;
import com.app.auth.login.result.LoginStartInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Contract that CallbackRegistryImpl fulfils. getCallbacks returns the shared LoginCallbacks, and
 * each setter takes a non-null handler for cancel, failure, start or success.
 */
public interface LoginCallbackRegistry {
    @NotNull
    LoginCallbacks getCallbacks();

    void setOnCancel(@NotNull kotlin.jvm.functions.Function0<Unit> cancel);

    void setOnFailure(@NotNull Function1<? super LoginError, Unit> failure);

    void setOnStart(@NotNull Function2<? super Integer, ? super LoginStartInfo, Unit> start);

    void setOnSuccess(@NotNull kotlin.jvm.functions.Function0<Unit> success);
}
