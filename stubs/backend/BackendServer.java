/*
 * Stand-in for the app's backend and the remote-config service, which cannot be had here: a small HTTP
 * server on 127.0.0.1. It serves the remote-config values and experiments (GET /config, from config.json)
 * and the server list (GET /servers, from servers.json) out of a data folder, and keeps and prints the
 * payloads that are uploaded to it (POST /upload).
 * Run alone: java stubs/backend/BackendServer.java stubs/backend/data [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    /** The port that the app's backend_url setting names. */
    public static final int DEFAULT_PORT = 18231;

    public final List<String> uploads = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path dataDir;

    private BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> serveFile(exchange, "config.json"));
        server.createContext("/servers", exchange -> serveFile(exchange, "servers.json"));
        server.createContext("/upload", this::receive);
        server.start();
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = dataDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            respond(exchange, 404, "");
            return;
        }
        respond(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private void receive(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        uploads.add(body);
        System.out.println("upload: " + body);
        respond(exchange, 200, "{}");
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(port, data);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + " serving " + data.toAbsolutePath());
    }
}
