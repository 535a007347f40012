/*
 * Receives a request's outcome: the matched reply on success, or a numeric reason and an optional
 * cause on failure.
 */
package conn.send;

import org.json.JSONObject;

public interface SendCallback {


    void onSuccess(JSONObject ack);

    void onFailure(int reason, Throwable cause);

    /**
     * The default for requests whose outcome nobody needs; both calls are ignored.
     */
    SendCallback EMPTY = new SendCallback() {
        @Override
        public void onSuccess(JSONObject ack) {
            // do nothing
        }

        @Override
        public void onFailure(int reason, Throwable cause) {
            // do nothing
        }
    };

}
