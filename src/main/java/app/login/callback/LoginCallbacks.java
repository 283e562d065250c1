package app.login.callback;

import com.app.auth.login.error.LoginError;
import app.login.result.LoginResult;
import com.app.auth.login.result.LoginStartInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable set of optional login handlers kept in public fields. Registries write these fields and
 * code such as LoginCompletion reads them. Every field may be null, so readers must check before
 * invoking.
 */
public final class LoginCallbacks {
    @Nullable
    public kotlin.jvm.functions.Function0<Unit> onComplete;
    @Nullable
    public Function2<? super Integer, ? super LoginStartInfo, Unit> onStart;
    @Nullable
    public kotlin.jvm.functions.Function0<Unit> onSuccess;
    /**
     * Set through CallbackHolder.setOnResult; LoginCallbackRegistry has no setter for it.
     */
    @Nullable
    public Function1<? super LoginResult, Unit> onResult;
    @Nullable
    public Function1<? super LoginError, Unit> onFailure;
    @Nullable
    public kotlin.jvm.functions.Function0<Unit> onCancel;
}
