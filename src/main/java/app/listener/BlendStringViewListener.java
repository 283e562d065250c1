package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.dalritor.activity.BlendActivity;

import app.sticker.PhotoEditor;

/**
 * Shared single instance implementing PhotoEditor.TextCallback; it holds no fields.
 */
public final class BlendStringViewListener implements PhotoEditor.TextCallback {
    // 单例实例
    public static final BlendStringViewListener INSTANCE = new BlendStringViewListener();

    /**
     * 读取BlendActivity的静态视图后直接抛出空指针异常
     *
     * @param view 被点击的视图
     * @param str 输入的文字
     */
    @Override
    public final void onText(View view, String str) {
        ImageView imageView = BlendActivity.overlayView;
        throw null;
    }
}
