// Stand-in for the app's REST backend (not the real server): Room/* paths - create/update a room,
// go live, live lists, password status, room info, roles (admin/kick/block), ranks, received gifts.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

final class RoomRoutes {
    private RoomRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.api("POST", "Room/createuserroom", q -> {
            State.User u = s.user(q.b("FK_UserID"));
            if (u == null) {
                return Http.fail("User not found");
            }
            if (q.b("RoomName").isEmpty()) {
                return Http.fail("Enter room name");
            }
            String pwd = q.b("RPwd");
            if (!pwd.isEmpty() && !pwd.matches("[0-9]{6}")) {
                return Http.fail("Room password must be 6 digits");
            }
            State.Room room = s.roomOf(u.uid);
            boolean created = room == null;
            if (created) {
                room = new State.Room();
                room.id = s.nextRoom++;
                room.owner = u.uid;
                room.created = s.now();
                s.rooms.put(room.id, room);
            }
            room.name = q.b("RoomName");
            room.ownerName = q.b("ROwnerName").isEmpty() ? u.name : q.b("ROwnerName");
            room.announcement = q.b("RAnnouncement");
            room.country = q.b("RCountry");
            room.ccode = q.b("RCCode").replaceFirst("^\\+", "");
            room.pwd = pwd;
            room.type = q.b("RType");
            return Http.ok(created ? "Room created successfully" : "Room detail successfully updated", Http.obj(
                    "roomID", room.id, "fK_UserID", u.uid, "roomName", room.name, "rOwnerName", room.ownerName,
                    "rAnnouncement", room.announcement, "rCountry", room.country, "rcCode", room.ccode,
                    "rPwd", room.pwd, "rType", room.type, "roomPic", s.uploadUrl(room.cover),
                    "rCreationDate", Instant.ofEpochMilli(room.created).toString(), "flag", created ? "I" : "U"));
        });

        r.api("POST", "Room/createbroadcastevent/{roomid}/{fkuserid}/{uname}/{ccode}", q -> {
            State.Room room = s.room(q.p("roomid"));
            State.User u = s.user(q.p("fkuserid"));
            if (room == null || u == null || room.owner != u.uid) {
                return Http.fail("Room not found for this user");
            }
            if (room.liveBc != null) {
                s.broadcasts.get(room.liveBc).end = s.now();
            }
            State.Broadcast b = new State.Broadcast();
            b.id = s.nextBc++;
            b.room = room.id;
            b.owner = u.uid;
            b.uname = q.p("uname");
            b.ccode = q.p("ccode");
            b.start = s.now();
            s.broadcasts.put(b.id, b);
            room.liveBc = b.id;
            return Http.ok("Broadcast started", Http.obj(
                    "broadCastID", b.id, "fK_RoomID", room.id, "fK_BroadCasterID", u.uid, "broadCasterName", b.uname,
                    "fK_ListnerID", u.uid, "listnerName", b.uname, "cCode", b.ccode, "flag", "Y"));
        });

        r.api("GET", "Room/getliveeventlist/{userid}/{ccode}/{flag}", q -> {
            String code = q.p("ccode").replaceFirst("^\\+", "");
            boolean byCountry = q.p("flag").equalsIgnoreCase("Y");
            List<State.Room> live = new ArrayList<>();
            for (State.Room room : s.rooms.values()) {
                if (room.liveBc != null && (!byCountry || room.ccode.equals(code))) {
                    live.add(room);
                }
            }
            live.sort(Comparator.comparingLong((State.Room x) -> -s.broadcasts.get(x.liveBc).start));
            JsonArray list = new JsonArray();
            for (State.Room room : live) {
                State.Broadcast b = s.broadcasts.get(room.liveBc);
                list.add(Http.obj("fK_RoomID", room.id, "fK_BroadCastID", b.id, "ownerUID", room.owner,
                        "roomName", room.name, "rOwnerName", room.ownerName, "rPwd", locked(room), "rType", room.type,
                        "roomImageURL", s.uploadUrl(room.cover), "broadCastTime", Instant.ofEpochMilli(b.start).toString()));
            }
            return Http.ok(list.size() == 0 ? "No live rooms" : "Live rooms", list);
        });

        r.api("GET", "Room/getroomstatus/{roomid}", q -> {
            State.Room room = s.room(q.p("roomid"));
            if (room == null) {
                return Http.fail("Room not found");
            }
            return Http.ok("Room status", Http.obj("rPwd", locked(room), "status", room.liveBc != null));
        });

        // The typed PIN, checked here: a match answers rPwd "" (nothing left to ask), else a refusal.
        r.api("GET", "Room/getroomstatus/{roomid}/{rpwd}", q -> {
            State.Room room = s.room(q.p("roomid"));
            if (room == null) {
                return Http.fail("Room not found");
            }
            if (!room.pwd.equals(q.p("rpwd"))) {
                return Http.fail("Invalid Password");
            }
            return Http.ok("Room status", Http.obj("rPwd", "", "status", room.liveBc != null));
        });

        r.api("GET", "Room/getuserroominfo/{fkuserid}/{bcastid}", q -> {
            State.User viewer = s.user(q.p("fkuserid"));
            Long bcId = State.num(q.p("bcastid"));
            State.Broadcast b = bcId == null ? null : s.broadcasts.get(bcId.intValue());
            if (viewer == null || b == null) {
                return Http.fail("Broadcast not found");
            }
            State.Room room = s.rooms.get(b.room);
            if (s.hasRole(room, viewer.uid, 'K') || s.hasRole(room, viewer.uid, 'B')) {
                return Http.fail("You are not allowed in this room");
            }
            State.User owner = s.users.get(room.owner);
            State.Vip vip = s.activeVip(owner);
            State.Purchase theme = owner.theme == null ? null : s.purchases.get(owner.theme);
            JsonArray list = new JsonArray();
            list.add(Http.obj(
                    "roomID", room.id, "bCastID", b.id, "fK_UserID", owner.uid, "fK_ListnerID", viewer.uid,
                    "roomName", room.name, "roomPic", s.uploadUrl(room.cover), "rOwnerName", room.ownerName,
                    "rOwnerImage", s.uploadUrl(owner.image), "rCountry", room.country, "rcCode", room.ccode,
                    "rAnnouncement", room.announcement, "rPwd", owner.uid == viewer.uid ? room.pwd : locked(room), "rType", room.type,
                    "rCreationDate", Instant.ofEpochMilli(room.created).toString(),
                    "ownerUniqueID", String.valueOf(owner.uid), "listnerUniqueID", String.valueOf(viewer.uid),
                    "ownerThemeURL", s.setUrl(owner.theme), "fK_PrdID", theme == null ? 0 : theme.productId,
                    "prdURL", vip != null ? vip.crown : s.setUrl(owner.frame),
                    "isFollowed", s.follows(viewer.uid, owner.uid) ? "Y" : "N",
                    "isFollowing", s.follows(owner.uid, viewer.uid) ? "Y" : "N",
                    "isMicMute", "N", "isSeatLock", "N", "seatId", "", "soundURL", "",
                    "uname", viewer.name, "uImage", s.uploadUrl(viewer.image), "gender", viewer.gender, "dob", viewer.dob,
                    "uWealth", String.valueOf(viewer.spent), "uCharm", String.valueOf(viewer.charm), "flag", null));
            return Http.ok("Room info", list);
        });

        r.api("GET", "Room/getroomadminlist/{roomid}", q -> {
            State.Room room = s.room(q.p("roomid"));
            if (room == null) {
                return Http.fail("Room not found");
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Set<Character>> e : room.roles.entrySet()) {
                State.User u = s.users.get(e.getKey());
                if (u == null || e.getValue().isEmpty()) {
                    continue;
                }
                list.add(Http.obj("fK_UserId", u.uid, "id", String.valueOf(u.uid), "roomId", room.id,
                        "uName", u.name, "uImage", s.uploadUrl(u.image),
                        "isAdmin", e.getValue().contains('A') ? "Y" : "N",
                        "isKicked", e.getValue().contains('K') ? "Y" : "N",
                        "isBlocked", e.getValue().contains('B') ? "Y" : "N"));
            }
            return Http.ok(list.size() == 0 ? "No users" : "Room users", list);
        });

        r.api("POST", "Room/setusertypeforevent/{roomId}/{userId}/{flag}/{type}", q -> {
            State.Room room = s.room(q.p("roomId"));
            State.User u = s.user(q.p("userId"));
            String type = q.p("type").toUpperCase();
            if (room == null || u == null) {
                return Http.fail("Room or user not found");
            }
            if (!type.equals("A") && !type.equals("K") && !type.equals("B")) {
                return Http.fail("Type must be A, K or B");
            }
            if (room.owner == u.uid) {
                return Http.fail("The room owner's role cannot change");
            }
            char t = type.charAt(0);
            boolean set = q.p("flag").equalsIgnoreCase("Y");
            Set<Character> roles = room.roles.computeIfAbsent(u.uid, k -> new HashSet<>());
            if (!set && !roles.contains(t)) {
                return Http.fail("User is not in this list");
            }
            if (set) {
                roles.add(t);
                if (t != 'A') {
                    s.hub.closeUser(String.valueOf(u.uid), String.valueOf(room.id));
                }
            } else {
                roles.remove(t);
            }
            String what = t == 'A' ? "admin" : t == 'K' ? "kicked" : "blocked";
            State.User owner = s.users.get(room.owner);
            return Http.ok(set ? "User is now " + what : "User is no longer " + what, Http.obj(
                    "fK_RoomID", room.id, "fK_ListnerID", u.uid, "listnerName", u.name, "fK_BroadCasterID", room.owner,
                    "broadCasterName", room.ownerName, "broadCastID", room.liveBc == null ? 0 : room.liveBc,
                    "listnerImage", s.uploadUrl(u.image), "listnerWealth", String.valueOf(u.spent),
                    "listnerCharm", String.valueOf(u.charm), "ownerImage", s.uploadUrl(owner.image),
                    "ownerWealth", String.valueOf(owner.spent), "ownerCharm", String.valueOf(owner.charm), "cCode", room.ccode,
                    "isAdmin", roles.contains('A') ? "Y" : "N", "isKicked", roles.contains('K') ? "Y" : "N",
                    "isBlocked", roles.contains('B') ? "Y" : "N", "isMicMute", "N", "isSeatLock", "N"));
        });

        r.api("GET", "Room/checkuseradminstatus/{userid}/{roomid}", q -> {
            State.Room room = s.room(q.p("roomid"));
            State.User u = s.user(q.p("userid"));
            if (room == null || u == null) {
                return Http.fail("Room or user not found");
            }
            boolean admin = room.owner == u.uid || s.hasRole(room, u.uid, 'A');
            return Http.ok("Admin status", Http.obj("fK_UserID", u.uid, "fk_RoomID", room.id, "isAdmin", admin ? "Y" : "N"));
        });

        r.api("GET", "Room/finduserroom/{fk_UserId}", q -> {
            State.User u = s.user(q.p("fk_UserId"));
            State.Room room = u == null ? null : s.liveRoomOf(u.uid);
            if (room == null) {
                return Http.fail("User is not in a live room");
            }
            return Http.ok("User room", Http.obj("fK_UserID", u.uid, "roomID", String.valueOf(room.id),
                    "bCastID", String.valueOf(room.liveBc)));
        });

        r.api("GET", "Room/getroomwiseranklist/{roomid}/{ranktype}", q -> rank(s, q.p("roomid"), q.p("ranktype")));

        r.api("GET", "Room/getuserreceivedgifts/{fk_UserId}", q -> {
            State.User u = s.user(q.p("fk_UserId"));
            if (u == null) {
                return Http.fail("User not found");
            }
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (State.Gift g : s.gifts) {
                if (g.to == u.uid) {
                    counts.merge(g.productId, 1, Integer::sum);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                State.Product p = s.products.get(e.getKey());
                list.add(Http.obj("prdID", e.getKey(), "gift_Count", e.getValue(), "prdDesc", p == null ? "" : p.name,
                        "prdURL", p == null ? "" : p.url, "prdURL2", p == null ? "" : p.url2));
            }
            return Http.ok(list.size() == 0 ? "No gifts received" : "Received gifts", list);
        });
    }

    /** What others see of a room's PIN: only whether one is set ("******"), never the PIN. */
    static String locked(State.Room room) {
        return room.pwd.isEmpty() ? "" : "******";
    }

    /**
     * Ranks from recorded gifts. A room id: 1 today / 2 all time, top senders in that room. Room "0":
     * 3/4/5 rooms by gifts received, 6/7/8 wealth (senders), 9/10/11 charm (receivers), each for
     * day/week/month. An empty rank answers data null (the screens hide their list on null).
     */
    static JsonObject rank(State s, String roomId, String rankType) {
        Long type = State.num(rankType);
        Long rid = State.num(roomId);
        if (type == null || rid == null) {
            return Http.fail("Invalid rank request");
        }
        int t = type.intValue();
        long since;
        ToIntFunction<State.Gift> key;
        State.Room room = null;
        if (rid != 0) {
            room = s.rooms.get(rid.intValue());
            if (room == null || (t != 1 && t != 2)) {
                return Http.fail(room == null ? "Room not found" : "Rank type must be 1 or 2 for a room");
            }
            since = t == 1 ? s.periodStart(0) : Long.MIN_VALUE;
            key = g -> g.from;
        } else {
            if (t < 3 || t > 11) {
                return Http.fail("Rank type must be 3 to 11");
            }
            since = s.periodStart((t - 3) % 3);
            key = t <= 5 ? g -> g.room : t <= 8 ? g -> g.from : g -> g.to;
        }
        Map<Integer, Long> totals = new LinkedHashMap<>();
        for (State.Gift g : s.gifts) {
            if (g.at < since || (room != null && g.room != room.id) || (t >= 3 && t <= 5 && !s.rooms.containsKey(g.room))) {
                continue;
            }
            totals.merge(key.applyAsInt(g), g.coins, Long::sum);
        }
        List<Map.Entry<Integer, Long>> rows = new ArrayList<>(totals.entrySet());
        rows.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey() - b.getKey() : Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> e : rows.subList(0, Math.min(50, rows.size()))) {
            State.Room rr = t >= 3 && t <= 5 ? s.rooms.get(e.getKey()) : room;
            State.User u = s.users.get(rr != null && t >= 3 && t <= 5 ? rr.owner : e.getKey());
            list.add(Http.obj("rank", list.size() + 1, "rankType", t, "totalCoins", e.getValue(),
                    "fK_RoomID", rr == null ? 0 : rr.id, "rName", rr == null ? "" : rr.name,
                    "roomPic", rr == null ? "" : s.uploadUrl(rr.cover),
                    "fK_UserID", u == null ? 0 : u.uid, "uName", u == null ? "" : u.name,
                    "uProfileImg", u == null ? "" : s.uploadUrl(u.image)));
        }
        JsonElement data = list.size() == 0 ? JsonNull.INSTANCE : list;
        return Http.ok(list.size() == 0 ? "No rank data" : "Rank list", data);
    }
}
