/*
 * Stateless implementation whose int callback does nothing, shared through one static INSTANCE.
 */
package app.listener;

public final class BlendIntListener implements c.f.a.e {
    // 定义一个静态的BlendIntListener实例
    public static final BlendIntListener INSTANCE = new BlendIntListener();

    // 不做任何处理
    @Override
    public final void a(int i) {
    }
}
