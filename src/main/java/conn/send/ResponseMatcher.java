/*
 * A pluggable rule for tagging a request with an id and recognizing its reply.
 */
package conn.send;

import org.json.JSONObject;

public interface ResponseMatcher {

    /**
     * 判断对应的回执是否匹配
     */
    boolean match(ConnRequest request, JSONObject response);

    /**
     * 设置id
     */
    void setId(ConnRequest request, String id);
}
