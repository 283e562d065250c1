/*
 * Scan-completion callback that ignores the path and URI; its constructor accepts a
 * SaveScreenshotActivity but keeps no reference to it.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanNoopListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String str, Uri uri) {
    }

    public ScanNoopListener(SaveScreenshotActivity saveScreenshotActivity) {
    }
}
