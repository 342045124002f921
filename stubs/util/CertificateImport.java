/*
 * Stand-in for the maker's utility library (util.*), which no registry serves; written from its callers.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Adds the certificates a web service's server presents to the keystore the services trust,
 * touchcompkeystore.jks in the working directory.
 */
public class CertificateImport {

    private static final String KEYSTORE = "touchcompkeystore.jks";
    private static final char[] SENHA = "changeit".toCharArray();

    public static void importCerticateFromServer(String servidor, int porta) throws GeneralSecurityException, IOException {
        final X509Certificate[][] cadeia = new X509Certificate[1][];
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                cadeia[0] = chain;
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        try (SSLSocket s = (SSLSocket) ctx.getSocketFactory().createSocket()) {
            s.connect(new InetSocketAddress(servidor, porta), 10000);
            s.setSoTimeout(10000);
            s.startHandshake();
        }
        KeyStore ks = KeyStore.getInstance("JKS");
        File f = new File(KEYSTORE);
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                ks.load(in, SENHA);
            }
        } else {
            ks.load(null, SENHA);
        }
        for (int i = 0; i < cadeia[0].length; i++) {
            ks.setCertificateEntry(servidor + "-" + i, cadeia[0][i]);
        }
        try (OutputStream out = new FileOutputStream(f)) {
            ks.store(out, SENHA);
        }
    }
}
