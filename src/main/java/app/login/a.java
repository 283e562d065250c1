package app.login;

/**
 * The SDK entry: keeps the configuration and registers the platforms with LoginManager.
 */
public final class a {
    public static final a h = new a();
    public l_2 config;

    public void d(l_2 config) {
        this.config = config;
    }

    public void h(LoginHandler wechat) {
        LoginManager.INSTANCE.handlers.add(wechat);
    }

    public void g(LoginHandler qq) {
        LoginManager.INSTANCE.handlers.add(qq);
    }

    public void f(LoginHandler weibo) {
        LoginManager.INSTANCE.handlers.add(weibo);
    }
}
