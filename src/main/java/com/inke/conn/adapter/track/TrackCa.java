/*
 * Logs how the long connection fares, as a ChannelListener: each connect success with its address
 * and cost, each failure with its cause and cost, and each user event that is an HttpBackResult.
 * Any other user event is ignored.
 */
package com.inke.conn.adapter.track;

import app.conn.core.subscribe.event.HttpBackResult;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.addr.ConnAddr;
import net.garmeren.util.LogFacade;

/**
 * Interceptor that records how the long connection fares: connect results and HTTP backup rounds.
 */
public class TrackCa implements ChannelListener {

    @Override
    public void onConnectSuccess(ConnAddr addr, long cost) {
        LogFacade.info("TrackCa", "connect success: " + addr + ", cost: " + cost);
    }

    @Override
    public void onConnectFailed(Throwable cause, long cost) {
        LogFacade.info("TrackCa", "connect failed: " + cause + ", cost: " + cost);
    }

    @Override
    public void onUserEvent(Object evt) {
        if (evt instanceof HttpBackResult) {
            LogFacade.info("TrackCa", "http backup: " + evt);
        }
    }
}
