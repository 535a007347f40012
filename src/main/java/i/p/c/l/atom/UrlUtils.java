/*
 * Adds an ast=1 marker to URLs, either as a suffix or as a parameter map, when the URL contains
 * serviceinfo/info or the caller passes https as true; it also tests for the https scheme.
 */
package i.p.c.l.atom;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
  public static String appendAstParam(String url, boolean https) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    if (url.contains("serviceinfo/info")) {
      return url + "&ast=1";
    } else if (https) {
      return url + "&ast=1";
    } else {
      return url;
    }
  }

  public static Map<String, String> buildAstParams(String url, boolean https) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    if (url.contains("serviceinfo/info")) {
      Map<String, String> params = new HashMap<>();
      if (url.contains("serviceinfo/info")) {
        params.put("ast", "1");
      }
      return params;
    }
    if (https) {
      Map<String, String> params = new HashMap<>();
      params.put("ast", "1");
      return params;
    }
    // Null, not an empty map, means no extra parameters, as it does for an empty url.
    return null;
  }

  public static boolean isHttps(String url) {
    if (!TextUtils.isEmpty(url)) {
      return url.toLowerCase().startsWith("https");
    } else {
      return false;
    }
  }

  /**
   * The url as a download task keys it: without surrounding blanks, "" for none.
   */
  public static String normalize(String url) {
    return url == null ? "" : url.trim();
  }
}
