/*
 * Gives the calling activity's status bar the dark primary colour from the app's resources.
 */
package util.window;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dalritor.ps.R;

/**
 * Window set-up each screen runs right after setContentView: the status bar takes the app's dark
 * primary colour.
 */
public final class WindowSetup {
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        // The window paints a status bar colour only while it draws the system bar backgrounds, so
        // this flag is added before the colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
