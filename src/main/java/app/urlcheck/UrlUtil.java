/*
 * Checks whether a string parses as a URI with an http or https scheme.
 */
package app.urlcheck;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {

	public static String tag = "moca";
	/**
	 * 判断url的scheme是否是 http 或 https
	 */
	public static boolean isHttpUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		try {
			String protocol = null;
			Uri uri = Uri.parse(url);
			protocol = uri.getScheme();			
			if (!"http".equals(protocol) && !"https".equals(protocol)) {
				return false;
			}else{
				return true;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return false;
	}	
	
}
