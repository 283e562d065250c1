package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Stateless, so one shared instance serves every scan.
     */
    public static final ScanCompletedListener instance = new ScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
