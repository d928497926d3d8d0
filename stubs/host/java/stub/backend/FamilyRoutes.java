// Stand-in for the app's REST backend (not the real server): agencies and families - agency
// application, agency search, host application, family creation, members and their requests.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Registers the agency and family paths, each handler reading body fields or path segments,
 * checking them against State and answering with the ok/fail envelope. A new agency takes the next
 * aid and whatever status and type State.Agency starts with; searchagency, saveuserasagency and
 * createagencygroup act only on agencies whose status is "Approved", and family creation also
 * needs type "Paid" and a readable image, and it works only once per agency. Membership is kept in
 * the agency's members map from user id to "Pending" or "Approved": U adds a pending entry, A
 * approves it and R removes it, while the owner is refused there and listed first as approved.
 * Host applications are appended to State.hostApplications with status "Pending".
 */
final class FamilyRoutes {
    private FamilyRoutes() {
    }

    static void register(Http.Router r, State s) {
        // An agency application; it stays "Pending" until approved (State.approveAgency).
        r.api("POST", "Profile/saveagencyinfo", q -> {
            State.User u = s.user(q.b("FK_UserID"));
            if (u == null) {
                return Http.fail("User not found");
            }
            for (String k : new String[]{"Name", "AName", "Mobile", "EmailID"}) {
                if (q.b(k).isEmpty()) {
                    return Http.fail(k + " is required");
                }
            }
            Long hosts = State.num(q.b("NumberHost"));
            if (hosts == null || hosts < 0) {
                return Http.fail("Number of hosts is required");
            }
            if (s.agencyOwnedBy(u.uid) != null) {
                return Http.fail("You have already applied for an agency");
            }
            String idImg = "";
            if (!q.b("IDImg").isEmpty()) {
                idImg = s.upload("agencyid", u.uid, q.b("IDImg"));
                if (idImg == null) {
                    return Http.fail("Image could not be read");
                }
            }
            State.Agency a = new State.Agency();
            a.aid = s.nextAid++;
            a.owner = u.uid;
            a.name = q.b("Name");
            a.aName = q.b("AName");
            a.mobile = q.b("Mobile");
            a.email = q.b("EmailID");
            a.country = q.b("Country");
            a.ccode = q.b("CCode");
            a.ustate = q.b("UState");
            a.city = q.b("UCity");
            a.numberHost = hosts.intValue();
            a.idImg = idImg;
            s.agencies.put(a.aid, a);
            return Http.ok("Agency application submitted, it is under review",
                    Http.obj("aid", a.aid, "aName", a.aName, "status", a.status, "agencyType", a.type));
        });

        // Approved agencies, by id ("7", "007") or by a part of the agency name.
        r.api("GET", "Profile/searchagency/{ID}", q -> {
            String term = q.p("ID");
            Long id = State.num(term);
            for (State.Agency a : s.agencies.values()) {
                boolean hit = id != null ? a.aid == id : !term.isEmpty() && a.aName.toLowerCase().contains(term.toLowerCase());
                if (hit && "Approved".equals(a.status)) {
                    return Http.ok("Agency found", Http.obj("id", a.aid, "aName", a.aName));
                }
            }
            return Http.fail("Agency Not Found!");
        });

        // A host's application to join an agency (ID card images optional, as the app sends them).
        r.api("POST", "Profile/saveuserasagency", q -> {
            State.User u = s.user(q.b("FK_UserID"));
            Long aid = State.num(q.b("AgencyID"));
            State.Agency a = aid == null ? null : s.agencies.get(aid.intValue());
            if (u == null) {
                return Http.fail("User not found");
            }
            if (a == null || !"Approved".equals(a.status)) {
                return Http.fail("Select Agency");
            }
            if (q.b("ACountry").isEmpty()) {
                return Http.fail("Select Country");
            }
            for (JsonObject app : s.hostApplications) {
                if (app.get("FK_UserID").getAsInt() == u.uid && "Pending".equals(app.get("status").getAsString())) {
                    return Http.fail("Your host application is already under review");
                }
            }
            String front = s.upload("idfront", u.uid, q.b("IDFrontImg"));
            String back = s.upload("idback", u.uid, q.b("IDBackImg"));
            JsonObject app = Http.obj("id", s.hostApplications.size() + 1, "FK_UserID", u.uid, "AgencyID", a.aid,
                    "ACountry", q.b("ACountry"), "UserIP", q.b("UserIP"), "IDFrontImg", s.uploadUrl(front),
                    "IDBackImg", s.uploadUrl(back), "status", "Pending");
            s.hostApplications.add(app);
            return Http.ok("Host application submitted", app);
        });

        // Family creation: only for an approved, paid agency, once.
        r.api("POST", "Profile/createagencygroup", q -> {
            Long aid = State.num(q.b("AID"));
            State.Agency a = aid == null ? null : s.agencies.get(aid.intValue());
            if (a == null) {
                return Http.fail("Agency not found");
            }
            if (!"Approved".equals(a.status) || !"Paid".equals(a.type)) {
                return Http.fail("Only an approved paid agency can create a family");
            }
            if (a.familyCreated) {
                return Http.fail("Family already created");
            }
            String img = s.upload("family", a.aid, q.b("familybase64"));
            if (img == null) {
                return Http.fail("Select family image");
            }
            a.familyImage = img;
            a.familyCreated = true;
            return Http.ok("Family Created successfully", Http.obj("aid", String.valueOf(a.aid),
                    "familyGroupName", a.aName, "familyGroupURL", s.uploadUrl(img)));
        });

        // The owner first, then members with "Pending" / "Approved".
        r.api("GET", "Profile/getfamilymemberslist/{AID}", q -> {
            Long aid = State.num(q.p("AID"));
            State.Agency a = aid == null ? null : s.agencies.get(aid.intValue());
            if (a == null || !a.familyCreated) {
                return Http.fail("Family not found");
            }
            JsonArray list = new JsonArray();
            list.add(member(s, a, s.users.get(a.owner), "Approved"));
            for (Map.Entry<Integer, String> e : a.members.entrySet()) {
                State.User u = s.users.get(e.getKey());
                if (u != null) {
                    list.add(member(s, a, u, e.getValue()));
                }
            }
            return Http.ok("Family members", list);
        });

        // U request to join (Pending), A approve, R remove or leave.
        r.api("POST", "Profile/updatefamilymember/{aid}/{userID}/{flag}", q -> {
            Long aid = State.num(q.p("aid"));
            State.Agency a = aid == null ? null : s.agencies.get(aid.intValue());
            State.User u = s.user(q.p("userID"));
            String flag = q.p("flag").toUpperCase();
            if (a == null || !a.familyCreated || u == null) {
                return Http.fail("Family or user not found");
            }
            if (u.uid == a.owner) {
                return Http.fail("The family owner cannot change membership");
            }
            String now = a.members.get(u.uid);
            switch (flag) {
                case "U":
                    if (now != null) {
                        return Http.fail(now.equals("Pending") ? "Request already submitted" : "Already a member");
                    }
                    if (s.familyOf(u.uid) != null || s.agencyOwnedBy(u.uid) != null) {
                        return Http.fail("You are already in a family");
                    }
                    a.members.put(u.uid, "Pending");
                    break;
                case "A":
                    if (!"Pending".equals(now)) {
                        return Http.fail("No pending request from this user");
                    }
                    if (s.familyOf(u.uid) != null) {
                        return Http.fail("User is already in another family");
                    }
                    a.members.put(u.uid, "Approved");
                    break;
                case "R":
                    if (now == null) {
                        return Http.fail("User is not in this family");
                    }
                    a.members.remove(u.uid);
                    break;
                default:
                    return Http.fail("Flag must be U, A or R");
            }
            return Http.ok(flag.equals("U") ? "Request submitted" : flag.equals("A") ? "Member approved" : "Member removed",
                    Http.obj("id", a.aid, "fk_UserID", u.uid, "familygroupurl", s.uploadUrl(a.familyImage),
                            "agencytype", a.type, "agencytag", "Paid".equals(a.type) ? s.agencyTag : "",
                            "status", a.members.getOrDefault(u.uid, "Removed")));
        });
    }

    static JsonObject member(State s, State.Agency a, State.User u, String status) {
        return Http.obj("id", String.valueOf(u.uid), "fK_UserID", u.uid, "aid", a.aid, "familyGroupName", a.aName,
                "familyGroupURL", s.uploadUrl(a.familyImage), "familyOwnerFK_UserID", a.owner, "status", status,
                "uName", u.name, "uImg", s.uploadUrl(u.image), "gender", u.gender, "flag", null);
    }
}
