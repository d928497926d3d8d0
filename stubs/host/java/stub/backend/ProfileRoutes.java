// Stand-in for the app's REST backend (not the real server): Profile/* paths about the user's own
// profile - set and read details, image upload, search by id, feedback, host live statistics.
package stub.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.api("PUT", "Profile/setuserdetailsinfo/{name}/{fkuserid}/{ID}/{language}/{country}/{bio}/{gender}/{dob}/{flag}", q -> {
            State.User u = s.user(q.p("fkuserid"));
            if (u == null) {
                return Http.fail("User not found");
            }
            String flag = q.p("flag");
            if (!flag.equalsIgnoreCase("I") && !flag.equalsIgnoreCase("U")) {
                return Http.fail("Flag must be I or U");
            }
            if (q.p("name").isEmpty()) {
                return Http.fail("Name is required");
            }
            String dob = q.p("dob");
            if (!dob.isEmpty()) {
                try {
                    LocalDate.parse(dob.split("T")[0], DateTimeFormatter.ofPattern("yyyy-M-d"));
                } catch (RuntimeException e) {
                    return Http.fail("Date of birth must be yyyy-MM-dd");
                }
            }
            u.name = q.p("name");
            u.language = q.p("language");
            u.country = q.p("country");
            u.bio = q.p("bio");
            u.gender = q.p("gender");
            u.dob = dob;
            u.profileCreated = true;
            State.Room room = s.roomOf(u.uid);
            if (room != null) {
                room.ownerName = u.name;
            }
            return Http.ok(flag.equalsIgnoreCase("I") ? "Profile created successfully" : "Profile updated successfully",
                    s.profile(u, u));
        });

        r.api("GET", "Profile/getuserdetailinfo/{userid}/{refid}", q -> {
            State.User u = s.user(q.p("userid"));
            if (u == null) {
                return Http.fail("User not found");
            }
            return Http.ok("User detail", s.profile(u, s.user(q.p("refid"))));
        });

        r.api("PUT", "Profile/setuserimageinawss3", q -> {
            State.User u = s.user(q.b("FK_UserID"));
            if (u == null) {
                return Http.fail("User not found");
            }
            String type = q.b("type");
            State.Room room = s.roomOf(u.uid);
            if (type.equalsIgnoreCase("R") && room == null) {
                return Http.fail("Create a room first");
            }
            if (!type.equalsIgnoreCase("P") && !type.equalsIgnoreCase("R")) {
                return Http.fail("Type must be P or R");
            }
            String file = s.upload(type.equalsIgnoreCase("P") ? "profile" : "room", u.uid, q.b("Imagebase64"));
            if (file == null) {
                return Http.fail("Image could not be read");
            }
            if (type.equalsIgnoreCase("P")) {
                u.image = file;
            } else {
                room.cover = file;
            }
            return Http.ok("Image uploaded successfully",
                    Http.obj("FK_UserID", u.uid, "type", type.toUpperCase(), "imageURL", s.uploadUrl(file)));
        });

        r.api("GET", "Profile/getuserorroombyid/{id}", q -> {
            State.User u = s.user(q.p("id"));
            if (u == null) {
                State.Room room = s.room(q.p("id"));
                u = room == null ? null : s.users.get(room.owner);
            }
            if (u == null) {
                return Http.fail("No user or room with this ID");
            }
            return Http.ok("Found", Http.obj(
                    "fK_UserID", u.uid,
                    "id", String.valueOf(u.uid),
                    "uName", u.name,
                    "gender", u.gender,
                    "uProfileImg", s.uploadUrl(u.image),
                    "uWealth", String.valueOf(u.spent),
                    "isOnline", s.liveRoomOf(u.uid) != null));
        });

        r.api("POST", "Profile/saveuserfeedback", q -> {
            State.User u = s.user(q.b("FK_UserID"));
            if (u == null) {
                return Http.fail("User not found");
            }
            if (q.b("UFeedbackMsg").isEmpty()) {
                return Http.fail("Enter message");
            }
            String image = "";
            if (!q.b("UFImage").isEmpty()) {
                image = s.upload("feedback", u.uid, q.b("UFImage"));
                if (image == null) {
                    return Http.fail("Image could not be read");
                }
            }
            JsonObject f = Http.obj("id", s.feedback.size() + 1, "FK_UserID", u.uid, "UFeedbackMsg", q.b("UFeedbackMsg"),
                    "UFType", q.b("UFType"), "UFImage", s.uploadUrl(image), "at", s.now());
            s.feedback.add(f);
            return Http.ok("Feedback submitted successfully", f);
        });

        r.api("GET", "Profile/gethostlivedata/{fkuserId}", q -> {
            State.User u = s.user(q.p("fkuserId"));
            if (u == null) {
                return Http.fail("User not found");
            }
            long now = s.now(), dayStart = s.periodStart(0), monthStart = s.periodStart(2);
            long todayMs = liveMillis(s, u.uid, dayStart, now), monthMs = liveMillis(s, u.uid, monthStart, now);
            int daysMet = 0;
            for (LocalDate d = s.today().withDayOfMonth(1); !d.isAfter(s.today()); d = d.plusDays(1)) {
                long ms = liveMillis(s, u.uid, s.dayStart(d), Math.min(now, s.dayStart(d.plusDays(1))));
                daysMet += ms >= s.hostTargetMinutes * 60_000L ? 1 : 0;
            }
            long giftsToday = s.giftSum(g -> g.to == u.uid && g.at >= dayStart);
            long giftsMonth = s.giftSum(g -> g.to == u.uid && g.at >= monthStart);
            return Http.ok("Host live data", Http.obj(
                    "fK_UserID", u.uid,
                    "todayTotalMinsCompleted", String.valueOf(todayMs / 60_000),
                    "totalMinsMonthly", String.valueOf(monthMs / 60_000),
                    "dailyMinsTargetAcievedCount", String.valueOf(daysMet),
                    "todayTotalGiftsReceived", String.valueOf(giftsToday),
                    "monthlyTotalGiftsReceived", String.valueOf(giftsMonth)));
        });
    }

    /** Milliseconds the user's broadcasts were running inside [from, to). */
    static long liveMillis(State s, int uid, long from, long to) {
        long sum = 0;
        for (State.Broadcast b : s.broadcasts.values()) {
            if (b.owner != uid) {
                continue;
            }
            long end = b.end == 0 ? s.now() : b.end;
            sum += Math.max(0, Math.min(end, to) - Math.max(b.start, from));
        }
        return sum;
    }
}
