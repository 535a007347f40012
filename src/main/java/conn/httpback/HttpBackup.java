/*
 * Provides a fallback delivery path for one subscriber while the long connection's channel is
 * down. When the channel goes inactive, it waits 3 seconds, then encodes a subscribe message and
 * POSTs it to a backup URI from HttpBackManager. It decodes the response into messages, dispatches
 * them through MsgCenter, and reports each outcome to the connection as an HttpBackResult. Rounds
 * repeat every 3 seconds until a shutdown, or a successful non-cancel SubscribeEvent for the same
 * subscribe id, cancels the loop. A generation counter lets each cancel invalidate tasks already
 * scheduled.
 */
package conn.httpback;

import android.os.SystemClock;
import android.text.TextUtils;

import app.conn.link.channel.ChannelEvents;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.ConnMessage;
import app.conn.link.channel.addr.ConnAddr;
import app.conn.link.channel.codec.MessageDecoder;
import app.conn.link.channel.codec.MessageEncoder;
import app.conn.link.channel.codec.MessageHandler;
import app.sdk.conn.channel.msg.MsgCenter;
import app.sdk.conn.channel.module.unique.IdWindow;
import app.sdk.conn.channel.module.unique.UniqueInboundHandler;
import app.sdk.conn.channel.module.unique.UniqueOutboundHandler;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;
import app.conn.core.LongConnection;
import app.conn.core.subscribe.Subscriber;
import app.conn.core.subscribe.event.HttpBackResult;
import app.conn.core.subscribe.event.SubscribeEvent;
import app.threads.named.impl.NamedExecutors;
import app.threads.named.impl.NamedThread;

import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

public class HttpBackup implements ChannelListener {

    /**
     * 订阅重试线程池
     */
    public static final ScheduledExecutorService backupExecutor = NamedExecutors
            .newScheduledExecutor(runnable -> new NamedThread(runnable, "HttpBackup",
                    "\u200bcom.inke.conn.subscribe.httpback.HttpBackup"), "\u200bcom.inke.conn.subscribe.httpback.HttpBackup");

    public final LongConnection conn;
    public final Subscriber subscribeContext;

    public final MessageDecoder parser;
    public final MessageHandler msgHandler;
    public final UniqueInboundHandler filter;
    public final UniqueOutboundHandler deliveryHandler;
    public final MessageEncoder encoder;

    public HttpBackup(LongConnection conn, Subscriber subscribeContext) {
        this.conn = conn;
        this.subscribeContext = subscribeContext;

        // The inbound filter and the outbound handler are both built on the connection's single
        // IdWindow, so they share that state with the connection.
        IdWindow window = conn.getPendingMessages();
        this.parser = new MessageDecoder();
        this.msgHandler = new MessageHandler(conn);
        this.filter = new UniqueInboundHandler(window);
        this.deliveryHandler = new UniqueOutboundHandler(window);
        this.encoder = new MessageEncoder();
    }

    /* 开始订阅 */

    private void startSubscribe() {
        this.running = true;
        retrySubscribe();
    }

    /**
     * Builds a TYPE_SUBSCRIBE message for this subscriber's id and passes it to the outbound
     * handler's addMaxId before encoding. The encoded bytes become the HTTP request body.
     */
    public final byte[] encodeSubscribe() {
        final ConnMessage msg = subscribeContext.buildMessage(conn, Subscriber.TYPE_SUBSCRIBE, subscribeContext.getSubscribeId());
        deliveryHandler.addMaxId(msg);
        return ByteBufUtil.getBytes(encoder.encode(msg));
    }

    public volatile boolean running = false;

    /**
     * Incremented by every cancel, while each scheduled retry holds the value read when its round
     * began. Example: a round starts with 2, cancelSubscribe bumps the counter to 3, and the
     * pending task sees 2 != 3 and does nothing.
     */
    private final AtomicInteger generation = new AtomicInteger();

    /**
     * 取消订阅
     */
    public void cancelSubscribe() {
        LogFacade.info("HttpBackup", "cancelSubscribe, subscribeID = " + subscribeContext.getSubscribeId());
        running = false;
        generation.incrementAndGet();
        CoreUtils.cancelFuture(delayFuture);
        CoreUtils.cancelFuture(retryFuture);
    }

    /**
     * Cancels any current loop first, so repeated channel-inactive events restart the 3-second
     * wait instead of stacking loops.
     */
    public void delaySubscribe() {
        LogFacade.info("HttpBackup", "delaySubscribe, subscribeID = " + subscribeContext.getSubscribeId());
        cancelSubscribe();
        delayFuture = backupExecutor.schedule(
                () -> startSubscribe(), 3, TimeUnit.SECONDS
        );
    }

    public volatile Future<?> delayFuture;
    public volatile Future<?> retryFuture = null;

    /**
     * Parses messages until the decoder returns null. Every parsed message goes to msgHandler and
     * is counted, duplicates included, but only messages the filter does not mark as duplicate
     * reach the consumer. The wrapped buffer is released even when parsing throws, and the
     * exception propagates.
     */
    public final int decodeMessages(byte[] bytes, Consumer<ConnMessage> listener) throws Exception {
        int count = 0;
        ConnMessage msg;
        // 解码
        ByteBuf content = Unpooled.wrappedBuffer(bytes);
        try {
            while ((msg = parser.parse(null, content)) != null) {
                count++;
                this.msgHandler.handle(msg);
                // 消息去重缓存
                if (this.filter.isDuplicate(msg)) continue;

                LogFacade.debug("HttpBackup", String.format("http备份成功, subscribeID = %s, msg = %s", subscribeContext.getSubscribeId(), msg));

                listener.accept(msg);
            }
        } finally {
            ReferenceCountUtil.release(content);
        }
        return count;
    }

    /**
     * Returns the decoded count, or 0 when decoding throws. The exception is logged, not rethrown,
     * so retrySubscribe still reports a successful round with a count of 0.
     */
    public final int handleResponse(byte[] data) {
        String subscribeID = subscribeContext.getSubscribeId();
        LogFacade.debug("HttpBackup", String.format(Locale.US, "success = %d, subscribeID = %s", data.length, subscribeID));
        try {
            return decodeMessages(data, msg -> {
                // 直接走消息分发
                MsgCenter.getInstance().handleFiltered(msg, o -> true);
            });
        } catch (Exception e) {
            LogFacade.error("HttpBackup", "解析回执消息失败, subscribeID = " + subscribeID, e);
        }
        return 0;
    }

    // 有网才去重试订阅
    public final void retrySubscribe() {
        final String subscribeID = subscribeContext.getSubscribeId();
        // Read before any check, so the finally block can tell whether a cancel happened during
        // this round.
        final int round = generation.get();
        if (!running) {
            LogFacade.debug("HttpBackup", "is cancel, subscribeID = " + subscribeID);
            return;
        }
        if (conn.isShutdown()) {
            LogFacade.debug("HttpBackup", "conn hasShutdown, subscribeID = " + subscribeID);
            return;
        }
        // Without a network, or with no stored backup URI, the method only reschedules itself in 3
        // seconds. These paths return before the try, so the finally block does not run for them.
        if (!CoreUtils.isNetworkConnected()) {
            LogFacade.debug("HttpBackup", "no network, subscribeID = " + subscribeID);
            retryFuture = backupExecutor.schedule(this::retrySubscribe, 3, TimeUnit.SECONDS);
            return;
        }
        String target = HttpBackManager.pickBackupUri();
        if (TextUtils.isEmpty(target)) {
            LogFacade.warn("HttpBackup", "single_backup_uri is empty, subscribeID = " + subscribeID);
            retryFuture = backupExecutor.schedule(this::retrySubscribe, 3, TimeUnit.SECONDS);
            return;
        }
        LogFacade.debug("HttpBackup", String.format(Locale.US, "HttpBackup -> single_backup_uri = %s, subscribeID = %s", target, subscribeID));

        long start = 0;
        try {
            byte[] req = encodeSubscribe();

            start = SystemClock.elapsedRealtime();
            byte[] rsp = HttpPoster.post(target, req);
            long consumeTime = SystemClock.elapsedRealtime() - start;

            // A response that arrives after a cancel is dropped without decoding or reporting, and
            // a null response is skipped the same way.
            if (rsp != null && running) {
                int count = handleResponse(rsp);
                // 统计后台反馈的消息条数
                conn.send(new HttpBackResult(true, count, "", consumeTime));
            }
        } catch (Exception e) {
            // Any failure, including a non-200 status thrown by HttpPoster, is reported as an
            // unsuccessful HttpBackResult with the elapsed time and the exception message.
            long consumeTime = SystemClock.elapsedRealtime() - start;
            conn.send(new HttpBackResult(false, 0, e.getMessage(), consumeTime));
            LogFacade.warn("HttpBackup", String.format(Locale.US, "http 备份失败 error = %s, subscribeID = %s", e.getMessage(), subscribeID));
        } finally {
            // Reschedules after a failure too; the running and shutdown checks above, or a cancel
            // since this round began, end the loop.
            if (round == generation.get()) {
                retryFuture = backupExecutor.schedule(() -> {
                    if (round == generation.get()) retrySubscribe();
                }, 3, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void onChannelInActive() {
        // 当通道不可用时被调用
        delaySubscribe();
    }

    @Override
    public void onShutdown() {
        cancelSubscribe();
    }

    @Override
    public void onUserEvent(Object event) {
        if (!(event instanceof SubscribeEvent)) return; // 不是订阅事件
        SubscribeEvent subEvent = (SubscribeEvent) event;
        if (!TextUtils.equals(subEvent.subscribeId, subscribeContext.getSubscribeId())) {
            return;
        }
        // Only a successful event whose type is not TYPE_CANCEL, for this subscribe id, stops the
        // backup loop; any other event leaves it running.
        if (subEvent.type == Subscriber.TYPE_CANCEL || !subEvent.success) {
            return; // 只处理非取消且成功的事件
        }
        cancelSubscribe();
    }

    @Override
    public void onChannelActive() {
        ChannelEvents.onChannelActive(this);
    }

    @Override
    public void onExceptionCaught(Throwable error) {
        ChannelEvents.onExceptionCaught(this, error);
    }

    @Override
    public void onChannelRead(ConnMessage msg) {
        ChannelEvents.onChannelRead(this, msg);
    }

    @Override
    public void onConnectStart() {
        ChannelEvents.onConnectStart(this);
    }

    @Override
    public void onConnectSuccess(ConnAddr connAddr, long connTimeMS) {
        ChannelEvents.onConnectSuccess(this, connAddr, connTimeMS);
    }

    @Override
    public void onConnectFailed(Throwable error, long connTimeMS) {
        ChannelEvents.onConnectFailed(this, error, connTimeMS);
    }

    @Override
    public void onConnectCanceled(ConnAddr connAddr, long connTimeMS) {
        ChannelEvents.onConnectCanceled(this, connAddr, connTimeMS);
    }
}
