/*
 * Stand-in for the hastebin-style paste service the core's Hastebin posts to: POST /documents stores the body and
 * answers {"key":"..."}; GET /raw/<key> (or /<key>) serves it back. Runs on 127.0.0.1 at the given port; kept in memory.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.craftbukkit.Main;

public final class PasteServer {

    private static final Map<String, byte[]> DOCUMENTS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private PasteServer() {
    }

    public static void start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", PasteServer::serve);
            server.start();
            Main.print("Paste server listening on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        } catch (IOException e) {
            Main.print("Paste server could not start on port " + port + ": " + e.getMessage());
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange) {
            if (exchange.getRequestMethod().equals("POST") && path.equals("/documents")) {
                String key = RANDOM.ints(10, 'a', 'z' + 1).collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
                // Any body length is stored here, while hastebin refuses an over-long one.
                DOCUMENTS.put(key, exchange.getRequestBody().readAllBytes());
                reply(exchange, 200, "application/json", ("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8));
            } else if (exchange.getRequestMethod().equals("GET") && DOCUMENTS.containsKey(path.replaceFirst("^/(raw/)?", ""))) {
                // Unlike hastebin, /<key> gives the raw text here, not its viewer page, and GET
                // /documents/<key> gets 404, not JSON.
                reply(exchange, 200, "text/plain; charset=utf-8", DOCUMENTS.get(path.replaceFirst("^/(raw/)?", "")));
            } else {
                reply(exchange, 404, "application/json", "{\"message\":\"Document not found.\"}".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
