// Stand-in for the app's REST backend (not the real server): request/reply plumbing shared by the
// route classes (path patterns with {name} segments, JSON bodies, the result/message/data envelope).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Http {
    private Http() {
    }

    /** One route: answers a request with a JsonElement (sent as JSON) or a Raw body. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON reply (images, Lottie files, uploads). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A request as the routes see it: method, the named path segments, the body. */
    static final class Req {
        final String method;
        final Map<String, String> params;
        final byte[] rawBody;
        private JsonObject body;

        Req(String method, Map<String, String> params, byte[] rawBody) {
            this.method = method;
            this.params = params;
            this.rawBody = rawBody;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The JSON object body; an empty object when the body is empty or not a JSON object. */
        JsonObject body() {
            if (body == null) {
                body = new JsonObject();
                try {
                    JsonElement e = new JsonParser().parse(new String(rawBody, StandardCharsets.UTF_8));
                    if (e != null && e.isJsonObject()) {
                        body = e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: treated as an empty body
                }
            }
            return body;
        }

        /** A body field as text ("" when absent or null); numbers come back as their text. */
        String b(String key) {
            JsonElement e = body().get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }
    }

    /** Routes matched by method and path; literal segments ignore case, {x} segments capture. */
    static final class Router {
        private static final class Route {
            final String method;
            final String[] segs;
            final Handler handler;

            Route(String method, String[] segs, Handler handler) {
                this.method = method;
                this.segs = segs;
                this.handler = handler;
            }
        }

        private final List<Route> routes = new ArrayList<>();

        void add(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern.split("/", -1), h));
        }

        /** A REST path of the app, served under /api/. */
        void api(String method, String pattern, Handler h) {
            add(method, "api/" + pattern, h);
        }

        /** Finds the route; fills params. Returns null when none matches. */
        Handler find(String method, String rawPath, Map<String, String> params) {
            String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            String[] segs = path.split("/", -1);
            for (Route r : routes) {
                if (!r.method.equals(method) || r.segs.length != segs.length) {
                    continue;
                }
                Map<String, String> found = new HashMap<>();
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++) {
                    String pat = r.segs[i];
                    if (pat.startsWith("{") && pat.endsWith("}")) {
                        found.put(pat.substring(1, pat.length() - 1), decode(segs[i]));
                    } else {
                        ok = pat.equalsIgnoreCase(segs[i]);
                    }
                }
                if (ok) {
                    params.putAll(found);
                    return r.handler;
                }
            }
            return null;
        }
    }

    /** Percent-decoding of one path segment ('+' stays '+', as in a URL path). */
    static String decode(String seg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < seg.length(); i++) {
            char c = seg.charAt(i);
            if (c == '%' && i + 2 < seg.length()) {
                try {
                    out.write(Integer.parseInt(seg.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // a lone '%' is kept as it is
                }
            }
            byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- reply helpers --------------------------------------------------------------------

    /** {"result":true,"message":msg,"data":data}. */
    static JsonObject ok(String message, JsonElement data) {
        return envelope(true, message, data);
    }

    /** {"result":false,"message":msg,"data":null}. */
    static JsonObject fail(String message) {
        return envelope(false, message, JsonNull.INSTANCE);
    }

    static JsonObject envelope(boolean result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** An object from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
