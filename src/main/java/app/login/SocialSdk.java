/*
 * Single shared entry point: init stores the configuration and replaces any earlier one, and
 * register appends platforms to LoginManager's list without checking for duplicates.
 */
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

    /** Adds a share platform; each one tells LoginManager which targets it serves. */
    public void register(LoginHandler platform) {
        LoginManager.INSTANCE.handlers.add(platform);
    }
}
