package app.listener;

import android.view.View;

import app.sticker.PhotoEditor;

/**
 * Shared single instance implementing PhotoEditor.TextCallback; it holds no fields.
 */
public final class BlendStringViewListener implements PhotoEditor.TextCallback {
    // 单例实例
    public static final BlendStringViewListener INSTANCE = new BlendStringViewListener();

    /**
     * 混合界面不处理文字，与背景界面的回调相同
     *
     * @param view 被点击的视图
     * @param str 输入的文字
     */
    @Override
    public final void onText(View view, String str) {
    }
}
