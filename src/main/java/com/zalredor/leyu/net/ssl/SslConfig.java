/*
 * Sets up TLS on an OkHttp builder that the caller supplies, using certificate streams.
 * applyCertificates hands the streams to configureSsl. That method builds trust managers from the
 * streams in a fresh keystore and optional key managers from a BKS store. It then creates a TLS
 * SSLContext whose only trust manager is a FallbackTrustManager and sets that context's socket
 * factory on the builder. Server chains are checked against the platform default trust first, and
 * the supplied certificates are used only when that check fails. Exceptions are printed rather
 * than thrown, so callers get no signal when setup fails.
 */
package com.zalredor.leyu.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslConfig {

    /**
     * The caller's builder, changed in place; nothing is set on it until configureSsl gets to the
     * end of its try block.
     */
    private OkHttpClient.Builder clientBuilder;

    public SslConfig(OkHttpClient.Builder builder) {
        clientBuilder = builder;
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        X509TrustManager x509TrustManager = null;
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }
        }
        return x509TrustManager;
    }

    /**
     * Trust and key managers are built first, because both are needed before the context can be
     * initialised. With no readable certificate the builder is left unchanged.
     */
    private void configureSsl(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            // A null result covers no streams, an empty array, or any exception while parsing or
            // loading.
            TrustManager[] trustManagers = createTrustManagers(certificates);
            if (trustManagers == null) {
                return;
            }
            // This is null unless both a BKS stream and a password are given, and null again if
            // loading fails. SSLContext.init accepts null and falls back to the installed
            // providers' default key managers, so a key failure does not stop the context from
            // being built.
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the first X509 manager built from the supplied certificates becomes the custom
            // fallback. The FallbackTrustManager constructor can throw KeyStoreException, which is
            // why the catch below handles it.
            sslContext.init(keyManagers, new TrustManager[]{new FallbackTrustManager(findX509TrustManager(trustManagers))}, new SecureRandom());
            // This point is reached only when the context initialised without an exception;
            // otherwise the builder keeps whatever socket factory it had before.
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    private KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        KeyManager[] keyManagers = null;
        if (bksFile != null && password != null) {
            try {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                // The same password both unlocks the store and recovers the private keys in the
                // next step.
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return keyManagers;
    }

    private TrustManager[] createTrustManagers(InputStream... certificates) {
        TrustManager[] trustManagers = null;

        // A null or zero-length array skips all the work and returns null.
        if (certificates != null && certificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty in-memory keystore, so it holds only
                // the certificates added below.
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    // Aliases are the stream positions as strings, so two streams are stored as
                    // "0" and "1". Each stream is parsed as an X.509 certificate and closed
                    // straight after, so the caller must not reuse them.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                    if (certificate != null) {
                        try {
                            // An error while closing is ignored, because the certificate has
                            // already been read by then.
                            certificate.close();
                        } catch (IOException e) {
                        }
                    }
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                // If any stream fails to parse, the exception skips this line and the method
                // returns null, so no certificate from the batch is used.
                trustManagers = trustManagerFactory.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return trustManagers;
    }

    public void applyCertificates(InputStream... certificates) {
        // No client key store is passed, so only server trust changes.
        configureSsl(certificates, null, null);
    }

    //检测SSL信任
    private class FallbackTrustManager implements X509TrustManager {

        /**
         * Built from the platform's default trust store; see the constructor.
         */
        private X509TrustManager systemTrustManager;
        /**
         * Built only from the supplied certificates; it is consulted when the system check rejects
         * a chain.
         */
        private X509TrustManager customTrustManager;

        public FallbackTrustManager(X509TrustManager customTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.customTrustManager = customTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            try {
                // If the system check passes, the custom manager is never asked.
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // Any CertificateException thrown here goes to the TLS handshake, which rejects
                // the server.
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
