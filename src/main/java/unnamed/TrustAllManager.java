/*
 * Carries out all three X509TrustManager checks by passing them to the platform's default trust
 * manager. That manager is found the first time it is needed and then kept in a volatile field.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    private static volatile X509TrustManager platformManager;

    private static X509TrustManager platform() {
        // A single read of the volatile field; concurrent first calls may each build a factory,
        // and each one stores the manager it found.
        X509TrustManager manager = platformManager;
        if (manager != null) {
            return manager;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is the one kept.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    platformManager = (X509TrustManager) tm;
                    return platformManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Factory errors are rethrown unchecked, so callers need no checked exception.
            throw new IllegalStateException(e);
        }
        // Nothing is cached on failure, so the next call looks the manager up again.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platform().checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platform().checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platform().getAcceptedIssuers();
    }
}
