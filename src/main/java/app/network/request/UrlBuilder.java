/*
 * Appends URL-encoded query parameters from any number of maps to a base URL, choosing '?' or '&'
 * so the result stays a well-formed query string.
 */
package app.network.request;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class UrlBuilder {
    /**
     * Returns a new builder on every call; the builder holds no state.
     */
    public synchronized static UrlBuilder getInstance() {
        return new UrlBuilder();
    }

    public String buildUrl(String url, Map<String, Object>... values) {
        if (TextUtils.isEmpty(url)) {
            // This is an Error rather than an Exception, so a catch (Exception) in callers does
            // not stop it.
            throw new IllegalAccessError("URL为空");
        }

        StringBuffer buff = new StringBuffer();

        Uri uri = Uri.parse(url);
        int size = uri.getQueryParameterNames().size();
        if (size != 0) {
            buff.append(url + "&");
        } else if (url.charAt(url.length() - 1) != '?') {
            buff.append(url + "?");
        } else {
            // URL 已以 '?' 结尾，原样保留
            buff.append(url);
        }

        if (values != null) {
            for (Map<String, Object> value : values) {
                if (value != null && value.size() > 0) {
                    Iterator<Map.Entry<String, Object>> iter = value.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, Object> item = iter.next();
                        // Null values are skipped, and a key that appears in two maps is appended
                        // twice.
                        if (item.getValue() == null) continue;

                        String key = item.getKey();
                        String v = item.getValue().toString();

                        // 末尾已是分隔符时不再追加 '&'
                        if (buff.lastIndexOf("?") != buff.length() - 1
                                && buff.lastIndexOf("&") != buff.length() - 1) {
                            buff.append("&");
                        }
                        try {
                            buff.append(key + "=" + URLEncoder.encode(v, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        return buff.toString();
    }
}
