// Replacement of the analytics upload server (own code, written from the app's upload path, cache/EventReporter.java);
// the real server can't be had. A JDK HTTP server on this machine's loopback, at the port of the setting
// analytics_upload_url: it accepts every upload (200) and keeps each body it received, in order. The start command
// (StartTest) runs it, so the start's own events are uploaded to it.
package upload;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UploadReceiver {
    /** Each request body received, in order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private UploadReceiver(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** Starts a receiver on the loopback port of the given upload address. */
    public static UploadReceiver start(String uploadUrl) throws IOException {
        return new UploadReceiver(URI.create(uploadUrl).getPort());
    }

    public void stop() {
        server.stop(0);
    }
}
