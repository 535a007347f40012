/*
 * Turns a cached JSON string into a CacheEntry by reading its stored "time" and "resultJsonStr"
 * fields.
 */
package app.network.http;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseParser {
    public static CacheEntry parseResult(String cachedJson) {
        long timestamp = System.currentTimeMillis();
        String resultJson = "";
        // Empty, null or unparsable input yields an empty result stamped with the current time; a
        // single missing field falls back to the same default on its own.
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                JSONObject cacheJson = new JSONObject(cachedJson);
                timestamp = cacheJson.optLong("time", System.currentTimeMillis());
                resultJson = cacheJson.optString("resultJsonStr", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return new CacheEntry(resultJson, timestamp);
    }
}
