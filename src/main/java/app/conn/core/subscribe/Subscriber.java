/*
 * Keeps one topic subscribed on whichever LongConnection the dispatcher currently holds. start
 * attaches this object and a fresh HttpBackup as listeners, and it sends a subscribe at once if
 * that connection is already logged in; otherwise the LOGGED_IN user event sends it. stop sends a
 * cancel if logged in, then detaches. Each request is a sync-command packet whose payload carries
 * the topic and type, and sync answers naming this topic are handed to the connection as a
 * SubscribeEvent. start and stop are synchronized, and conn and httpBackup are volatile because
 * send and the listener callbacks run outside that lock.
 */
package app.conn.core.subscribe;

import android.text.TextUtils;

import app.conn.core.LongConnection;
import app.conn.core.subscribe.event.SubscribeEvent;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.ConnMessage;
import app.core.ConnSdk;
import app.login.LoginHandler;
import conn.httpback.HttpBackup;
import i.m.a.f.protocol.CommandCodes;
import net.garmeren.util.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One topic (e.g. a live room) that the user follows on the current connection: subscribed at
 * start and again after each login, cancelled at stop. The server's answer comes back as a
 * SubscribeEvent; while the channel is down, an HttpBackup polls for the topic's messages.
 */
public class Subscriber implements ChannelListener {

    /**
     * These values go into the payload's "type" field and come back in the answer's "type", so
     * SubscribeEvent.type tells whether a subscribe or a cancel was answered.
     */
    public static final int TYPE_SUBSCRIBE = 1;
    public static final int TYPE_CANCEL = 2;

    public final String subscribeId;
    public volatile LongConnection conn;
    public volatile HttpBackup httpBackup;

    public Subscriber(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    /**
     * Without a connection nothing happens; ConnectionHolder starts the subscriber again on the
     * next one.
     */
    public synchronized void start() {
        LongConnection current = ConnSdk.getInstance().getDispatcher().getConnection();
        if (current == null) {
            return;
        }
        // A restart on a new connection must first remove the listeners and the backup from the
        // old one, or the old connection would keep delivering to this subscriber.
        detach();
        conn = current;
        httpBackup = new HttpBackup(current, this);
        current.addListener(this);
        current.addListener(httpBackup);
        if (current.decoder.loggedIn) {
            send(TYPE_SUBSCRIBE);
        }
    }

    public synchronized void stop() {
        LongConnection current = conn;
        // The cancel goes out before detach because send reads conn, which detach sets to null.
        if (current != null && current.decoder.loggedIn) {
            send(TYPE_CANCEL);
        }
        detach();
    }

    /**
     * Sends nothing to the server. A second call returns at once because conn is already null, and
     * httpBackup is set whenever conn is, since start sets both.
     */
    public final void detach() {
        LongConnection current = conn;
        if (current == null) {
            return;
        }
        current.removeListener(this);
        current.removeListener(httpBackup);
        httpBackup.cancelSubscribe();
        conn = null;
    }

    public final void send(int type) {
        // conn is read once into a local because send is not synchronized, so the check and the
        // use see the same connection.
        LongConnection current = conn;
        if (current == null) {
            return;
        }
        current.doSend(buildMessage(current, type, subscribeId), new LongConnection.SendCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, Throwable ex) {
                LogFacade.warn("Subscriber", "subscribe not sent: " + subscribeId + ", code: " + errCode);
            }
        });
    }

    /**
     * For example, topic "room1" with TYPE_SUBSCRIBE gives the payload {"topic":"room1","type":1}.
     */
    public ConnMessage buildMessage(LongConnection conn, int type, String subscribeId) {
        ConnMessage msg = conn.buildPacket(CommandCodes.syncCmd);
        try {
            msg.body = conn.buildPayload(new JSONObject().put("topic", subscribeId).put("type", type));
        } catch (JSONException je) {
            throw new RuntimeException("impossible", je);
        }
        return msg;
    }

    @Override
    public void onUserEvent(Object evt) {
        if (evt == LoginHandler.Event.LOGGED_IN) {
            send(TYPE_SUBSCRIBE);
        }
    }

    @Override
    public void onChannelRead(ConnMessage msg) {
        // Only sync frames that carry a body are answers. Other commands and empty bodies belong
        // to other listeners.
        if (!CommandCodes.syncCmd.equals(msg.command) || TextUtils.isEmpty(msg.body)) {
            return;
        }
        try {
            JSONObject body = new JSONObject(msg.body);
            // Every subscriber on the connection sees every sync frame, so answers for other
            // topics are skipped here.
            if (TextUtils.equals(subscribeId, body.optString("topic"))) {
                // A resCode of 0 means success, so an answer with resCode 3 gives a SubscribeEvent
                // with success false.
                conn.send(new SubscribeEvent(subscribeId, body.optInt("type"), msg.resCode.value == 0));
            }
        } catch (JSONException e) {
            LogFacade.error("Subscriber", "bad subscribe answer", e);
        }
    }
}
