/*
 * Another stateless int callback that ignores its argument, exposed as a shared static INSTANCE.
 */
package app.listener;

public final class BlendNoopIntListener implements c.f.a.e {
    // 单例实例
    public static final BlendNoopIntListener INSTANCE = new BlendNoopIntListener();

    /**
     * 当用户选择颜色后不做任何处理
     *
     * @param i 选中的颜色值
     */
    @Override
    public final void a(int i) {
    }
}
