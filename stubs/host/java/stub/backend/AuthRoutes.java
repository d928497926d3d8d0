// Stand-in for the app's REST backend (not the real server): Login/* paths - countries, mobile
// registration and login, OTP, password reset, social login, ban status.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.api("GET", "Login/getcountrylist", q -> {
            JsonArray list = new JsonArray();
            for (State.Country c : s.countries) {
                list.add(Http.obj("id", c.id, "cCode", c.code, "cName", c.name));
            }
            return Http.ok("Country list", list);
        });

        r.api("POST", "Login/addcountryinfo/{ccode}/{cname}", q -> {
            String code = q.p("ccode").replaceFirst("^\\+", ""), name = q.p("cname");
            if (code.isEmpty() || name.isEmpty()) {
                return Http.fail("Country code and name are required");
            }
            if (!code.matches("[0-9]{1,4}")) {
                return Http.fail("Country code must be 1 to 4 digits");
            }
            for (State.Country c : s.countries) {
                if (c.code.equals(code) || c.name.equalsIgnoreCase(name)) {
                    return Http.fail("Country already exists");
                }
            }
            State.Country c = new State.Country();
            c.id = s.countries.size() + 1;
            c.code = code;
            c.name = name;
            s.countries.add(c);
            return Http.ok("Country added successfully", Http.obj("id", c.id, "cCode", c.code, "cName", c.name));
        });

        r.api("POST", "Login/sendotp/{mobile}", q -> {
            String mobile = q.p("mobile");
            if (State.canonMobile(mobile).length() < 9) {
                return Http.fail("Invalid mobile number");
            }
            // The code goes only to the phone (State.otp reads it there, the console shows it as the
            // SMS); the reply names the number alone.
            s.otps.put(State.canonMobile(mobile), String.valueOf(100000 + s.random.nextInt(900000)));
            System.out.println("SMS to " + mobile + ": your code is " + s.otp(mobile));
            return Http.ok("OTP sent", Http.obj("mobile", mobile));
        });

        r.api("POST", "Login/newuserbymobile/{mobile}/{pwd}/{otp}", q -> {
            String mobile = State.canonMobile(q.p("mobile"));
            if (mobile.length() < 9) {
                return Http.fail("Invalid mobile number");
            }
            if (!q.p("otp").equals(s.otp(mobile))) {
                return Http.fail("Invalid OTP.");
            }
            if (q.p("pwd").isEmpty()) {
                return Http.fail("Password is required");
            }
            if (s.byMobile(mobile) != null) {
                return Http.fail("Mobile number already registered");
            }
            State.User u = s.newUser();
            u.mobile = mobile;
            u.pwd = hash(q.p("pwd"));
            s.markActive(u);
            return Http.ok("Registered successfully",
                    Http.obj("uid", u.uid, "mobile", u.mobile, "flag", "M", "socialID", null));
        });

        r.api("GET", "Login/loginbymobile/{mobile}/{pwd}/{IPAddress}", q -> {
            State.User u = s.byMobile(q.p("mobile"));
            if (u == null) {
                return Http.fail("Mobile number not registered");
            }
            if (u.pwd.isEmpty() || !u.pwd.equals(hash(q.p("pwd")))) {
                return Http.fail("Invalid password");
            }
            if (u.banned) {
                return Http.fail("Your account is banned");
            }
            u.ip = q.p("IPAddress");
            s.markActive(u);
            return Http.ok("Login successfully", session(s, u, "M"));
        });

        r.api("PUT", "Login/pwdresetbymobile/{mobile}/{pwd}/{otp}", q -> {
            State.User u = s.byMobile(q.p("mobile"));
            if (u == null) {
                return Http.fail("Mobile number not registered");
            }
            if (!q.p("otp").equals(s.otp(u.mobile))) {
                return Http.fail("Invalid OTP.");
            }
            if (q.p("pwd").isEmpty()) {
                return Http.fail("Password is required");
            }
            u.pwd = hash(q.p("pwd"));
            return Http.ok("Password updated successfully", session(s, u, "M"));
        });

        r.api("POST", "Login/newuserbysocialid/{socialid}/{IPAddress}", q -> {
            String social = q.p("socialid");
            if (social.isEmpty()) {
                return Http.fail("Social id is required");
            }
            State.User u = null;
            for (State.User x : s.users.values()) {
                if (social.equals(x.socialId)) {
                    u = x;
                }
            }
            boolean created = u == null;
            if (created) {
                u = s.newUser();
                u.socialId = social;
            }
            if (u.banned) {
                return Http.fail("Your account is banned");
            }
            u.ip = q.p("IPAddress");
            s.markActive(u);
            JsonObject data = session(s, u, "S");
            data.addProperty("ipAddress", u.ip);
            return Http.ok(created ? "Registered successfully" : "Login successfully", data);
        });

        r.api("GET", "Login/getuserbanstatus/{userID}", q -> {
            State.User u = s.user(q.p("userID"));
            if (u == null) {
                return Http.fail("User not found");
            }
            return Http.envelope(true, u.banned ? "User is banned" : "User is not banned",
                    Http.el(u.banned ? "Y" : "N"));
        });
    }

    /** What a login answers: user id, room id (0 when none), profile-created flag. */
    static JsonObject session(State s, State.User u, String flag) {
        State.Room room = s.roomOf(u.uid);
        return Http.obj(
                "uid", u.uid,
                "mobile", u.mobile,
                "socialID", u.socialId.isEmpty() ? JsonNull.INSTANCE : Http.el(u.socialId),
                "flag", flag,
                "fK_RoomID", room == null ? 0 : room.id,
                "isProfileCreated", u.profileCreated ? "y" : "n");
    }

    static String hash(String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
