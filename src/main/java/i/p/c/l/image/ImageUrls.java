/*
 * Builds image URLs. normalizeUrl turns a relative path into an absolute one on the configured app
 * host. The other builders wrap an image URL as the encoded url parameter of an image-scaling
 * endpoint, together with width, height, scale, orient and t values. buildScaleUrl and
 * buildModeScaleUrl fix scale at 80 and orient at 0. The mode variant also adds m=1 and
 * auto-orient=1 and picks t from the URL itself. Encoding failures fall back to the raw URL.
 */
package i.p.c.l.image;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

import app.base.core.config.AppConfig;

public class ImageUrls {

    public static String normalizeUrl(String rawUrl) {
        String imageUrl;
        if (TextUtils.isEmpty(rawUrl)) {
            imageUrl = "";
        } else if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
            imageUrl = rawUrl;
        } else {
            imageUrl = AppConfig.INSTANCE.getHost("App_HOST/") + rawUrl;
        }
        return imageUrl;
    }

    public static String toThumbnailUrl(String rawUrl) {
        // Non-http input, including relative paths, comes back unchanged rather than normalized.
        if (TextUtils.isEmpty(rawUrl) || !rawUrl.startsWith("http")) {
            return rawUrl;
        }

        try {
            StringBuilder builder = new StringBuilder("http://imagescale.example/imageproxy2/dimgm/scaleImage");
            builder.append("?url=");
            builder.append(URLEncoder.encode(rawUrl, "UTF-8"));
            builder.append("&w=400");
            builder.append("&h=400");
            builder.append("&s=100");
            builder.append("&t=4");
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rawUrl;
    }

    public static boolean isQqAvatar(Uri uri) {
        return "thirdqq.qlogo.cn".equals(uri.getHost());
    }

    private static boolean isProxyEnabled() {
        return true;
    }

    public static String buildScaleUrl(String rawUrl, int width, int height) {
        return buildScaledImageUrl(rawUrl, width, height, 80, 0);
    }

    public static String buildScaledImageUrl(String rawUrl, int width, int height, int scale, int orient) {
        String imageUrl = normalizeUrl(rawUrl);
        int t;
        if (!isProxyEnabled()) {
            t = 0;
        } else {
            // isProxyEnabled returns true, so t is 1 in every call here.
            t = 1;
        }
        // Both sides are clamped up to at least 128, e.g. 100x300 is requested as 128x300.
        if (width < 128) {
            width = 128;
        }
        if (height < 128) {
            height = 128;
        }
        try {
            String hostUrl = AppConfig.INSTANCE.getHost("ImageScale_HOST/imageproxy2/dimgm/scaleImage?url=");
            // An empty configured host falls back to the fixed scaling address.
            StringBuilder builder = new StringBuilder(TextUtils.isEmpty(hostUrl)
                    ? "http://imagescale.example/imageproxy2/dimgm/scaleImage?url=" : hostUrl);
            builder.append(URLEncoder.encode(imageUrl, "UTF-8"));
            builder.append("&w=");
            builder.append(width);
            builder.append("&h=");
            builder.append(height);
            builder.append("&s=");
            builder.append(scale);
            builder.append("&c=0&o=");
            builder.append(orient);
            builder.append("&t=");
            builder.append(t);
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return rawUrl;
        }
    }

    public static String buildModeScaleUrl(String rawUrl, int width, int height) {
        return buildScaleUrlWithMode(rawUrl, width, height, 80, 0);
    }

    public static String buildScaleUrlWithMode(String rawUrl, int width, int height, int scale, int orient) {
        String urlBuilder = buildScaleUrlWithOptions(rawUrl, width, height, scale, orient);
        return urlBuilder + "&m=1";
    }

    public static String buildScaleUrlWithOptions(String rawUrl, int width, int height, int scale, int orient) {
        String imageUrl = normalizeUrl(rawUrl);
        int t = 0;
        // t is read from rawUrl, not the normalized URL: 2 for the host isQqAvatar matches, 4 for
        // names ending exactly in lowercase .jpg or .jpeg, else 0.
        Uri parsedUrl = Uri.parse(rawUrl);
        if (isQqAvatar(parsedUrl)) {
            t = 2;
        } else {
            if (rawUrl.endsWith(".jpg") || rawUrl.endsWith(".jpeg")) {
                t = 4;
            }
        }

        try {
            StringBuilder builder = new StringBuilder();
            // Unlike buildScaledImageUrl, the host is used as returned with no fallback, and width
            // and height are not clamped.
            String hostUrl = AppConfig.INSTANCE.getHost(
                    "ImageScale_HOST/imageproxy2/dimgm/scaleImage?url=");
            builder.append(hostUrl);
            builder.append(URLEncoder.encode(imageUrl, "UTF-8")).append("&w=").append(width)
                    .append("&h=").append(height).append("&s=").append(scale).append("&c=0&o=")
                    .append(orient).append("&t=").append(t)
                    .append("&auto-orient=1");
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return rawUrl;
        }
    }
}
