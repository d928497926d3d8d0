// Stand-in for the app's REST backend (not the real server): a small JDK HTTP server that serves
// every path the app calls (Retrofit ApiService/FcmApi, Volley requests) from in-memory state, plus
// a Java-WebSocket server standing in for the room socket that NodeManager opens, and Sentry's
// envelope endpoint (SentryRoutes).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Runs a loopback HTTP server whose root context sends every request to serve, which unzips a
 * gzip-encoded body, asks the router for a handler by method and raw path, and turns a JSON result
 * into a 200 reply, an unmatched path into 404 and a thrown exception into 500. Handlers run while
 * holding the shared State monitor, except those marked AssetRoutes.Unlocked, so the four daemon
 * worker threads change state one request at a time. The constructor builds State from the seed
 * JSON (the backend.seed file or the class-path resource) and a token (backend.token or a random
 * hex string), links the socket hub into it and registers the routes. start then launches both
 * servers, and stop shuts down the server, the pool and the hub.
 */
public final class Backend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final SocketHub hub;
    private final State state;
    private final Http.Router router = new Http.Router();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String token = System.getProperty("backend.token");
        if (token == null || token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        state = new State(rootUrl(), token, loadSeed());
        hub = new SocketHub(state, Integer.getInteger("backend.wsPort", 0));
        state.hub = hub;
        AuthRoutes.register(router, state);
        ProfileRoutes.register(router, state);
        RoomRoutes.register(router, state);
        SocialRoutes.register(router, state);
        StoreRoutes.register(router, state);
        WalletRoutes.register(router, state);
        GameRoutes.register(router, state);
        FamilyRoutes.register(router, state);
        FcmRoutes.register(router, state);
        AssetRoutes.register(router, state);
        SentryRoutes.register(router, state);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    /** Starts the server on the port (0 = a free port) and the socket server on a free port. */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            b.hub.startAndWait();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app prefixes to its paths ("Login/getcountrylist" ...). */
    public String apiUrl() {
        return rootUrl() + "api/";
    }

    /** The server root: FCM base URL, /iid/..., /uploads/..., /assets/... . */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The websocket base URL for NodeManager (it appends ?FK_USERID=..&ROOMID=..). */
    public String socketUrl() {
        return "ws://127.0.0.1:" + hub.port() + "/dev";
    }

    /** The Sentry DSN of the Sentry stand-in (SentryRoutes): any public key, project 1. */
    public String sentryDsn() {
        return "http://public@127.0.0.1:" + port() + "/1";
    }

    /** Open sockets of one room. */
    public int socketCount(String roomId) {
        return hub.count(roomId);
    }

    /** The token a verified payment carries as {pwd} of userwalletupdation (system property backend.token). */
    public String token() {
        return state.token;
    }

    /** The state, for a test's own setup calls (approveAgency, setBanned, advanceClock, fcmSent). */
    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        hub.shutdown();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089);
        Backend b = start(port);
        System.out.println("backend stand-in api:    " + b.apiUrl());
        System.out.println("backend stand-in root:   " + b.rootUrl());
        System.out.println("backend stand-in socket: " + b.socketUrl());
        System.out.println("backend stand-in token:  " + b.token());
        System.out.println("backend stand-in sentry: " + b.sentryDsn());
        Thread.currentThread().join();
    }

    private static JsonObject loadSeed() throws IOException {
        String file = System.getProperty("backend.seed");
        InputStream in = file != null && !file.isEmpty()
                ? Files.newInputStream(Paths.get(file))
                : Backend.class.getResourceAsStream("/stub/backend/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found on the class path (stub/backend/seed.json)");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // the Sentry SDK gzips its envelopes
            byte[] body = readAll("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody());
            Map<String, String> params = new HashMap<>();
            String method = ex.getRequestMethod().toUpperCase();
            Http.Handler h = router.find(method, ex.getRequestURI().getRawPath(), params);
            Object reply;
            if (h == null) {
                reply = new Http.Raw(404, "application/json; charset=utf-8",
                        GSON.toJson(Http.fail("No such path: " + method + " " + ex.getRequestURI().getPath()))
                                .getBytes(StandardCharsets.UTF_8));
            } else {
                Http.Req req = new Http.Req(method, params, body);
                try {
                    if (h instanceof AssetRoutes.Unlocked) {
                        reply = h.handle(req);
                    } else {
                        synchronized (state) {
                            reply = h.handle(req);
                        }
                    }
                } catch (Exception e) {
                    reply = new Http.Raw(500, "application/json; charset=utf-8",
                            GSON.toJson(Http.fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
                }
            }
            Http.Raw raw = reply instanceof Http.Raw ? (Http.Raw) reply
                    : new Http.Raw(200, "application/json; charset=utf-8",
                    GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
