package app.login;

import app.conn.ConnectionManager;
import app.conn.core.LongConnection;
import app.conn.link.channel.ConnMessage;
import app.conn.link.channel.handler.PipelineHandler;
import i.m.a.f.crypto.Rc4Codec;
import i.m.a.f.protocol.CommandCodes;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The session of one channel: the RC4 key that the handshake agreed, and the login that follows
 * it. A login that fails or gets no answer within the login timeout drops the channel, which
 * reconnects.
 */
public class LoginHandler {

    public enum Event {
        /** Sent as a user event of the connection when the server accepted the login. */
        LOGGED_IN
    }

    public final LongConnection conn;
    /**
     * Volatile, so the key and the login state set on one thread are seen by others without the
     * lock.
     */
    public volatile Rc4Codec codec;
    public volatile boolean loggedIn;
    public ScheduledFuture<?> timeout;

    public LoginHandler(LongConnection conn) {
        this.conn = conn;
    }

    public void setKey(String key) {
        // A null key clears the codec, and encrypted payloads then can't be read.
        this.codec = key == null ? null : new Rc4Codec(key);
    }

    /**
     * Logs in with the uid (in the payload) and the device parameters of the config provider.
     */
    public synchronized void login() {
        ConnMessage msg = conn.buildPacket(CommandCodes.loginCmd);
        msg.body = conn.buildPayload(ConnectionManager.getRawConfig());
        // A repeated login keeps only one timer running.
        CoreUtils.cancelFuture(timeout);
        // The timer starts before the send, so a send that never completes still drops the
        // channel.
        timeout = ConnectionManager.getDefaultScheduler().schedule(
                () -> PipelineHandler.dropChannel(conn, "login timeout"),
                ConnectionManager.getLoginTimeout(), TimeUnit.MILLISECONDS);
        conn.doSend(msg, new LongConnection.SendCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, Throwable ex) {
                PipelineHandler.dropChannel(conn, "login not sent: " + errCode);
            }
        });
    }

    public void onLoginReply(ConnMessage msg) {
        // The lock guards only the timeout field. The reply itself is handled outside it.
        synchronized (this) {
            CoreUtils.cancelFuture(timeout);
        }
        // Any non-zero result code means the server refused the login.
        if (msg.resCode.value != 0) {
            LogFacade.warn("LoginHandler", "login refused: " + msg.resCode);
            PipelineHandler.dropChannel(conn, "login refused");
            return;
        }
        LogFacade.info("LoginHandler", "logged in, uid: " + conn.getUser().value);
        // Set before the event, so listeners that react to it see the flag already true.
        loggedIn = true;
        conn.send(Event.LOGGED_IN);
    }

    /**
     * The key and the login belong to one channel: both end with it.
     */
    public synchronized void reset() {
        // Cancelled here, so a timer from the old channel can't drop the next one.
        CoreUtils.cancelFuture(timeout);
        loggedIn = false;
        codec = null;
    }
}
