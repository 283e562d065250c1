/*
 * Builds a folder named after the app's app_name string under external storage and returns its
 * absolute path, creating it if needed.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.seldeno.sdk.R;

import java.io.File;

public class StorageUtil {
    public static File appDir;
    public static File externalRoot;
    public static Bitmap placeholderBitmap;

    public static String getAppDirPath(Context context) {
        externalRoot = Environment.getExternalStorageDirectory();
        // appDir and externalRoot are static, and every call overwrites them.
        appDir = new File(externalRoot.getAbsolutePath() + "/" + context.getString(R.string.app_name) + "/");
        if (!appDir.exists()) {
            // The boolean from mkdirs is ignored, so a failed create still returns the path.
            appDir.mkdirs();
        }
        return appDir.getAbsolutePath();
    }
}
