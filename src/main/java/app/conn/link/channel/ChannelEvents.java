package app.conn.link.channel;

import app.conn.link.channel.addr.ConnAddr;

/**
 * The default handling of each ChannelListener event: nothing. Listeners that implement every
 * event call these for the ones they don't handle.
 */
public final class ChannelEvents {

    /**
     * Each ChannelListener default forwards here, so code added to one of these runs for every
     * listener that doesn't override that event.
     */
    public static void onConnectStart(ChannelListener listener) {
    }

    public static void onConnectSuccess(ChannelListener listener, ConnAddr addr, long cost) {
    }

    public static void onConnectFailed(ChannelListener listener, Throwable cause, long cost) {
    }

    public static void onConnectCanceled(ChannelListener listener, ConnAddr addr, long cost) {
    }

    public static void onChannelActive(ChannelListener listener) {
    }

    public static void onChannelInActive(ChannelListener listener) {
    }

    public static void onChannelRead(ChannelListener listener, ConnMessage msg) {
    }

    public static void onExceptionCaught(ChannelListener listener, Throwable cause) {
    }

    public static void onUserEvent(ChannelListener listener, Object evt) {
    }

    public static void onShutdown(ChannelListener listener) {
    }
}
