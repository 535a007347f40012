package app.conn.link.channel;

import app.conn.link.channel.addr.ConnAddr;

/**
 * Events of one connection, in the order LongConnection delivers them; each has a default that does
 * nothing (ChannelEvents), so a listener overrides only what it handles.
 */
public interface ChannelListener {

    default void onConnectStart() {
        ChannelEvents.onConnectStart(this);
    }

    default void onConnectSuccess(ConnAddr addr, long cost) {
        ChannelEvents.onConnectSuccess(this, addr, cost);
    }

    default void onConnectFailed(Throwable cause, long cost) {
        ChannelEvents.onConnectFailed(this, cause, cost);
    }

    default void onConnectCanceled(ConnAddr addr, long cost) {
        ChannelEvents.onConnectCanceled(this, addr, cost);
    }

    default void onChannelActive() {
        ChannelEvents.onChannelActive(this);
    }

    /**
     * The capital A is part of the name LongConnection calls. An override spelled
     * onChannelInactive would not be called.
     */
    default void onChannelInActive() {
        ChannelEvents.onChannelInActive(this);
    }

    default void onChannelRead(ConnMessage msg) {
        ChannelEvents.onChannelRead(this, msg);
    }

    default void onExceptionCaught(Throwable cause) {
        ChannelEvents.onExceptionCaught(this, cause);
    }

    default void onUserEvent(Object evt) {
        ChannelEvents.onUserEvent(this, evt);
    }

    /**
     * The last event: LongConnection clears its listeners right after delivering it.
     */
    default void onShutdown() {
        ChannelEvents.onShutdown(this);
    }
}
