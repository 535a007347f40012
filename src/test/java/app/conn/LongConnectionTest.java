/*
 * Drives the app's long connection through ConnSdk against a local ConnServer. setUp closes any
 * connection a previous test left behind, points the ConnAddr system property at the new server
 * and builds ConnSdk; each test then opens the dispatcher for UID and waits until both the server
 * and the client's decoder report the login. The tests cover login, heartbeats keeping one
 * channel, matching a response to its request, a request timeout, delivered messages reaching
 * subscribers, reconnecting after a drop, replacing a stale RSA key, and topic subscription.
 * tearDown closes the dispatcher, removes the test's listener, stops the server and clears the
 * property.
 */
package app.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.inke.conn.adapter.track.TrackCa;
import com.inke.conn.core.crypto.RsaKey;
import com.inke.conn.core.uint.UInt16;

import app.conn.core.LongConnection;
import app.conn.link.channel.addr.ConnAddr;
import app.core.ConnSdk;
import app.sdk.conn.channel.msg.Listener;
import conn.send.ConnRequest;
import conn.send.ConnSender;
import conn.send.SendCallback;
import io.netty.channel.Channel;
import net.garmeren.types.UInt32;
import net.garmeren.types.UInt64;

import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import stub.conn.ConnServer;

/**
 * The long connection's jobs, through ConnSdk as the app sets it up, against the replacement
 * connection server that the setting points it at.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {

    /**
     * This user id is passed to open and to every server query; the server keeps its counts per
     * user.
     */
    static final long UID = 1001;

    ConnServer server;
    /**
     * The test's subscribed listener is kept here so that tearDown can remove it.
     */
    Listener listener;

    @Before
    public void setUp() throws Exception {
        // An earlier test's sign-in can leave the app's own connection (its user's, reconnecting) in
        // ConnSdk's holder, which open() would reuse instead of making this test's: none is left.
        ConnSdk.getInstance().getDispatcher().close();
        // Port 0 lets the system pick a free port, and address() reports the port that was chosen.
        server = new ConnServer(0);
        // The connection takes its server address from this property, so the client connects to
        // this server.
        System.setProperty(ConnAddr.SERVER_PROPERTY, server.address());
        Application app = ApplicationProvider.getApplicationContext();
        ConnSdk.getInstance().newBuilder()
                .setSession(UInt32.valueOf(7))
                .setConfigProvider(() -> new JSONObject())
                .addInterceptor(new TrackCa())
                .build(app);
        // a ping every second, and a channel that reads nothing for 3 seconds is closed
        ConnectionManager.getConfig().retryCount = 1;
        // heartbeatKeepsTheChannel's 4.5-second sleep relies on these timings.
        ConnectionManager.getConfig().heartbeatInterval = 3;
    }

    void open() {
        // Opens the connection for UID. setUp's close makes sure a new connection is made rather
        // than an earlier test's being reused.
        ConnSdk.getInstance().getDispatcher().open(UInt64.valueOf(UID));
    }

    @After
    public void tearDown() throws Exception {
        // The dispatcher is closed before the server, so no connection from this test is left in
        // ConnSdk's holder for the next one.
        ConnSdk.getInstance().getDispatcher().close();
        ConnSdk.getInstance().removeListener(listener);
        server.close();
        // Clearing the property keeps other tests from being pointed at a server that is now
        // closed.
        System.clearProperty(ConnAddr.SERVER_PROPERTY);
    }

    /** Waits, moving Android's clock (which Robolectric holds still) a little ahead of real time. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is measured in real time, 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            Thread.sleep(20);
            // Each 20 ms of real sleep moves Android's clock 25 ms, so delays scheduled on that
            // clock come due. After 400 ms of real waiting, for example, the clock has moved 500
            // ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(25));
        }
    }

    LongConnection connection() {
        // The connection is read again on each call, so after a reconnect this returns the new
        // connection.
        return ConnSdk.getInstance().getDispatcher().getConnection();
    }

    @Test
    public void connectsAndLogsIn() throws Exception {
        open();
        await("login", () -> server.isLoggedIn(UID) && connection().decoder.loggedIn);
        // A single login means nothing failed and had to be retried.
        assertEquals(1, server.loginCount(UID));
    }

    @Test
    public void heartbeatKeepsTheChannel() throws Exception {
        open();
        await("login", () -> connection().decoder.loggedIn);
        // The channel is taken before the sleep, so a reconnect would show up below as a different
        // object.
        Channel channel = connection().connectionState.getActiveConnection();
        Thread.sleep(4500);
        // At one ping per second, 4.5 seconds gives at least 3 pings, and the channel was never
        // idle long enough to be closed.
        assertTrue(server.pingCount(UID) >= 3);
        assertSame(channel, connection().connectionState.getActiveConnection());
        // A single login confirms that no reconnect happened behind the same channel object.
        assertEquals(1, server.loginCount(UID));
    }

    @Test
    public void requestGetsItsMatchedResponse() throws Exception {
        open();
        await("login", () -> connection().decoder.loggedIn);
        // A capacity of 2 lets a second answer be added without add throwing; only the first
        // answer is checked.
        BlockingQueue<JSONObject> answers = new ArrayBlockingQueue<>(2);
        ConnRequest request = ConnRequest.builder(UInt16.valueOf(0x4030), new JSONObject().put("b", new JSONObject().put("ev", "c.msg.input")))
                .withCallback(new SendCallback() {
                    @Override
                    public void onSuccess(JSONObject ack) {
                        answers.add(ack);
                    }

                    @Override
                    public void onFailure(int reason, Throwable cause) {
                    }
                }).build();
        new ConnSender().send(request);
        // poll returns null after 5 seconds, and assertNotNull then fails the test.
        JSONObject answer = answers.poll(5, TimeUnit.SECONDS);
        assertNotNull(answer);
        // The server's ack carries the request's msgId in b.id; this is how the response is
        // matched to its request.
        assertEquals(request.msgId, answer.getJSONObject("b").getString("id"));
        assertEquals(UID, answer.getLong("userid"));
    }

    @Test
    public void unansweredRequestFailsOnTimeout() throws Exception {
        open();
        await("login", () -> connection().decoder.loggedIn);
        BlockingQueue<Integer> failures = new ArrayBlockingQueue<>(2);
        // the server answers a ping with an empty pong, never with the request's id
        ConnRequest.Builder builder = ConnRequest.builder(UInt16.valueOf(0x4002), new JSONObject().put("b", new JSONObject().put("ev", "c.msg.input")))
                .withCallback(new SendCallback() {
                    @Override
                    public void onSuccess(JSONObject ack) {
                    }

                    @Override
                    public void onFailure(int reason, Throwable cause) {
                        failures.add(reason);
                    }
                });
        // The timeout is 1, so the failure arrives well within the 3-second poll below.
        builder.timeout = 1;
        new ConnSender().send(builder.build());
        // -3 is the failure reason the test expects for a timeout; if poll returns null, the
        // assertion fails as well.
        assertEquals(Integer.valueOf(-3), failures.poll(3, TimeUnit.SECONDS));
    }

    @Test
    public void receivesWhatTheServerDelivers() throws Exception {
        BlockingQueue<JSONObject> received = new ArrayBlockingQueue<>(4);
        // The subscription is made before open so that it is in place when the delivery arrives
        // after login. It matches the event s.m and the type user.intimacychange.
        ConnSdk.getInstance().subscribe("s.m", "user.intimacychange", listener = received::add);
        open();
        await("login", () -> connection().decoder.loggedIn);
        // The delivered message carries ev s.m and one ms entry with tp user.intimacychange and
        // tid 5, matching the subscription above.
        server.deliver(UID, new JSONObject().put("b", new JSONObject().put("ev", "s.m"))
                .put("ms", new org.json.JSONArray().put(new JSONObject().put("tp", "user.intimacychange").put("tid", 5))));
        JSONObject message = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals(5, message.getJSONArray("ms").getJSONObject(0).getInt("tid"));
        // the next frame of the client (a heartbeat) acknowledges it
        await("ack", () -> server.heldCount(UID) == 0);
    }

    @Test
    public void reconnectsAfterADrop() throws Exception {
        open();
        await("login", () -> connection().decoder.loggedIn);
        BlockingQueue<JSONObject> received = new ArrayBlockingQueue<>(4);
        // Subscribing to "*" and "*" takes every event and type, so the s.warn message below is
        // received.
        ConnSdk.getInstance().subscribe("*", "*", listener = received::add);
        // a second passes on Android's clock, past the retry policy's first delay
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The delivery below is made after the drop, and the test expects it to arrive once the
        // client has logged in again.
        server.dropConnections();
        server.deliver(UID, new JSONObject().put("b", new JSONObject().put("ev", "s.warn")));
        // A login count of 2 means exactly one reconnect.
        await("second login", () -> server.loginCount(UID) == 2 && connection().decoder.loggedIn);
        JSONObject message = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("s.warn", message.getJSONObject("b").getString("ev"));
    }

    @Test
    public void staleRsaKeyIsForgottenAndFetchedAgain() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // A fresh 1024-bit RSA public key, base64 of its encoded form, which is not the key the
        // server holds.
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        // The other key is installed with version 0, so the login that uses it is refused.
        ConnectionManager.getRsaManager().setRsaKey(new RsaKey(otherKey, 0));
        // past the retry policy's first delay, so the reconnect after the refusal is immediate
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        open();
        await("login", () -> server.isLoggedIn(UID) && connection().decoder.loggedIn);
        // After the refusal the client ends with a key of version 1, the version the test expects
        // from the server.
        assertEquals(1, ConnectionManager.getRsaManager().getRsaKey().version);
    }

    @Test
    public void topicIsSubscribedOnceLoggedIn() throws Exception {
        // registerSubscriber returns true for a new topic. It is registered before open, and the
        // test expects the server to have it once the client has logged in.
        assertTrue(ConnSdk.getInstance().registerSubscriber("live-1"));
        open();
        await("subscribed", () -> server.topicsOf(UID).contains("live-1"));
        ConnSdk.getInstance().removeSubscriber("live-1");
        // Removing the subscriber takes the topic off the server's list for UID.
        await("cancelled", () -> !server.topicsOf(UID).contains("live-1"));
    }
}
