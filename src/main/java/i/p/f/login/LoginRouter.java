/*
 * Construction stores the navigator in a static field, so the latest router's navigator serves
 * every instance. It also registers the login config with LoginRegistry. init and flush both open
 * SignUpActivity with their string argument. release starts the phone bind screen.
 */
package i.p.f.login;

import android.content.Context;

import com.galleza.moca.SignUpActivity;
import com.galleza.moca.login.phone.PhoneSignInActivity;

import app.locator.spi.EventSink;
import i.p.f.b.config.LoginConfig;
import sdk.app.feature.login.config.registry.LoginRegistry;
import sdk.login.LoginNavigator;

/**
 * Maps login events to screens; only track (a web page to open) goes through the delegate.
 */
public class LoginRouter implements EventSink {

    public static LoginNavigator delegate;

    public LoginRouter(LoginNavigator d, LoginConfig config) {
        delegate = d;
        LoginRegistry.register(config);
    }

    @Override
    public void init(Context context, String cacheUid) {
        SignUpActivity.launch(context, cacheUid);
    }

    @Override
    public void release(Context context) {
        PhoneSignInActivity.startBind(context);
    }

    @Override
    public void track(Context context, String script, String lang) {
        // With no navigator set, track does nothing.
        if (delegate != null) {
            delegate.openWebPage(context, script, lang);
        }
    }

    @Override
    public void flush(Context context, String logout) {
        SignUpActivity.launch(context, logout);
    }

}
