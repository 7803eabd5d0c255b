// Stand-in server for the app's backend service, IM server and picture object store: one JDK HTTP
// server, data in memory. Paths: POST /service/<action> (backend), POST /im/<op> (IM relay),
// PUT or POST /store/<key> (upload; replies {"url":...}) and GET /store/<key> (the bytes).
package com.quavero.im.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static HttpServer server;
    private static ExecutorService pool;
    static Service service = new Service();
    static Relay relay = new Relay(service);
    static final Map<String, byte[]> store = new HashMap<>();

    private StandInServer() {
    }

    /** Starts the server on the port (0 = any free port) with empty data; returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        stop();
        service = new Service();
        relay = new Relay(service);
        store.clear();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", StandInServer::serve);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** Test hook: the last SMS code sent to this mobile (it is also printed on the console). */
    public static synchronized String smsCode(String mobile) {
        synchronized (service) {
            return service.smsCodes.get(mobile);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/store/") && path.length() > 7) {
                String key = path.substring(7);
                if (method.equals("GET")) {
                    byte[] data;
                    synchronized (store) {
                        data = store.get(key);
                    }
                    if (data == null) {
                        send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, type(data), data);
                    }
                    return;
                }
                synchronized (store) {
                    // Only the bytes are kept and the upload's Content-Type header is ignored; on
                    // GET the type is guessed from the first bytes, unlike common object stores,
                    // which return the Content-Type given on upload.
                    store.put(key, body);
                }
                String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/store/" + key;
                json(ex, Json.obj("code", 0, "url", url, "size", body.length));
                return;
            }
            Object parsed = body.length == 0 ? null : Json.parse(new String(body, StandardCharsets.UTF_8));
            Map<String, Object> req = parsed instanceof Map ? (Map<String, Object>) parsed : new HashMap<>();
            if (path.startsWith("/service/")) {
                Object r = req.get("request");
                Object content = r instanceof Map ? ((Map<?, ?>) r).get("content") : null;
                Map<String, Object> c = content instanceof Map ? (Map<String, Object>) content : new HashMap<>();
                String action = path.substring(9).replaceAll("/+$", "");
                synchronized (service) {
                    json(ex, service.handle(action, ex.getRequestHeaders().getFirst("userToken"), c));
                }
            } else if (path.startsWith("/im/")) {
                synchronized (service) {
                    json(ex, relay.handle(path.substring(4), ex.getRequestHeaders().getFirst("uid"),
                        ex.getRequestHeaders().getFirst("token"), req));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, Service.reply(Service.ERR, "服务器错误: " + e, null));
        }
    }

    private static String type(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
            return "image/png";
        }
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I') {
            return "image/gif";
        }
        if (d.length > 11 && d[8] == 'W' && d[9] == 'E') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private static void json(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on http://localhost:" + port
            + "  (run the app with -Decomm.server=http://localhost:" + port + ")");
    }
}
