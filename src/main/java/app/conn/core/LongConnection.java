/*
 * Wraps one Netty TCP client connection and fans its lifecycle events and messages out to a list
 * of ChannelListeners. connect builds a Bootstrap on the shared event loop and hands it to the
 * current ConnectStrategy. initPipeline installs timeouts, codecs and a state handler whose
 * callbacks reach onChannelActive, onChannelRead and the other channel event methods, and these
 * notify the registered listeners. Outgoing packets come from buildPacket and buildPayload and are
 * written by doSend on the strategy's active channel. close marks the object shut down; after that
 * connect, reconnect and the channel event methods return early, and listeners get onShutdown
 * before being cleared.
 */
package app.conn.core;

import android.text.TextUtils;

import com.inke.conn.core.InkeConnException;
import com.inke.conn.core.uint.UInt16;

import app.conn.ConnectionManager;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.ConnMessage;
import app.conn.link.channel.addr.ConnAddr;
import app.conn.link.channel.codec.MessageDecoder;
import app.conn.link.channel.codec.MessageEncoder;
import app.conn.link.channel.handler.PipelineHandler;
import app.conn.link.channel.handler.heartbeat.HeartbeatHandler;
import app.sdk.conn.channel.msg.MsgCenter;
import app.sdk.conn.channel.module.validate.ValidateHandler;
import app.sdk.conn.channel.module.unique.IdWindow;
import app.login.LoginHandler;
import i.m.a.f.connect.ConnectStrategy;
import i.m.a.f.connect.SimpleConnectStrategy;
import i.m.a.f.protocol.CommandCodes;
import i.m.a.f.protocol.ExtraCommandCodes;
import i.m.a.f.protocol.HighBitUtil;
import i.m.a.f.protocol.ProtocolFlags;
import net.garmeren.session.AbstractSession;
import net.garmeren.session.SessionHandler;
import net.garmeren.types.UInt32;
import net.garmeren.types.UInt64;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.handler.timeout.WriteTimeoutHandler;
import io.netty.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongConnection {
    /**
     * One NIO event-loop thread shared by every LongConnection in the process; the I/O and
     * pipeline callbacks of all their channels run on it.
     */
    public static final EventLoopGroup workerGroup = new NioEventLoopGroup(1);

    public final IdWindow pendingMessages = new IdWindow(2000);
    public final LoginHandler decoder = new LoginHandler(this);
    public final UInt64 user;
    public final UInt16 appId;
    public volatile AbstractSession retryPolicy;
    public volatile String groupId = "";
    /**
     * Plain field, read and written only inside synchronized code (isShutdown, close,
     * notifyShutdown), which gives it the visibility the other fields get from volatile.
     */
    public boolean closed = false;
    public volatile ConnAddr serverAddress;
    public volatile ConnectStrategy connectionState  = new SimpleConnectStrategy();
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being delivered
     * without a ConcurrentModificationException.
     */
    public final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();

    public LongConnection(UInt64 user, UInt16 appId) {
        this.user = user;
        this.appId = appId;
        // Built-in listeners are added in this order: heartbeat handling with the configured
        // retryCount and ping command, validation, forwarding of reads to MsgCenter filtered by
        // matchesGroup, then PipelineHandler. Listeners added later come after them. Because this
        // reads ConnectionManager, the manager must be initialised before any connection is
        // constructed.
        addListener(new HeartbeatHandler(this, ConnectionManager.getRetryCount(), CommandCodes.pingCmd));
        addListener(new ValidateHandler(this));
        addListener(new ChannelListener() {
            @Override
            public void onChannelRead(ConnMessage msg) {
                MsgCenter.getInstance().handleFiltered(msg, LongConnection.this::matchesGroup);
            }
        });
        addListener(new PipelineHandler(this));
        // setRetryPolicy also attaches the session to this connection, and reconnect needs
        // retryPolicy to be non-null.
        setRetryPolicy(new SessionHandler(400, 1.5f, 2000));
    }

    /**
     * The four notify helpers route active, inactive, read and user-event callbacks through
     * safeRun. The connect-phase and exception callbacks further down call listeners directly, so
     * an exception thrown there propagates to the caller.
     */
    private void dispatchUserEvent(Object event, ChannelListener lis) {
        safeRun(() -> lis.onUserEvent(event));
    }

    private void notifyChannelActive(ChannelListener lis) {
        safeRun(lis::onChannelActive);
    }

    private void notifyChannelInactive(ChannelListener lis) {
        safeRun(lis::onChannelInActive);
    }

    private void notifyChannelRead(ConnMessage msg, ChannelListener lis) {
        safeRun(() -> lis.onChannelRead(msg));
    }

    public void onChannelActive(final ChannelHandlerContext ctx) {
        if (isShutdown()) {
            return;
        }
        CoreUtils.forEachItem(listeners, this::notifyChannelActive);
    }

    public void onChannelInactive() {
        if (isShutdown()) {
            return;
        }

        // With the group id cleared, matchesGroup accepts messages of any gid and buildPayload
        // stops adding gid and clientId until setGroupId is called again.
        synchronized (this) {
            setGroupId("");
        }

        CoreUtils.forEachItem(listeners, this::notifyChannelInactive);
    }

    public void onChannelRead(final ConnMessage message) {
        if (isShutdown()) {
            return;
        }
        CoreUtils.forEachItem(listeners, (l) -> notifyChannelRead(message, l));
    }

    public void onConnectCanceled(final ConnAddr serverAddress, long connectTime) {
        CoreUtils.forEachItem(listeners, (l) -> l.onConnectCanceled(serverAddress, connectTime));
    }

    /**
     * After listeners see the failure, a retry goes through reconnect, which does nothing while
     * shut down or while another attempt is connecting.
     */
    public void onConnectFailed(final Throwable exca, long connectTime) {
        CoreUtils.forEachItem(listeners, (l) -> l.onConnectFailed(exca, connectTime));
        reconnect("connect failed");
    }

    public void onConnectStart() {
        CoreUtils.forEachItem(listeners, ChannelListener::onConnectStart);
    }

    /**
     * Kept so that getServerAddress reports the address of the latest successful connect.
     */
    public void onConnectSuccess(final ConnAddr serverAddress, long connectTime) {
        this.serverAddress = serverAddress;
        CoreUtils.forEachItem(listeners, (l) -> l.onConnectSuccess(serverAddress, connectTime));
    }

    public void onExceptionCaught(final Throwable exca) {
        if (isShutdown()) {
            return;
        }
        CoreUtils.forEachItem(listeners, (l) -> l.onExceptionCaught(exca));
    }

    /**
     * closed must already be set, as close does; otherwise checkState throws. Listeners are
     * cleared after onShutdown, so later callbacks reach none of them.
     */
    public void notifyShutdown() {
        synchronized (this) {
            CoreUtils.checkState(closed);
        }
        CoreUtils.forEachItem(listeners, ChannelListener::onShutdown);
        listeners.clear();
    }

    public void onUserEvent(final Object event) {
        if (isShutdown()) {
            return;
        }
        CoreUtils.forEachItem(listeners, (l) -> dispatchUserEvent(event, l));
    }

    /**
     * Empty hooks that subclasses can use to add handlers after the built-in encoder or decoder.
     */
    public void addEncoders(ChannelPipeline pipeline) {

    }

    public void addDecoders(ChannelPipeline pipeline) {

    }

    /**
     * Handler order matters. Inbound bytes pass the decoder before the state handler, so the state
     * handler receives decoded ConnMessage objects. Outbound writes pass the encoder before
     * reaching the write-timeout handler, and the read-timeout handler sits after the state
     * handler.
     */
    public final void initPipeline(ChannelPipeline pipeline) {
        pipeline.addLast("inke-write-timeout", new WriteTimeoutHandler(5L, TimeUnit.SECONDS));

        pipeline.addLast("inke-Encoder", new MessageEncoder());
        addEncoders(pipeline);

        pipeline.addLast("inke-Decoder", new MessageDecoder());
        addDecoders(pipeline);

        pipeline.addLast("inke-watch-conn-state", newStateHandler());

        pipeline.addLast("inke-read-timeout", new ReadTimeoutHandler(ConnectionManager.getHeartbeatInterval(), TimeUnit.SECONDS));
    }

    /**
     * Returning early while shut down or connecting keeps repeated failures from stacking retries.
     * Otherwise the current strategy attempt is cancelled before the reason is handed to
     * retryPolicy.send.
     */
    public final void reconnect(String reason) {
        if (isShutdown() || isConnecting()) {
            return;
        }
        LogFacade.debug("Connection", "reconnect, reason: " + reason);
        connectionState.cancel();
        retryPolicy.send(reason);
    }

    public void addListener(ChannelListener log) {
        listeners.add(log);
    }

    /**
     * Listener exceptions are logged and sent to onExceptionCaught so one failing listener does
     * not stop the others.
     */
    public final void safeRun(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception exception) {
            LogFacade.error("Connection", "exception caught", exception);
            onExceptionCaught(exception);
        }
    }

    /**
     * Codes passed to onFailure: -1 means no active channel, -3 means the channel is not writable
     * (its outbound buffer is over Netty's high-water mark), and -2 means the write failed or
     * threw. A cancelled write triggers neither callback. Returns the write future, or null when
     * sending failed before or during writeAndFlush.
     */
    public Future<Void> doSend(ConnMessage packet, SendCallback callback) {
        Channel channel = this.connectionState.getActiveConnection();
        if (channel == null) {
            callback.onFailure(-1, new InkeConnException("connect is not alive"));
            return null;
        }
        if (!channel.isWritable()) {
            callback.onFailure(-3, new InkeConnException("connection is not isWritable"));
            return null;
        }
        try {
            Future<Void> future = channel.writeAndFlush(packet);
            return future.addListener((f) -> {
                if (f.isCancelled()) {
                    return;
                }
                if (f.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(-2, f.cause());
                }
            });
        } catch (Exception throwable) {
            callback.onFailure(-2, throwable);
        }
        return null;
    }

    /**
     * The packet header comes from buildPacket and the body is the buildPayload string.
     */
    public Future<Void> sendJson(UInt16 type, JSONObject object, SendCallback callback) {
        String payloadJson = buildPayload(object);
        ConnMessage packet = buildPacket(type);
        packet.body = payloadJson;
        return doSend(packet, callback);
    }

    public void setConnectionState(ConnectStrategy connectionState) {
        this.connectionState = connectionState;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRetryPolicy(AbstractSession sessionHandler) {
        this.retryPolicy = sessionHandler;
        sessionHandler.attach(this);
    }

    /**
     * The flag and the cancel are set together under the lock, so a concurrent isShutdown check
     * sees both. Listeners are notified after the lock is released.
     */
    public void close() {
        synchronized (this) {
            this.closed = true;
            this.connectionState.cancel();
        }
        notifyShutdown();
    }

    /**
     * Parses the extra JSON that buildPacket filled with long-uid and adds liveid, for example
     * {"long-uid":42,"liveid":"abc"}. If parsing fails, the error is logged and the packet goes
     * out without liveid. The doSend future is dropped, so the callback is the only outcome.
     */
    public void sendWithLiveId(String liveId, SendCallback callback) {
        ConnMessage packet = buildPacket(CommandCodes.statusCmd);
        try {
            String extra = packet.extra;
            JSONObject object = TextUtils.isEmpty(extra) ? new JSONObject() : new JSONObject(extra);
            object.put("liveid", liveId);
            packet.extra = object.toString();
        } catch (Exception e) {
            LogFacade.error("Connection", "添加liveid发生异常", e);
        }
        doSend(packet, callback);
    }

    public void removeListener(ChannelListener log) {
        this.listeners.remove(log);
    }

    public interface SendCallback {
        void onSuccess();
        void onFailure(int errCode, Throwable ex);
    }

    /**
     * Bridges Netty callbacks to this object's event methods. Each override calls super first,
     * which passes the event on to the next handler.
     */
    public final ChannelHandler newStateHandler() {
        return new SimpleChannelInboundHandler<ConnMessage>() {
            @Override
            public void channelInactive(ChannelHandlerContext ctx)
                    throws Exception {
                super.channelInactive(ctx);
                onChannelInactive();
            }

            @Override
            public void userEventTriggered(ChannelHandlerContext ctx, Object evt)
                    throws Exception {
                super.userEventTriggered(ctx, evt);
                onUserEvent(evt);
            }

            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                onChannelActive(ctx);
            }

            // Forwarding the message lets the read-timeout handler placed after this one see the
            // read and restart its idle timer.
            @Override
            public void channelRead0(ChannelHandlerContext ctx, ConnMessage msg) {
                onChannelRead(msg);
                ctx.fireChannelRead(msg);
            }

            @Override
            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                super.exceptionCaught(ctx, cause);
                onExceptionCaught(cause);
            }
        };
    }

    /**
     * Wraps the array as bus_buf next to the uid, without the gid and clientId that buildPayload
     * adds.
     */
    public String buildBatchPayload(JSONArray array) {
        try {
            JSONObject res = new JSONObject();
            res.put("uid", user.value);
            res.put("bus_buf", array);
            return res.toString();
        } catch (JSONException je) {
            // Rethrown unchecked so callers never have to handle JSONException.
            throw new RuntimeException("impossible", je);
        }
    }

    /**
     * Writes gid and clientId into the caller's own object, and only when that object is non-null
     * and a group id is set. Example: uid 42, groupId "g1" and object {"k":1} give
     * {"uid":42,"bus_buf":{"k":1,"gid":"g1","clientId":...}}. With an empty groupId the object is
     * wrapped as is.
     */
    public String buildPayload(JSONObject object) {
        try {
            if (object != null && !TextUtils.isEmpty(groupId)) {
                object.put("gid", groupId);
                object.put("clientId", CoreUtils.uniqueTag(user.value));
            }
            JSONObject res = new JSONObject();
            res.put("uid", user.value);
            res.put("bus_buf", object);
            return res.toString();
        } catch (JSONException je) {
            throw new RuntimeException("impossible", je);
        }
    }

    /**
     * Calls are ignored while shut down, while a channel is active or while an attempt is in
     * progress. That is why ConnectionHolder.open can call this on every open.
     */
    public void connect(String reason) {
        if (isShutdown()) {
            LogFacade.warn("Connection", "has shutdown, should not connect");
            return;
        }

        if (isConnected()||isConnecting()) {
            LogFacade.warn("Connection", getClass().getSimpleName() + " channel Active or isConnecting, no need to build new connection");
            return;
        }

        LogFacade.info("Connection", "connect, reason: " + reason);
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.group(workerGroup);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, ConnectionManager.getConnectTimeout());
        bootstrap.channel(NioSocketChannel.class);
        // Each new socket channel gets its handlers from initPipeline; the actual connect and its
        // outcome are left to connectionState.
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            public void initChannel(SocketChannel ch) {
                ChannelPipeline pipeline = ch.pipeline();
                initPipeline(pipeline);
            }
        });
        connectionState.connect(bootstrap, this);
    }

    /**
     * Fills the header for the command: appId from this connection, identity from the manager, a
     * fresh sequence from CoreUtils.nextSequence, ackId 0, and extra set to the JSON {"long-uid":
     * user id}.
     */
    public ConnMessage buildPacket(UInt16 command) {
        ConnMessage res = new ConnMessage();
        res.flags = ProtocolFlags.ZERO_CODE;
        res.appId = this.appId;
        res.command = command;
        res.identity = ConnectionManager.getIdentity();
        res.sequence = CoreUtils.nextSequence();
        res.ackId = UInt32.valueOf(0);
        res.extraCmd = ExtraCommandCodes.reserveCmd;
        res.flowFlag = ConnMessage.DEFAULT;
        res.type = HighBitUtil.flagType;

        JSONObject object = new JSONObject();
        try {
            object.put("long-uid", user.value);
        } catch (JSONException je) {
            throw new RuntimeException("impossible", je);
        }
        res.extra = object.toString();
        return res;
    }

    /**
     * Nothing is written to the network here; the event goes to the listeners' onUserEvent as if
     * the pipeline had raised it.
     */
    public void send(Object event) {
        onUserEvent(event);
    }

    public ConnAddr getServerAddress() {
        return serverAddress;
    }

    public String getGroupId() {
        return groupId;
    }

    public ConnAddr getDefaultAddress() {
        return ConnectionManager.getServerAddress();
    }

    public UInt64 getUser() {
        return user;
    }

    public IdWindow getPendingMessages() {
        return pendingMessages;
    }

    /**
     * Connected means the strategy currently reports an active channel, the same channel doSend
     * writes to.
     */
    public boolean isConnected() {
        return this.connectionState.getActiveConnection()!=null;
    }

    public boolean isConnecting() {
        return this.connectionState.isConnecting();
    }

    /**
     * optString returns an empty string for a missing gid, so untagged messages pass. Example: a
     * message gid "a" with current "b" is rejected, while a current "" or a missing message gid is
     * accepted.
     */
    public boolean matchesGroup(JSONObject object) {
        String gid = object.optString("gid");
        String currentGid = getGroupId();
        return TextUtils.isEmpty(gid) ||
                TextUtils.isEmpty(currentGid) ||
                TextUtils.equals(gid, currentGid);
    }

    public synchronized boolean isShutdown() {
        return closed;
    }

}
