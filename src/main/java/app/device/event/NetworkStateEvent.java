/*
 * Event posted on connectivity broadcasts; isNetworkConnected checks availability when it is
 * called, not when the event was posted.
 */
package app.device.event;

import com.quavatro.ingkee.mechanism.network.Network;

import app.autotrack.context.GlobalContext;

/**
 * 网络状态发生变化
 */

public class NetworkStateEvent {
    /***
     * 网络是否有效
     */
    public boolean isNetworkConnected(){
        return Network.isNetworkAvailable(GlobalContext.getContext());
    }
}
