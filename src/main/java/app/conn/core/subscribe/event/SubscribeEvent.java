package app.conn.core.subscribe.event;

/**
 * User event of the connection: the server's answer to a subscribe or cancel of one topic.
 */
public class SubscribeEvent {
    public final String subscribeId;
    /**
     * TYPE_SUBSCRIBE (1) or TYPE_CANCEL (2), as the server's answer gives it.
     */
    public final int type;
    /**
     * True when the answer's resCode is 0.
     */
    public final boolean success;

    public SubscribeEvent(String subscribeId, int type, boolean success) {
        this.subscribeId = subscribeId;
        this.type = type;
        this.success = success;
    }

    @Override
    public String toString() {
        return "SubscribeEvent{" + subscribeId + ", type=" + type + ", success=" + success + "}";
    }
}
