package app.sdk.conn.channel.msg;

import org.json.JSONObject;

/**
 * Receives the messages of the long connection that match what it was registered for in MsgCenter.
 */
public interface Listener {
    /**
     * Runs on the dispatching thread; an exception it throws is only logged.
     */
    void onMessage(JSONObject msg);
}
