package app.conn.core.subscribe.event;

/**
 * User event of the connection: one round of the HTTP backup, with how many messages it brought.
 */
public class HttpBackResult {
    public final boolean success;
    /**
     * The number of messages the round fetched. When success is false, error says why.
     */
    public final int count;
    public final String error;
    /**
     * How long the round took, as the poller measured it.
     */
    public final long consumeTime;

    public HttpBackResult(boolean success, int count, String error, long consumeTime) {
        this.success = success;
        this.count = count;
        this.error = error;
        this.consumeTime = consumeTime;
    }

    @Override
    public String toString() {
        return "HttpBackResult{success=" + success + ", count=" + count + ", error=" + error + ", consumeTime=" + consumeTime + "}";
    }
}
