/*
 * Shared, stateless scan callback that DeleteImageConfirmListener passes to
 * MediaScannerConnection.scanFile; the static initializer builds the one INSTANCE when the class
 * loads.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dalritor.activity.ViewImageActivity;

// 删除图片后媒体扫描完成的回调
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener INSTANCE;

    // 单例实例
    static {
        INSTANCE = new MediaScanListener();
    }

    /**
     * 扫描完成后调用，只读取ViewImageActivity的静态字段，不做其他处理
     *
     * @param path 扫描的文件路径
     * @param uri 文件对应的URI
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int i = ViewImageActivity.INITIAL_VALUE;
    }
}
