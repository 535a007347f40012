package app.base.common.account.auth.session;

import app.login.listener.LoginListenerAdapter;
import app.login.listener.LoginManager2;

/**
 * The session of the current login, for requests that carry it: "" while logged out. It follows
 * LoginManager2 through its login listener.
 */
public final class SessionHolder {

    public static final SessionHolder instance = new SessionHolder();

    /**
     * Read once when the class loads, then kept current by the listener below; volatile so request
     * threads see the latest value.
     */
    public static volatile String session = LoginManager2.getInstance().getSession();

    static {
        LoginManager2.getInstance().addListener(new LoginListenerAdapter() {
            @Override
            public void afterLogin() {
                // Login and logout both read the session again from LoginManager2.
                session = LoginManager2.getInstance().getSession();
            }

            @Override
            public void afterLogout() {
                session = LoginManager2.getInstance().getSession();
            }
        });
    }

    private SessionHolder() {
    }
}
