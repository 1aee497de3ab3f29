/*
 * Stand-in part: the TLS side of StandInServer, in place of the real certificates of the aggregator, account,
 * pay, test-channel and WeChat hosts. A self-signed certificate for those names is made with keytool at start
 * (into a temp dir); the server side speaks TLS with it, and installTrust() makes this JVM's clients trust it.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds a fresh RSA key and self-signed certificate by running the JDK's keytool, passing a
 * random password through an environment variable and listing HOSTS as subject alternative names
 * (digit-and-dot entries as ip:, others as dns:). The key store backs the server context, and the
 * certificate alone goes into a separate trust store file. installTrust sets a JVM-wide default
 * that checks server chains against that certificate first and then against the JDK's default
 * roots, but checks client chains only against those roots.
 */
final class StandInTls {
    /** The https hosts the stand-in answers (CONNECT host:443). */
    static final String[] HOSTS = {"sdk.gamehub.example", "platform.example", "sdk.gameplatform.example", "api.weixin.qq.com",
            "203.0.113.1", "203.0.113.10"};

    final SSLContext server;
    final Path trustStore;
    final String password;
    private final KeyStore trust;

    StandInTls() throws Exception {
        Path dir = Files.createTempDirectory("standin-tls");
        Path keyStore = dir.resolve("standin.p12");
        trustStore = dir.resolve("standin-trust.p12");
        byte[] b = new byte[12];
        new SecureRandom().nextBytes(b);
        password = StandInServer.hex(b);
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) {
            san.append(san.length() > 4 ? "," : "").append(h.matches("[0-9.]+") ? "ip:" : "dns:").append(h);
        }
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        ProcessBuilder pb = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=standin", "-ext", san.toString(),
                "-keystore", keyStore.toString(), "-storetype", "PKCS12",
                "-storepass:env", "STANDIN_PASS", "-keypass:env", "STANDIN_PASS").redirectErrorStream(true);
        pb.environment().put("STANDIN_PASS", password);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);

        // the certificate alone, as a trust store (also for a client in another JVM: javax.net.ssl.trustStore)
        trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", ks.getCertificate("standin"));
        try (OutputStream os = Files.newOutputStream(trustStore)) {
            trust.store(os, password.toCharArray());
        }
        dir.toFile().deleteOnExit();
        keyStore.toFile().deleteOnExit();
        trustStore.toFile().deleteOnExit();
    }

    /** Sets an SSLContext trusting this certificate (and the JDK's usual roots) as the JVM default. */
    void installTrust() throws Exception {
        final X509TrustManager ours = trustManager(trust);
        final X509TrustManager system = trustManager(null);
        X509TrustManager both = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                system.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    ours.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    system.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                X509Certificate[] a = ours.getAcceptedIssuers();
                X509Certificate[] s = system.getAcceptedIssuers();
                X509Certificate[] all = Arrays.copyOf(a, a.length + s.length);
                System.arraycopy(s, 0, all, a.length, s.length);
                return all;
            }
        };
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, new TrustManager[]{both}, null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    private static X509TrustManager trustManager(KeyStore ks) throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
