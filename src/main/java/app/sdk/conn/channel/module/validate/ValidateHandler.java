package app.sdk.conn.channel.module.validate;

import android.util.Base64;

import com.inke.conn.core.crypto.RsaKey;

import app.conn.ConnectionManager;
import app.conn.core.LongConnection;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.ConnMessage;
import app.conn.link.channel.handler.PipelineHandler;
import i.m.a.f.crypto.CryptoKeyHolder;
import i.m.a.f.protocol.CommandCodes;
import i.m.a.f.protocol.ExtraCommandCodes;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handshake of each new channel, then its login. Frames of the handshake are login commands
 * with an extra command: without the server's RSA key the client asks for it (gateCmd); it sends
 * a fresh RC4 key encrypted with that RSA key (keyCmd); the server's keyAckCmd makes it the
 * session key, and the login follows (LongConnection.decoder). A refused key is forgotten, and a
 * handshake not done within the handshake timeout drops the channel.
 */
public class ValidateHandler implements ChannelListener {

    public final LongConnection conn;
    /**
     * Written by sendKey and read by onKeyAck, possibly on different threads. It is cleared when
     * the channel goes inactive, so an ack that finds it null cannot be matched to a key.
     */
    public volatile String pendingKey;
    /**
     * Guarded by this. It identifies the current handshake: startHandshake goes on only while its
     * own future is still this one.
     */
    public ScheduledFuture<?> timeout;

    public ValidateHandler(LongConnection conn) {
        this.conn = conn;
    }

    @Override
    public void onChannelActive() {
        ScheduledFuture<?> handshake;
        synchronized (this) {
            // The previous channel's timer is cancelled so it cannot drop the new channel.
            CoreUtils.cancelFuture(timeout);
            timeout = handshake = ConnectionManager.getDefaultScheduler().schedule(
                    () -> PipelineHandler.dropChannel(conn, "handshake timeout"),
                    ConnectionManager.getHandshakeTimeout(), TimeUnit.MILLISECONDS);
        }
        // Runs outside the lock; a newer onChannelActive replaces timeout, and this handshake then
        // stops.
        startHandshake(handshake);
    }

    /**
     * The connect strategy may store the channel that just became active a moment after this
     * event; the handshake waits for it while this channel's handshake is still on.
     */
    public final void startHandshake(ScheduledFuture<?> handshake) {
        // A handshake replaced by a newer one, or whose timer has fired or been cancelled, stops
        // here. This also ends the 10 ms retry loop below.
        if (handshake != timeout || handshake.isDone()) {
            return;
        }
        if (!conn.isConnected()) {
            // Retries every 10 ms until the channel is stored as connected. The loop lasts at most
            // the handshake timeout, because the isDone check ends it.
            ConnectionManager.getDefaultScheduler().schedule(() -> startHandshake(handshake), 10, TimeUnit.MILLISECONDS);
            return;
        }
        // With no cached RSA key the server is asked for one first; its gateCmd reply reaches
        // onRsaKey, which then sends the key.
        if (ConnectionManager.getRsaManager().getRsaKey() == null) {
            send(ExtraCommandCodes.gateCmd, null);
        } else {
            sendKey();
        }
    }

    @Override
    public void onChannelInActive() {
        synchronized (this) {
            CoreUtils.cancelFuture(timeout);
        }
        pendingKey = null;
        conn.decoder.reset();
    }

    @Override
    public void onShutdown() {
        onChannelInActive();
    }

    @Override
    public void onChannelRead(ConnMessage msg) {
        if (!CommandCodes.loginCmd.equals(msg.command)) {
            return;
        }
        if (ExtraCommandCodes.gateCmd.equals(msg.extraCmd)) {
            onRsaKey(msg);
        } else if (ExtraCommandCodes.keyAckCmd.equals(msg.extraCmd)) {
            onKeyAck(msg);
        } else if (CoreUtils.isReservedType(msg)) {
            // Any other reserved-type login frame is the login reply itself.
            conn.decoder.onLoginReply(msg);
        }
    }

    public final void onRsaKey(ConnMessage msg) {
        try {
            JSONObject body = new JSONObject(msg.body);
            // A missing "key" throws and drops the channel; a missing "version" becomes 0.
            ConnectionManager.getRsaManager().setRsaKey(new RsaKey(body.getString("key"), body.optInt("version")));
            sendKey();
        } catch (JSONException e) {
            LogFacade.error("ValidateHandler", "bad rsa key", e);
            PipelineHandler.dropChannel(conn, "bad rsa key");
        }
    }

    public final void sendKey() {
        CryptoKeyHolder keyHolder = ConnectionManager.getRsaManager();
        RsaKey rsaKey = keyHolder.getRsaKey();
        // A new 16-letter session key is made for every attempt.
        String key = CoreUtils.randomLetters(16);
        byte[] encrypted = keyHolder.encrypt(CoreUtils.toUtf8Bytes(key));
        // An RSA key that cannot encrypt is forgotten, so the next channel asks the server for a
        // new one.
        if (rsaKey == null || encrypted == null) {
            keyHolder.setRsaKey(null);
            PipelineHandler.dropChannel(conn, "rsa key unusable");
            return;
        }
        // Stored before sending, so the ack can never arrive before the key is known.
        pendingKey = key;
        try {
            JSONObject body = new JSONObject();
            body.put("key", Base64.encodeToString(encrypted, Base64.NO_WRAP));
            body.put("version", rsaKey.version);
            send(ExtraCommandCodes.keyCmd, body.toString());
        } catch (JSONException je) {
            // put with a non-null name and a String or int value does not throw.
            throw new RuntimeException("impossible", je);
        }
    }

    public final void onKeyAck(ConnMessage msg) {
        synchronized (this) {
            // The timer is stopped on every ack; a refused one drops the channel below anyway.
            CoreUtils.cancelFuture(timeout);
        }
        if (msg.resCode.value != 0 || pendingKey == null) {
            LogFacade.warn("ValidateHandler", "key refused: " + msg.resCode);
            // The server refused the key, so the cached RSA key is forgotten and the next
            // handshake fetches it again.
            ConnectionManager.getRsaManager().setRsaKey(null);
            PipelineHandler.dropChannel(conn, "key refused");
            return;
        }
        conn.decoder.setKey(pendingKey);
        conn.decoder.login();
    }

    public final void send(com.inke.conn.core.uint.UInt16 extraCmd, String body) {
        ConnMessage msg = conn.buildPacket(CommandCodes.loginCmd);
        msg.extraCmd = extraCmd;
        msg.body = body;
        conn.doSend(msg, new LongConnection.SendCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, Throwable ex) {
                // A handshake frame that fails to send ends the channel now instead of at the
                // timeout.
                PipelineHandler.dropChannel(conn, "handshake not sent: " + errCode);
            }
        });
    }
}
