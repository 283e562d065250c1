package app.login;

import app.login.callback.LoginCallbackRegistry;
import app.login.callback.LoginCallbacks;
import com.app.auth.login.error.LoginError;
import com.app.auth.login.result.LoginStartInfo;

import k.i_2;
import k.n.b.l_2;
import k.n.b.p_2;
import k.n.c.g;

/**
 * Writes each handler into the wrapped LoginCallbacks, so any holder of that same object sees it.
 * Setting a handler again replaces the previous one.
 */
public final class CallbackRegistryImpl implements LoginCallbackRegistry {
    public final LoginCallbacks callbacks;

    public CallbackRegistryImpl(LoginCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void setOnCancel(k.n.b.a<i_2> cancel) {
        g.f(cancel, "cancel");
        this.callbacks.onCancel = cancel;
    }

    @Override
    public LoginCallbacks getCallbacks() {
        return this.callbacks;
    }

    @Override
    public void setOnFailure(l_2<? super LoginError, i_2> failure) {
        g.f(failure, "failure");
        this.callbacks.onFailure = failure;
    }

    @Override
    public void setOnSuccess(k.n.b.a<i_2> success) {
        g.f(success, "success");
        this.callbacks.onSuccess = success;
    }

    /**
     * onComplete and onResult have no setter here and stay as the wrapped object holds them.
     */
    @Override
    public void setOnStart(p_2<? super Integer, ? super LoginStartInfo, i_2> start) {
        g.f(start, "start");
        this.callbacks.onStart = start;
    }
}
