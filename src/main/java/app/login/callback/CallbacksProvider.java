package app.login.callback;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a non-null LoginCallbacks object to its readers.
 */
public interface CallbacksProvider {
    @NotNull
    LoginCallbacks getCallbacks();
}
