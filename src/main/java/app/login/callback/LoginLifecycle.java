package app.login.callback;

import android.app.Activity;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares the hooks a login component receives from its host: attaching an activity, forwarding
 * activity results and messages, and teardown on destroy.
 */
public interface LoginLifecycle {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent);

    void onDestroy();

    void onMessage(@NotNull Object message);

    void attach(@NotNull Activity activity);
}
