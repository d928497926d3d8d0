// Stand-in for the app's REST backend (not the real server): follows - follow/unfollow and the
// followers / following / friends lists.
package stub.backend;

import com.google.gson.JsonArray;

final class SocialRoutes {
    private SocialRoutes() {
    }

    static void register(Http.Router r, State s) {
        // type 1 follow, 2 unfollow
        r.api("POST", "Room/connectwithuser/{fromId}/{touserId}/{type}", q -> {
            State.User from = s.user(q.p("fromId")), to = s.user(q.p("touserId"));
            String type = q.p("type");
            if (from == null || to == null) {
                return Http.fail("User not found");
            }
            if (from.uid == to.uid) {
                return Http.fail("You cannot follow yourself");
            }
            String key = from.uid + ">" + to.uid;
            if (type.equals("1")) {
                if (!s.follows.add(key)) {
                    return Http.fail("Already following");
                }
            } else if (type.equals("2")) {
                if (!s.follows.remove(key)) {
                    return Http.fail("Not following");
                }
            } else {
                return Http.fail("Type must be 1 (follow) or 2 (unfollow)");
            }
            String state = s.follows(from.uid, to.uid)
                    ? (s.follows(to.uid, from.uid) ? "Friend" : "Following") : "Follow";
            return Http.ok(type.equals("1") ? "Followed successfully" : "Unfollowed successfully",
                    Http.obj("fromUID", from.uid, "toUserID", to.uid, "type", Integer.parseInt(type), "status", state));
        });

        // type 1 followers, 2 following, 3 friends (both ways)
        r.api("GET", "Profile/getconnecteduserlist/{fkuserid}/{type}", q -> {
            State.User me = s.user(q.p("fkuserid"));
            String type = q.p("type");
            if (me == null) {
                return Http.fail("User not found");
            }
            if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
                return Http.fail("Type must be 1, 2 or 3");
            }
            JsonArray list = new JsonArray();
            for (State.User u : s.users.values()) {
                boolean in = s.follows(u.uid, me.uid), out = s.follows(me.uid, u.uid);
                if (type.equals("1") ? in : type.equals("2") ? out : in && out) {
                    list.add(Http.obj("id", u.uid, "fK_UserID", String.valueOf(u.uid), "uName", u.name,
                            "uImage", s.uploadUrl(u.image)));
                }
            }
            return Http.ok(list.size() == 0 ? "No users" : "Users", list);
        });
    }
}
