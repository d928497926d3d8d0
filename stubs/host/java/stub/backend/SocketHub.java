// Stand-in for the app's REST backend (not the real server): the room websocket NodeManager opens as
// <base>?FK_USERID=..&ROOMID=.. . It remembers who is connected to which room and relays each text
// message to the other sockets of the same room. Kicked or blocked users of a room are refused.
package stub.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SocketHub extends WebSocketServer {
    /** One connection: the user and the room from its query string. */
    private static final class Seat {
        final String user, room;

        Seat(String user, String room) {
            this.user = user;
            this.room = room;
        }
    }

    private final State state;
    private final Map<WebSocket, Seat> seats = new ConcurrentHashMap<>();

    SocketHub(State state, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.state = state;
    }

    /** Starts the server thread and waits until its port is bound. */
    void startAndWait() {
        start();
        long until = System.currentTimeMillis() + 10_000;
        while (getPort() <= 0 && System.currentTimeMillis() < until) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (getPort() <= 0) {
            throw new IllegalStateException("socket stand-in did not bind");
        }
    }

    int port() {
        return getPort();
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (Exception ignored) {
            // stopping anyway
        }
    }

    int count(String roomId) {
        int n = 0;
        for (Map.Entry<WebSocket, Seat> e : seats.entrySet()) {
            n += e.getValue().room.equals(roomId) && e.getKey().isOpen() ? 1 : 0;
        }
        return n;
    }

    /** The room a user has an open socket in, or null. */
    String roomOfUser(String userId) {
        for (Map.Entry<WebSocket, Seat> e : seats.entrySet()) {
            if (e.getValue().user.equals(userId) && e.getKey().isOpen()) {
                return e.getValue().room;
            }
        }
        return null;
    }

    /** Closes a user's sockets in a room (after a kick or block). */
    void closeUser(String userId, String roomId) {
        for (Map.Entry<WebSocket, Seat> e : seats.entrySet()) {
            if (e.getValue().user.equals(userId) && e.getValue().room.equals(roomId)) {
                e.getKey().close(4003, "removed from this room");
            }
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String desc = handshake.getResourceDescriptor();
        String user = query(desc, "FK_USERID"), room = query(desc, "ROOMID");
        if (user.isEmpty() || room.isEmpty()) {
            conn.close(4000, "FK_USERID and ROOMID are required");
            return;
        }
        boolean barred;
        synchronized (state) {
            State.Room r = state.room(room);
            Long uid = State.num(user);
            barred = r != null && uid != null
                    && (state.hasRole(r, uid.intValue(), 'K') || state.hasRole(r, uid.intValue(), 'B'));
        }
        if (barred) {
            conn.close(4003, "kicked or blocked from this room");
            return;
        }
        seats.put(conn, new Seat(user, room));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        seats.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Seat from = seats.get(conn);
        if (from == null) {
            return;
        }
        for (Map.Entry<WebSocket, Seat> e : seats.entrySet()) {
            if (e.getKey() != conn && e.getValue().room.equals(from.room) && e.getKey().isOpen()) {
                e.getKey().send(message);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            seats.remove(conn);
        }
    }

    private static String query(String desc, String key) {
        int q = desc == null ? -1 : desc.indexOf('?');
        if (q < 0) {
            return "";
        }
        for (String pair : desc.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(key)) {
                return Http.decode(pair.substring(eq + 1)).trim();
            }
        }
        return "";
    }
}
