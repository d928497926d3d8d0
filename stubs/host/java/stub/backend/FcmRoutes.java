// Stand-in for the app's REST backend (not the real server): the FCM legacy send endpoint the app
// posts to (POST /fcm/send), which holds each data payload for its target tokens (a topic's: its
// subscribers), and the calls the on-device Firebase stand-ins make (POST /iid/register,
// POST /iid/subscribe/{token}/{topic}, POST /iid/receive/{token}: the payloads held, then cleared).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Records device tokens and topic subscriptions in State, stores a copy of each sent data payload
 * for every target token in fcmHeld and logs the send in fcmSent, and hands a token its stored
 * payloads on receive, emptying its queue.
 */
final class FcmRoutes {
    private FcmRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.add("POST", "iid/register", q -> {
            byte[] b = new byte[24];
            s.random.nextBytes(b);
            String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
            s.fcmTokens.add(token);
            return Http.obj("token", token);
        });

        r.add("POST", "iid/subscribe/{token}/{topic}", q -> {
            if (!s.fcmTokens.contains(q.p("token")) || q.p("topic").isEmpty()) {
                return Http.obj("result", false);
            }
            s.topics.computeIfAbsent(q.p("topic"), k -> new LinkedHashSet<>()).add(q.p("token"));
            return Http.obj("result", true);
        });

        r.add("POST", "iid/receive/{token}", q -> {
            JsonArray held = new JsonArray();
            for (JsonObject data : s.fcmHeld.getOrDefault(q.p("token"), new ArrayList<>())) {
                held.add(data);
            }
            s.fcmHeld.remove(q.p("token"));
            return held;
        });

        // Legacy send: {"to": token or "/topics/x", "data": {...}} (or "registration_ids": [...]).
        r.add("POST", "fcm/send", q -> {
            // No Authorization header is checked here, whereas the FCM legacy endpoint refuses a
            // request that lacks a valid server key.
            JsonObject body = q.body();
            List<String> targets = new ArrayList<>();
            if (!q.b("to").isEmpty()) {
                targets.add(q.b("to"));
            }
            JsonElement ids = body.get("registration_ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    targets.add(e.getAsString());
                }
            }
            JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
            int success = 0, failure = 0;
            JsonArray results = new JsonArray();
            for (String to : targets) {
                Set<String> tokens = new LinkedHashSet<>();
                if (to.startsWith("/topics/")) {
                    tokens.addAll(s.topics.getOrDefault(to.substring("/topics/".length()), new LinkedHashSet<>()));
                } else if (s.fcmTokens.contains(to)) {
                    tokens.add(to);
                }
                if (tokens.isEmpty()) {
                    failure++;
                    results.add(Http.obj("error", "NotRegistered"));
                    continue;
                }
                String messageId = "0:" + s.now() + "%" + Long.toHexString(s.random.nextLong());
                s.fcmSent.add(Http.obj("to", to, "data", data.deepCopy(), "delivered", tokens.size()));
                for (String token : tokens) {
                    s.fcmHeld.computeIfAbsent(token, k -> new ArrayList<>()).add(data.deepCopy());
                }
                success++;
                results.add(Http.obj("message_id", messageId));
            }
            if (targets.isEmpty()) {
                failure++;
                results.add(Http.obj("error", "MissingRegistration"));
            }
            return Http.obj("multicast_id", Math.abs(s.random.nextLong()), "success", success, "failure", failure,
                    "canonical_ids", 0, "results", results);
        });
    }
}
