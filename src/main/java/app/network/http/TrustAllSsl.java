/*
 * Prepares TLS settings once, at class load. It builds an SSLContext on the platform's default
 * X509 trust manager and keeps that trust manager in a field. It also keeps a hostname verifier
 * that hands each check to HttpsURLConnection's default verifier. Certificate and hostname checks
 * therefore follow the platform defaults.
 */
package app.network.http;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllSsl {
    public static SSLContext sslContext;
    public static X509TrustManager trustManager;
    public static HostnameVerifier hostnameVerifier;
    /**
     * Initialising the factory with a null KeyStore makes it use the system's default trusted
     * certificates; the first X509 manager it offers is returned, and KeyStoreException is thrown
     * if none exists.
     */
    private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    static {
        // Failures are printed and swallowed, leaving sslContext and possibly trustManager null,
        // while hostnameVerifier is still assigned below.
        try {
            trustManager = defaultTrustManager();
            sslContext = SSLContext.getInstance("SSL");
            // No key managers are passed, so no client certificate is offered during the
            // handshake.
            sslContext.init(null, new TrustManager[]{trustManager},
                    new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // The default verifier is looked up on every check, so a later
        // HttpsURLConnection.setDefaultHostnameVerifier call takes effect here too.
        hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}
