// Stand-in for Sentry's ingest server (not the real service): the envelope endpoint that the Sentry
// Java SDK posts the app's events to (POST /api/{projectId}/envelope/, DSN Backend.sentryDsn()). An
// envelope is newline-separated JSON: its header, then item header and payload pairs; the events
// are kept in State.sentryEvents.
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class SentryRoutes {
    private SentryRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.add("POST", "api/{projectId}/envelope/", q -> {
            String[] lines = new String(q.rawBody, StandardCharsets.UTF_8).split("\n");
            JsonObject header = new JsonParser().parse(lines[0]).getAsJsonObject();
            for (int i = 1; i + 1 < lines.length; i += 2) {
                if ("event".equals(new JsonParser().parse(lines[i]).getAsJsonObject().get("type").getAsString())) {
                    s.sentryEvents.add(new JsonParser().parse(lines[i + 1]).getAsJsonObject());
                }
            }
            return Http.obj("id", header.get("event_id"));
        });
    }
}
