/*
 * Dialog button handler that records consent in shared preferences, then dismisses the dialog and
 * leaves the splash screen; the editor is supplied by the caller, and the button index is ignored.
 */
package app.core.listener;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dalritor.activity.SplashActivity;

/**
 * Accepting consent: stores it, closes the dialog and moves on to MainActivity.
 */
public final class PrivacyDialogCallback implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final SharedPreferences.Editor editor;

    public PrivacyDialogCallback(SplashActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both flags go through one apply, which updates the in-memory preferences at once and
        // writes to disk in the background, so a later launch sees that consent was given.
        editor.putBoolean("isFirstOpen", false);
        editor.putBoolean("isAllowedPrivacy", true);
        editor.apply();
        dialog.dismiss();
        activity.jumpToMain();
    }
}
