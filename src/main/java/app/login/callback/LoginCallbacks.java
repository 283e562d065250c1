package app.login.callback;

import com.app.auth.login.error.LoginError;
import app.login.result.LoginResult;
import com.app.auth.login.result.LoginStartInfo;

import k.i_2;
import k.n.b.l_2;
import k.n.b.p_2;

import org.jetbrains.annotations.Nullable;

/**
 * Every handler is public and optional, so callers must null-check each one before invoking it, as
 * LoginCompletion does.
 */
public final class LoginCallbacks {
    @Nullable
    public k.n.b.a<i_2> onComplete;
    @Nullable
    public p_2<? super Integer, ? super LoginStartInfo, i_2> onStart;
    @Nullable
    public k.n.b.a<i_2> onSuccess;
    @Nullable
    public l_2<? super LoginResult, i_2> onResult;
    @Nullable
    public l_2<? super LoginError, i_2> onFailure;
    @Nullable
    public k.n.b.a<i_2> onCancel;
}
