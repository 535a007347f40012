/*
 * Helpers that append query parameters to a URL, copy a header map into an OkHttp Request.Builder,
 * and reset a download by deleting its file and zeroing its counters.
 */
package app.network.http;

import android.text.TextUtils;
import android.util.Log;

import com.quavatro.ingkee.network.http.HttpHeaders;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import app.platform.core.network.download.DownloadInfo;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * 网络请求辅助类
 */
public class RequestUtils {
    public static final String TAG = "a";


    /**
     * 通过Map 创建params查询字符串
     *
     * @param url    请求uri
     * @param params 请求参数map
     * @return url+params 字符串
     */
    public static String appendParams(String url, Map<String, List<String>> params) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            // A "&" or "?" after the first character means a query already exists, so parameters
            // are joined with "&"; otherwise "?" starts one.
            int indexStart = url.indexOf('&');
            int indexEnd = url.indexOf('?');
            if (indexStart > 0 || indexEnd > 0) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                List<String> value = entry.getValue();
                for (String str : value) {
                    // Values are URL-encoded in UTF-8 while keys are appended as given; a key
                    // repeats once for each of its values.
                    String s = URLEncoder.encode(str, "UTF-8");
                    builder.append(entry.getKey()).append("=").append(s).append("&");
                }
            }
            builder = builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "createUrlFromParams: ", e);
            return url;
        }
    }


    public static Request.Builder createRequestBuilder(HttpHeaders headers) {
        Request.Builder builder = new Request.Builder();
        // An empty header map returns a builder with no headers set.
        if (headers.headersMap.isEmpty()) {
            return builder;
        }
        //create okhttp headers
        Headers.Builder headerBuild = new Headers.Builder();
        try {
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                headerBuild.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Log.e(TAG, "appendHeaders: ", e);
        }

        builder.headers(headerBuild.build());
        return builder;
    }


    /**
     * 删除文件
     *
     * @param path 需删除的文件路径
     * @return true: 删除成功
     */
    public static boolean deleteFileSafely(String path) {
        if (TextUtils.isEmpty(path)) {
            // Nothing to delete counts as success: an empty path or a missing file returns true.
            return true;
        }
        File source = new File(path);
        if (!source.exists()) {
            return true;
        }
        // Renames to the same path plus the current millisecond count, then deletes that name; if
        // the rename fails, the target does not exist, delete returns false and the original file
        // stays.
        File target = new File(source.getAbsolutePath() + System.currentTimeMillis());
        source.renameTo(target);
        return target.delete();
    }

    public static void resetDownloadState(DownloadInfo info) {
        if (info != null) {
            // The deletion result is ignored; the counters are zeroed either way.
            RequestUtils.deleteFileSafely(info.getFilePath());
            info.setDownloadedSize(0);
            info.setProgress(0);
            info.setTotalSize(0);
            info.setNetworkSpeed(0);
        }
    }
}
