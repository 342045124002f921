/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Downloads the content of an address into a file, directly or through an HTTP proxy.
 */
public class CoreDownloadFile {

    public static void downloadFileToServer(File file, String url) throws IOException {
        downloadFileToServer(file, url, null);
    }

    public static void downloadFileToServer(File file, String url, InternalProxy proxy) throws IOException {
        URLConnection connection;
        if (proxy == null) {
            connection = new URL(url).openConnection();
        } else {
            connection = new URL(url).openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.host, proxy.port)));
            if (proxy.user != null) {
                String credentials = proxy.user + ":" + proxy.password;
                connection.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes()));
            }
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
            ContatoFileUtilities.copyFile(in, out);
        }
    }

    public static class InternalProxy {

        private final String host;
        private final int port;
        private final String user;
        private final String password;

        public InternalProxy(String host, Integer port) {
            this(host, port, null, null);
        }

        public InternalProxy(String host, Integer port, String user, String password) {
            this.host = host;
            this.port = port;
            this.user = user;
            this.password = password;
        }
    }
}
