package sdk.app.feature.login.config.registry;

import i.p.f.b.config.LoginConfig;

/**
 * The login configuration that the app registered at start.
 */
public final class LoginRegistry {

    /**
     * volatile makes a registration seen by every thread without locking.
     */
    private static volatile LoginConfig config;

    private LoginRegistry() {
    }

    public static void register(LoginConfig loginConfig) {
        config = loginConfig;
    }
}
