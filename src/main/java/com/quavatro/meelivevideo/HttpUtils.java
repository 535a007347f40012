package com.quavatro.meelivevideo;

import android.util.Base64;
import android.util.Log;

import com.quavatro.meelivevideo.quality.QualityAssurance;
import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static helpers that send HTTP POST requests over a plain URLConnection and return the response
 * body as a string.
 */
public class HttpUtils {

    /**
     * Used for both the connect and the read timeout by getConnection, in milliseconds; a silent
     * server makes the call fail after about three seconds.
     */
    private static final int SOCKET_TIMEOUT = 3000;
    private static final String LOG_TAG = "ljc";

    /**
     * Send a POST request to the given URL
     *
     * @param content      Map of name/values to send to the URL
     * @param url          A {@link java.net.URL} that will receive this POST request
     * @param httpUserName Optional username if BASIC authentication needs to be enabled
     * @param httpPassword Optional password if BASIC authentication needs to be enabled
     * @throws java.io.IOException            if there was a problem establishing the connection or sending the
     *                                        request
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyManagementException
     */
    public static String doPost(Map<?, ?> content, URL url, String httpUserName,
                                String httpPassword) throws UnsupportedEncodingException, IOException,
            KeyManagementException, NoSuchAlgorithmException {
        // Stays empty when the server sends no lines, so callers get "" rather than null.
        String responseText = "";
        URLConnection connection = getConnection(url);
        StringBuilder body = new StringBuilder();
        // Builds an application/x-www-form-urlencoded body in the map's iteration order; for
        // example {a=1, b=null} becomes "a=1&b=".
        for (Object item : content.keySet()) {
            // The separator goes before every pair except the first, so the body has no leading or
            // trailing '&'.
            if (body.length() != 0)
                body.append('&');
            Object val = content.get(item);
            // A null value is sent as an empty value, not as the text "null".
            if (val == null) {
                val = "";
            }
            // Both key and value are percent-encoded as UTF-8, so '&', '=' and spaces inside them
            // cannot break the pair structure.
            body.append(URLEncoder.encode(item.toString(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(val.toString(), "UTF-8"));
        }

        // The header is added when either credential is given; the missing one becomes an empty
        // string, so a user "u" alone is sent as "u:".
        if (!isNull(httpUserName) || !isNull(httpPassword)) {
            String auth = null;
            if (httpUserName == null) {
                httpUserName = "";
            }

            if (httpPassword == null) {
                httpPassword = "";
            }

            auth = httpUserName + ":" + httpPassword;

            // Base64.NO_WRAP keeps the encoded text on one line with no trailing newline.
            String encodedAuth = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

            String authHeaderValue = "Basic " + encodedAuth;

            connection.setRequestProperty("Authorization", authHeaderValue);
        }

        // This must be set before getOutputStream; it is what makes the connection send a request
        // body.
        connection.setDoOutput(true);
        // The writer uses the platform default charset, but the body is already ASCII after URL
        // encoding.
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());

        SDKToolkit.INKELOGE(LOG_TAG, "Posting crash report data");
        writer.write(body.toString());
        writer.flush();
        writer.close();
        BufferedReader reader = null;
        // Get server response
        SDKToolkit.INKELOGE(LOG_TAG, "Reading response");
        // getInputStream throws IOException for HTTP error statuses, so such a response propagates
        // to the caller instead of being returned.
        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        String line;
        int lineCount = 0;
        try {
            // Lines are joined without their line breaks, so a multi-line response comes back as
            // one run-on string.
            while ((line = reader.readLine()) != null) {
                // Keep only the first 100 lines, the rest is read and dropped
                if (++lineCount <= 100) {
                    SDKToolkit.INKELOGE(LOG_TAG, line);

                    responseText += line;
                }
            }
        } catch (Exception ignore) {
            SDKToolkit.INKELOGE(LOG_TAG, "Ignoring exception while reading result");
        }
        reader.close();
        return responseText;
    }

    /**
     * Posts a JSON document and, on a 200 reply, passes its "frequency" field to QualityAssurance;
     * on any failure it logs and returns what was read so far, possibly "".
     */
    public static String doPostForLiveInfo(String postJsonStr) {
        String responseText = "";
        try {
            // Parsing first rejects text that is not a JSON object before any connection is
            // opened; the reparsed object, not the raw string, is what gets sent.
            JSONObject jsonParam = new JSONObject(postJsonStr);
            Log.e(LOG_TAG, "lmmm post param is " + postJsonStr);
            URL url = new URL("http://sdk-service.example/toast/sdk_info");// 创建http连接
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Only the connect time is bounded here; reading has no timeout set.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            DataOutputStream os = new DataOutputStream(
                    httpURLConnection.getOutputStream());
            // The JSON text is sent as UTF-8 bytes, so non-ASCII characters arrive intact.
            os.write(String.valueOf(jsonParam).getBytes("UTF-8"));
            os.flush();
            os.close();
            // getResponseCode completes the request; any status other than 200 leaves responseText
            // empty.
            int code = httpURLConnection.getResponseCode();
            if (code == 200) {
                Log.e(LOG_TAG, "lmmm POST OK");
                // 获得请求成功后的数据流
                InputStream is = httpURLConnection.getInputStream();
                // 把数据流转换成字符串
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);

                String data = "";
                while ((data = br.readLine()) != null) {
                    // Unlike doPost, each line keeps a trailing newline, which JSONObject parsing
                    // tolerates.
                    responseText = responseText + data + "\n";
                }

                Log.e(LOG_TAG, "lmmm post result is " + responseText);
                JSONObject result = new JSONObject(responseText);
                // getInt throws when the field is missing or not numeric; the catch below then
                // skips the frequency update but still returns the text.
                int frequency = result.getInt("frequency");
                QualityAssurance.setLiveInfoPostFrequency(frequency);

                isr.close();
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "doPostForLiveInfo e=" + e.toString());
            e.printStackTrace();
        }
        return responseText;
    }

    /**
     * Send a POST request to the given URL
     *
     * @param content JSON object to send to the URL
     * @param url     A {@link URL} that will receive this POST request
     * @throws java.io.IOException            if there was a problem establishing the connection or sending the
     *                                        request
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyManagementException
     */
    public static String doPostJson(JSONObject content, URL url)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        String responseText = "";
        URLConnection connection = getConnection(url);

        connection.setDoOutput(true);
        // setDoOutput must come before getOutputStream for the body to be sent.
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());

        Log.e(LOG_TAG, "Posting crash report data");
        writer.write(content.toString());
        writer.flush();
        writer.close();
        BufferedReader reader = null;
        // Get server response
        Log.e(LOG_TAG, "Reading response");
        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        String line;
        int lineCount = 0;
        try {
            while ((line = reader.readLine()) != null) {
                // Keep only the first 100 lines, the rest is read and dropped
                if (++lineCount <= 100) {
                    Log.e(LOG_TAG, line);
                    responseText += line;
                }
            }
        } catch (Exception ignore) {
            Log.e(LOG_TAG, "Ignoring exception while reading result");
        }
        reader.close();
        return responseText;
    }

    private static boolean isNull(String content) {
        return content == null;
    }

    /**
     * Opens the connection with the shared three-second connect and read timeouts; it does not
     * connect yet.
     */
    private static URLConnection getConnection(URL url) throws IOException, NoSuchAlgorithmException,
            KeyManagementException {
        // HTTPS connections keep the platform's default certificate and hostname checks
        URLConnection conn = url.openConnection();

        conn.setConnectTimeout(SOCKET_TIMEOUT);
        conn.setReadTimeout(SOCKET_TIMEOUT);

        return conn;
    }
}
