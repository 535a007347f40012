/*
 * Holds one outgoing JSON message for the long connection, together with its reply timeout and
 * retry settings, built through the nested Builder. The Builder fills in defaults and a generated
 * message id, and build copies its fields into a request whose fields are all final except the
 * callback, which stays writable so a sender can swap in a wrapper.
 */
package conn.send;

import com.inke.conn.core.uint.UInt16;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ConnRequest {

    public final JSONObject body;
    public final int retryInterval;
    public final UInt16 addr;
    public final int timeout;
    public final int maxRetries;
    public final String msgId;
    public final boolean retryEnabled;
    /**
     * Volatile and non-final because a retrying send replaces it with a wrapper after
     * construction, while reply and timer threads read it.
     */
    public volatile SendCallback callback;


    public ConnRequest(UInt16 addr, JSONObject body, SendCallback callback, String msgId, int timeout, boolean retryEnabled, int maxRetries, int retryInterval) {
        this.body = body;
        this.addr = addr;
        this.callback = callback;
        this.msgId = msgId;
        this.timeout = timeout;
        this.retryEnabled = retryEnabled;
        this.maxRetries = maxRetries;
        this.retryInterval = retryInterval;
    }

    public static Builder builder(UInt16 addr, JSONObject body) {
        return new Builder(addr, body);
    }

    public static class Builder {

        /**
         * Static, so ids are unique across all builders in the process: the first builder gets
         * conn-msg-0, the next conn-msg-1, and so on.
         */
        public static final AtomicInteger idCounter = new AtomicInteger(0);

        public final JSONObject body;
        public final UInt16 addr;

        public String msgId;
        public int timeout;

        public boolean retryEnabled;
        public int maxRetries;
        public int retryInterval;

        public SendCallback callback;

        /**
         * Defaults are no retry, up to 3 retries spaced 1 apart, a timeout of 3 (seconds, as
         * ConnSender schedules them) and a callback that ignores results.
         */
        public Builder(UInt16 addr, JSONObject body) {
            this.retryEnabled = false;
            this.maxRetries = 3;
            this.timeout = 3;
            this.retryInterval = 1;
            this.callback = SendCallback.EMPTY;
            this.msgId = generateMsgId();
            this.addr = addr;
            this.body = body;
        }

        public ConnRequest build() {
            return new ConnRequest(addr, body, callback, msgId, timeout, retryEnabled, maxRetries, retryInterval);
        }

        public final String generateMsgId() {
            return "conn-msg-" + idCounter.getAndIncrement();
        }


        public Builder withCallback(SendCallback callback) {
            this.callback = callback;
            return this;
        }
    }

}
