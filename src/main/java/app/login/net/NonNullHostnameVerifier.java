package app.login.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Shared verifier that rejects a null hostname or session and otherwise returns the platform's
 * default HTTPS hostname verifier's answer.
 */
public final class NonNullHostnameVerifier implements HostnameVerifier {
    public static final NonNullHostnameVerifier INSTANCE = new NonNullHostnameVerifier();

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        // Short-circuiting keeps nulls from ever reaching the default verifier.
        return hostname != null && session != null
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
