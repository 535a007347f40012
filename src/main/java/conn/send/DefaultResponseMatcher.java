/*
 * Matches replies to requests by an id kept in the body's nested "b" object: setId writes the
 * request id there, and match compares it with the reply's b.id.
 */
package conn.send;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultResponseMatcher implements ResponseMatcher {

    public static final DefaultResponseMatcher INSTANCE = new DefaultResponseMatcher();

    @Override
    public boolean match(ConnRequest request, JSONObject response) {
        // getId yields null when the reply has no "b" object and an empty string when b has no id,
        // so such a reply never matches a non-empty msgId.
        return TextUtils.equals(request.msgId, getId(response));
    }

    @Override
    public void setId(ConnRequest request, String id) {
        putId(id, request.body);
    }

    public final String getId(JSONObject responseBody) {
        JSONObject body = responseBody.optJSONObject("b");
        return body != null ? body.optString("id") : null;
    }

    /**
     * 如果发现 b 字段存在，那么便将id设置到 b 中去。
     * 不存在，就什么都不干
     *
     * @param id           新id
     * @param responseBody frame
     */
    public final void putId(String id, JSONObject responseBody) {
        // When the body has no "b" object nothing is written, so the outgoing message carries no
        // id for a reply to echo.
        JSONObject body = responseBody.optJSONObject("b");
        if (body != null) {
            try {
                body.put("id", id);
            } catch (JSONException e) {
                throw new RuntimeException("impossible", e);
            }
        }
    }

}
