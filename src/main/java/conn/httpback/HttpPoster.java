/*
 * Sends one blocking HTTP POST with a raw byte body and returns the whole response body as bytes.
 * HttpBackup calls it for each backup subscribe round.
 */
package conn.httpback;

import net.garmeren.util.CoreUtils;
import app.conn.config.ConnTimeConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPoster {

    public static byte[] post(String uri, byte[] body) throws Exception {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;

        try {
            URL u = new URL(uri);
            conn = ((HttpURLConnection) u.openConnection());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "close");
            // Both timeouts come from ConnTimeConfig and are multiplied by 1000 for the
            // millisecond setters, so a value of 5 gives 5000 ms.
            conn.setReadTimeout(ConnTimeConfig.httpBackReadTimeout.getValue() * 1000);
            conn.setConnectTimeout(ConnTimeConfig.httpBackConnTimeout.getValue() * 1000);
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);
            conn.setDoOutput(true);

            out = conn.getOutputStream();
            out.write(body);
            out.flush();

            int rspCode = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, throws IllegalStateException,
            // which the caller counts as a failed round.
            if (rspCode != 200) {
                throw new IllegalStateException("rspCode: " + rspCode);
            }

            in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
            byte[] buffer = new byte[128];
            int len;
            while (true) {
                len = in.read(buffer);
                if (len == -1) break;
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            CoreUtils.closeSilently(in);
            CoreUtils.closeSilently(out);
        }
    }
}
