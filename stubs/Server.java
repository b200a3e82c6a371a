package stubs;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's two servers (verify.service.example over HTTPS, p.site.example over HTTPS for its config
 * and HTTP for its pages): serves {@code <folder>/<host name>/<path>} on ports 80 and 443 (a folder's index.html for
 * a folder), 404 for a missing file. The HTTPS certificate is the one build/android.sh makes with keytool.
 */
public final class Server {

    public static HttpServer[] start(File folder) throws Exception {
        HttpHandler handler = exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
            File file = new File(new File(folder, host), exchange.getRequestURI().getPath());
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        };
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("target/stubs.jks")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer[] servers = {HttpServer.create(new InetSocketAddress(80), 0), https};
        for (HttpServer server : servers) {
            server.createContext("/", handler);
            server.start();
        }
        return servers;
    }

    public static void stop(HttpServer[] servers) {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }
}
