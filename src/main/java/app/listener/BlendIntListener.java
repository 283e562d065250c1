package app.listener;

import com.dalritor.activity.BlendActivity;

/**
 * Shared instance; the callback ignores the color value i.
 */
public final class BlendIntListener implements c.f.a.e {
    // 定义一个静态的BlendIntListener实例
    public static final BlendIntListener INSTANCE = new BlendIntListener();

    // 只读取ColorDialog的静态字段，不做其他处理
    @Override
    public final void a(int i) {
        int i2 = BlendActivity.ColorDialog.defaultValue;
    }
}
