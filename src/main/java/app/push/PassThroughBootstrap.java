package app.push;

import app.push.register.PushCenter;

import app.conn.facade.ConnectionFacade;
import app.login.listener.LoginManager2;

public class PassThroughBootstrap {

    public static void initPassThrough() {
        // forward every message of the long connection (channel "3") to the push center while logged in
        ConnectionFacade.subscribe("*", "*", message -> {
            // Checked per message, so anything arriving while logged out is dropped and never
            // queued for later.
            if (LoginManager2.getInstance().isLoggedIn()) {
                PushCenter.handleRawPush(message.toString(), "3");
            }
        });
    }
}
