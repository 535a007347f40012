/*
 * Defines a fetch-then-parse contract over HTTPS, and Stub supplies the request loop that concrete
 * helpers extend with parseResult. request makes up to three attempts against requestUrl until one
 * returns status 200. It then joins the body lines into one string and passes it to parseResult
 * and then to onSuccess. Non-200 statuses and exceptions go to onFailed, and events reach a
 * callback only if setEventCallback was called before request.
 */
package com.quavatro.meelivevideo.device_adapt;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public interface IHttpHelper {
    void request();

    /**
     * 事件回调。
     */
    void setEventCallback(IHttpEventCallback callback);

    /**
     * Receives the body with line breaks removed, before onSuccess sees the same text; an
     * exception thrown here is reported as onFailed(-1, ...) and is not retried, because the
     * status was already 200.
     */
    void parseResult(String result);

    abstract class Stub implements IHttpHelper {
        public String requestUrl;

        public Stub(String url) {
            requestUrl = url;
        }

        /**
         * Leaves requestUrl null, so it must be assigned before request; otherwise new URL fails
         * on every attempt and three onFailed(-1, ...) events follow.
         */
        public Stub() {
        }

        @Override
        public void request() {
            int retryCount = 3;
            int code = 0;
            // The status is checked before the post-decrement, so retryCount values 3, 2 and 1
            // allow attempts and 0 stops the loop; an exception leaves code unchanged and so also
            // leads to another attempt.
            while (code != HttpURLConnection.HTTP_OK && retryCount-- > 0) {
                HttpsURLConnection urlConnection = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL(requestUrl);
                    trustAllHosts();
                    // The cast needs an https URL; any other scheme throws ClassCastException,
                    // which the catch reports as onFailed(-1, message).
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(5 * 1000);
                    urlConnection.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String host, SSLSession session) {
                            if (TextUtils.isEmpty(host)) {
                                return false;
                            }
                            // Rejects empty hosts and any host listed in VERIFY_HOST_NAME_ARRAY,
                            // and otherwise defers to the platform's default verifier; with the
                            // list empty, only the default check applies.
                            return !Arrays.asList(VERIFY_HOST_NAME_ARRAY).contains(host)
                                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                        }
                    });
                    // getResponseCode performs the connection; a non-200 reply fires
                    // onFailed(code, null), and continue still runs the finally block before the
                    // next attempt.
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        code = urlConnection.getResponseCode();
                        if (mEventCallback != null) {
                            mEventCallback.onFailed(code, null);
                        }
                        continue;
                    }
                    // once the server answered 200, a failure while reading is not retried
                    code = HttpURLConnection.HTTP_OK;
                    InputStream in = urlConnection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    parseResult(sb.toString());
                    if (mEventCallback != null) {
                        mEventCallback.onSuccess(sb.toString());
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mEventCallback != null) {
                        mEventCallback.onFailed(-1, e.getMessage());
                    }
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    if(reader != null){
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * Replaces the process-wide default SSL socket factory, which affects every
         * HttpsURLConnection opened later, with one from a fresh TLS context; it runs before each
         * attempt, and failures are only printed.
         */
        public static void trustAllHosts() {
            // Install the platform's default trust managers
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                HttpsURLConnection
                        .setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static String[] VERIFY_HOST_NAME_ARRAY = new String[]{

        };

        private IHttpEventCallback mEventCallback;

        @Override
        public void setEventCallback(IHttpEventCallback callback) {
            this.mEventCallback = callback;
        }
    }
}
