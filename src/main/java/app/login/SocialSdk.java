package app.login;

/**
 * The SDK entry: keeps the configuration and registers the platforms with LoginManager.
 */
public final class SocialSdk {
    public static final SocialSdk INSTANCE = new SocialSdk();
    public SocialConfig config;

    public void init(SocialConfig config) {
        this.config = config;
    }

    public void registerWechat(LoginHandler wechat) {
        LoginManager.INSTANCE.handlers.add(wechat);
    }

    public void registerQq(LoginHandler qq) {
        LoginManager.INSTANCE.handlers.add(qq);
    }

    public void registerWeibo(LoginHandler weibo) {
        LoginManager.INSTANCE.handlers.add(weibo);
    }
}
