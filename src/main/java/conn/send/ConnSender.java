/*
 * Sends JSON requests over the current long connection and reports either the matching reply or a
 * failure code to the request's callback. sendOnce writes the message id into the body through the
 * matcher, sends it, and registers a message listener that waits for a reply the matcher accepts,
 * racing a timeout timer. sendWithRetry wraps the request's callback so that each failure
 * schedules another sendOnce of the same request after the retry interval. Failure codes are -1
 * for no connection, -2 for a failed write and -3 for a reply timeout.
 */
package conn.send;

import android.text.TextUtils;

import app.conn.ConnectionManager;
import app.sdk.conn.channel.msg.Listener;
import app.sdk.conn.channel.msg.MsgCenter;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;
import app.conn.core.LongConnection;
import app.core.ConnSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import io.netty.util.concurrent.Future;

public class ConnSender {

    public final ResponseMatcher matcher;

    public ConnSender() {
        this(DefaultResponseMatcher.INSTANCE);
    }

    public ConnSender(ResponseMatcher matcher) {
        this.matcher = matcher;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 外部 API

    public Cancelable send(ConnRequest request) {
        // The retry path replaces request.callback, so calling this changes the request object
        // itself.
        if (request.retryEnabled) {
            return sendWithRetry(request);
        } else {
            return sendOnce(request);
        }
    }

    public final Cancelable sendWithRetry(ConnRequest request) {
        // A positive timeout is required here because without a timer a lost reply never reports
        // failure, and so never triggers a retry.
        CoreUtils.checkState(request.timeout > 0);
        CoreUtils.checkArgument(request.retryInterval > 0);
        CoreUtils.checkArgument(request.maxRetries > 0);

        final AtomicInteger count = new AtomicInteger(0);

        final List<Cancelable> cancelables = new ArrayList<>();

        // Captured before the swap, because the wrapper below becomes request.callback and must
        // still reach the caller's own callback.
        final SendCallback originalCallback = request.callback;

        request.callback = new SendCallback() {
            private void sendOnceAndAdd(ConnRequest r, List<Cancelable> cancelables) {
                final Cancelable cancelable = sendOnce(r);
                addCancelable(cancelables, cancelable);
            }

            @Override
            public void onSuccess(JSONObject ack) {
                originalCallback.onSuccess(ack);
            }

            @Override
            public void onFailure(int reason, Throwable cause) {
                // With maxRetries 3, the first three failures (count 0, 1 and 2) each schedule a
                // resend, and the fourth reaches the original callback, so at most four sends
                // happen. Every resend reuses the same request and msgId, and its failures come
                // back through this wrapper.
                if (count.getAndIncrement() < request.maxRetries) {
                    final ScheduledFuture<?> future = ConnectionManager.getDefaultScheduler().schedule(() -> {
                        sendOnceAndAdd(request, cancelables);
                    }, request.retryInterval, TimeUnit.SECONDS);

                    Cancelable c = Cancelable.of(() -> {
                        if (!future.isDone()) {
                            future.cancel(true);
                        }
                    });
                    addCancelable(cancelables, c);
                } else {
                    originalCallback.onFailure(reason, cause);
                }
            }
        };

        // The first attempt goes out immediately; a -1 failure here already runs the wrapper and
        // schedules a retry.
        Cancelable cancelable = sendOnce(request);
        addCancelable(cancelables, cancelable);

        return new Cancelable() {
        };
    }

    public final Cancelable sendOnce(ConnRequest request) {
        final LongConnection conn = ConnSdk.getInstance().getDispatcher().getConnection();
        // With no connection, the request fails with -1 right away and nothing is registered.
        if (conn == null) {
            request.callback.onFailure(-1, null);
            return Cancelable.NONE;
        }

        // Without an id no reply can be matched, so only write failures are reported and the
        // request's onSuccess is never called.
        if (TextUtils.isEmpty(request.msgId)) {
            LogFacade.warn("SendEx", "send msg without Id, but with callback. callback.onSuccess never will call");
            final Future<Void> sendFuture = conn.sendJson(request.addr, request.body, new LongConnection.SendCallback() {
                @Override
                public void onSuccess() {
                    // 仅仅代表于发送成功
                    LogFacade.warn("SendEx", "发送成功, msg: " + request.msgId);
                }

                @Override
                public void onFailure(int code, Throwable cause) {
                    request.callback.onFailure(-2, cause);
                }
            });
            return Cancelable.of(() -> {
                if (sendFuture != null && !sendFuture.isDone()) {
                    sendFuture.cancel(true);
                }
            });
        }

        // Must run before sendJson so the id is part of the body that is sent.
        matcher.setId(request, request.msgId);

        final Future<Void> sendFuture = conn.sendJson(request.addr, request.body, new LongConnection.SendCallback() {
            @Override
            public void onSuccess() {
                // 仅仅代表于发送成功
                LogFacade.warn("SendEx", "发送成功, msg: " + request.msgId);
            }

            @Override
            public void onFailure(int code, Throwable cause) {
                request.callback.onFailure(-2, cause);
            }
        });
        // A null future leaves nothing to wait on, so no listener or timer is set up.
        if (sendFuture == null) {
            return Cancelable.NONE;
        }
        final AtomicReference<ScheduledFuture<?>> timeoutFuture = new AtomicReference<>();

        MsgCenter center = MsgCenter.getInstance();
        Listener l = new Listener() {
            @Override
            public void onMessage(JSONObject body) {
                if (matcher.match(request, body)) {
                    ScheduledFuture<?> future = timeoutFuture.get();
                    if (future != null && !future.isDone()) {
                        future.cancel(true);
                    }

                    request.callback.onSuccess(body);

                    center.unregister(this);
                }
            }
        };
        // With a non-positive timeout no timer exists, and the listener stays registered until a
        // reply matches.
        if (request.timeout > 0) {
            timeoutFuture.set(ConnectionManager.getDefaultScheduler().schedule(() -> {
                // Reports -3 unless the send itself already failed, then always unregisters the
                // listener.
                if (!sendFuture.isDone() || sendFuture.isSuccess()) {
                    sendFuture.cancel(true);
                    request.callback.onFailure(-3, null);
                }
                center.unregister(l);
            }, request.timeout, TimeUnit.SECONDS));
        }
        // Listens to every message and filters by the matcher; unregistering on success, timeout
        // or cancel keeps it from lingering. Registered after the timeout is stored, so a reply
        // always finds it to cancel.
        center.register("*", "*", l);

        Cancelable c = Cancelable.of(() -> {
            if (!sendFuture.isDone()) {
                sendFuture.cancel(true);
            }

            center.unregister(l);

            ScheduledFuture<?> future = timeoutFuture.get();
            if (future != null && !future.isDone()) {
                future.cancel(true);
            }
        });

        return c;
    }

    /**
     * Locks on this sender because retry timers add entries from scheduler threads while the
     * caller's thread adds the first one.
     */
    public final void addCancelable(List<Cancelable> cancelables, Cancelable cancelable) {
        synchronized (this) {
            cancelables.add(cancelable);
        }
    }
}
