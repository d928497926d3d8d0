// Stand-in for the app's REST backend (not the real server): the in-memory state every route class
// reads and changes, seeded from seed.json. Routes run one at a time under this object's lock.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class State {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static final class Country {
        int id;
        String code, name;
    }

    static final class Product {
        int id, cat, validDays;
        long price;
        String name, url, url2;
    }

    static final class Vip {
        String id, title, color, crown, entry, banner, tag;
        long entryCoin, renewCoin;
        int days;
        JsonArray items = new JsonArray();
    }

    static final class User {
        int uid, walletId;
        String mobile = "", pwd = "", socialId = "", ip = "";
        String name = "", bio = "", gender = "", dob = "", country = "", language = "";
        boolean profileCreated, banned;
        String image = "";
        long coins, diamonds, spent, charm, moneyCredited;
        Integer frame, car, theme; // purchase ids set as header / entry / theme
        String vipId = "";
        long vipUntil;
        final Set<LocalDate> activeDays = new HashSet<>();
    }

    static final class Room {
        int id, owner;
        String name = "", ownerName = "", announcement = "", country = "", ccode = "", pwd = "", type = "";
        String cover = "";
        long created;
        Integer liveBc;
        /** user id -> flags: 'A' admin, 'K' kicked, 'B' blocked. */
        final Map<Integer, Set<Character>> roles = new LinkedHashMap<>();
    }

    static final class Broadcast {
        int id, room, owner;
        String uname = "", ccode = "";
        long start, end; // end 0 while this is the room's running broadcast
    }

    static final class Purchase {
        int id, uid, productId, cat, trnsType, roomId, currency;
        long amount;
        String refId = "", desc = "", validity = "";
        long at;
    }

    static final class Gift {
        long at, coins;
        int from, to, room, productId;
    }

    static final class Agency {
        int aid, owner, numberHost;
        String name = "", aName = "", mobile = "", email = "", country = "", ccode = "", ustate = "", city = "";
        String status = "Pending", type = "Unpaid", idImg = "", familyImage = "";
        boolean familyCreated;
        /** user id -> "Pending" / "Approved" (the owner is not listed here). */
        final Map<Integer, String> members = new LinkedHashMap<>();
    }

    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String root;
    final String token;
    final SecureRandom random = new SecureRandom();
    final ZoneId zone = ZoneId.systemDefault();
    private long clockOffset;
    SocketHub hub;

    // seed
    final List<Country> countries = new ArrayList<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, Vip> vips = new LinkedHashMap<>();
    final int roundSeconds, betCloseSecond, payoutMultiplier, hostTargetMinutes;
    final String agencyTag;

    // data
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Broadcast> broadcasts = new LinkedHashMap<>();
    final Set<String> follows = new LinkedHashSet<>(); // "from>to"
    final Map<Integer, Purchase> purchases = new LinkedHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    final Set<String> usedPayments = new HashSet<>();
    final Map<Integer, Agency> agencies = new LinkedHashMap<>();
    final List<JsonObject> hostApplications = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    /** round id -> user id -> stakes on buckets A, B, C. */
    final Map<Long, Map<Integer, long[]>> bets = new HashMap<>();
    /** round id -> winning bucket index 0..2, or -1 for a draw (settled rounds only). */
    final Map<Long, Integer> roundWinner = new HashMap<>();
    final Set<String> fcmTokens = new LinkedHashSet<>();
    final Map<String, Set<String>> topics = new HashMap<>();
    final List<JsonObject> fcmSent = new ArrayList<>();
    /** token -> the data payloads sent to it and not yet received by its device. */
    final Map<String, List<JsonObject>> fcmHeld = new HashMap<>();
    final List<JsonObject> sentryEvents = new ArrayList<>();
    /** mobile (canonMobile) -> the last OTP sent to it. */
    final Map<String, String> otps = new HashMap<>();

    int nextUid = 1001, nextRoom = 500001, nextBc = 1, nextPurchase = 1, nextAid = 1, nextWallet = 1,
            nextVipPurchase = 1, nextUpload = 1;

    State(String root, String token, JsonObject seed) {
        this.root = root;
        this.token = token;
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject o = e.getAsJsonObject();
            Country c = new Country();
            c.id = o.get("id").getAsInt();
            c.code = o.get("cCode").getAsString();
            c.name = o.get("cName").getAsString();
            countries.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = o.get("id").getAsInt();
            p.cat = o.get("cat").getAsInt();
            p.name = o.get("name").getAsString();
            p.price = o.get("price").getAsLong();
            p.validDays = o.get("validDays").getAsInt();
            p.url = url(o.get("url").getAsString());
            p.url2 = url(o.get("url2").getAsString());
            products.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("vip")) {
            JsonObject o = e.getAsJsonObject();
            Vip v = new Vip();
            v.id = o.get("vipid").getAsString();
            v.title = o.get("title").getAsString();
            v.entryCoin = o.get("entryCoin").getAsLong();
            v.renewCoin = o.get("renewCoin").getAsLong();
            v.days = o.get("validityDays").getAsInt();
            v.color = o.get("vipColor").getAsString();
            v.crown = url(o.get("crownUrl").getAsString());
            v.entry = url(o.get("entranceEffect").getAsString());
            v.banner = url(o.get("bannerImage").getAsString());
            v.tag = url(o.get("tagImage").getAsString());
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                item.addProperty("giftImage", url(item.get("giftImage").getAsString()));
                v.items.add(item);
            }
            vips.put(v.id, v);
        }
        JsonObject game = seed.getAsJsonObject("game");
        roundSeconds = game.get("roundSeconds").getAsInt();
        betCloseSecond = game.get("betCloseSecond").getAsInt();
        payoutMultiplier = game.get("payoutMultiplier").getAsInt();
        hostTargetMinutes = seed.getAsJsonObject("host").get("dailyTargetMinutes").getAsInt();
        agencyTag = url(seed.get("agencyTagImage").getAsString());
    }

    // ---- clock ----------------------------------------------------------------------------

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves this server's clock forward (for tests of validity dates, rounds and periods). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(zone).toLocalDate();
    }

    long dayStart(LocalDate d) {
        return d.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /** Start of the period: 0 today, 1 this week (from Monday), 2 this month. */
    long periodStart(int period) {
        LocalDate d = today();
        if (period == 1) {
            d = d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        } else if (period == 2) {
            d = d.withDayOfMonth(1);
        }
        return dayStart(d);
    }

    // ---- small helpers --------------------------------------------------------------------

    String url(String rel) {
        return rel.startsWith("http://") || rel.startsWith("https://") ? rel : root + rel;
    }

    /** An integer from text; "12.0" reads as 12. Null when it is not a whole number. */
    static Long num(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return d == Math.rint(d) && !Double.isInfinite(d) ? (long) d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    User user(String id) {
        Long n = num(id);
        return n == null ? null : users.get(n.intValue());
    }

    Room room(String id) {
        Long n = num(id);
        return n == null ? null : rooms.get(n.intValue());
    }

    /** The last 10 digits of a number (country code and '+' dropped), as the login screen sends it. */
    static String canonMobile(String m) {
        String d = m.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    User byMobile(String mobile) {
        String c = canonMobile(mobile);
        for (User u : users.values()) {
            if (!c.isEmpty() && c.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /**
     * The last OTP sent to a mobile number, as its SMS shows it (null when none was sent); the
     * routes check the typed code against it, and tests read it as the phone would. A number shorter
     * than ten digits is matched at the end of the number the code went to with its country code.
     */
    public synchronized String otp(String mobile) {
        String c = canonMobile(mobile), code = otps.get(c);
        for (Map.Entry<String, String> e : otps.entrySet()) {
            if (code == null && c.length() >= 9 && e.getKey().endsWith(c)) {
                code = e.getValue();
            }
        }
        return code;
    }

    User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.walletId = nextWallet++;
        users.put(u.uid, u);
        return u;
    }

    void markActive(User u) {
        u.activeDays.add(today());
    }

    Room roomOf(int uid) {
        for (Room r : rooms.values()) {
            if (r.owner == uid) {
                return r;
            }
        }
        return null;
    }

    boolean follows(int from, int to) {
        return follows.contains(from + ">" + to);
    }

    int countFollowers(int uid) {
        int n = 0;
        for (User u : users.values()) {
            n += follows(u.uid, uid) ? 1 : 0;
        }
        return n;
    }

    int countFollowing(int uid) {
        int n = 0;
        for (User u : users.values()) {
            n += follows(uid, u.uid) ? 1 : 0;
        }
        return n;
    }

    int countFriends(int uid) {
        int n = 0;
        for (User u : users.values()) {
            n += follows(uid, u.uid) && follows(u.uid, uid) ? 1 : 0;
        }
        return n;
    }

    boolean hasRole(Room r, int uid, char flag) {
        Set<Character> s = r.roles.get(uid);
        return s != null && s.contains(flag);
    }

    /** Stores a Base64 image; returns the file name under /uploads/, or null if it does not decode. */
    String upload(String kind, int id, String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return null;
        }
        String b64 = base64.trim();
        int comma = b64.indexOf(',');
        if (b64.startsWith("data:") && comma > 0) {
            b64 = b64.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String type = "application/octet-stream", ext = "bin";
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            type = "image/png";
            ext = "png";
        } else if (bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8) {
            type = "image/jpeg";
            ext = "jpg";
        } else if (bytes.length > 11 && bytes[8] == 'W' && bytes[9] == 'E' && bytes[10] == 'B' && bytes[11] == 'P') {
            type = "image/webp";
            ext = "webp";
        }
        String name = kind + "_" + id + "_" + (nextUpload++) + "." + ext;
        uploads.put(name, new Upload(type, bytes));
        return name;
    }

    String uploadUrl(String name) {
        return name == null || name.isEmpty() ? "" : root + "uploads/" + name;
    }

    // ---- purchases, VIP -------------------------------------------------------------------

    boolean valid(Purchase p) {
        if (p.validity.isEmpty()) {
            return true;
        }
        try {
            return !LocalDate.parse(p.validity, DAY).isBefore(today());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The product URL of a purchase the user set, while that purchase is still valid; else "". */
    String setUrl(Integer purchaseId) {
        Purchase p = purchaseId == null ? null : purchases.get(purchaseId);
        if (p == null || !valid(p)) {
            return "";
        }
        Product prd = products.get(p.productId);
        return prd == null ? "" : prd.url;
    }

    Vip activeVip(User u) {
        return !u.vipId.isEmpty() && u.vipUntil > now() ? vips.get(u.vipId) : null;
    }

    // ---- gifts ----------------------------------------------------------------------------

    long giftSum(Predicate<Gift> which) {
        long n = 0;
        for (Gift g : gifts) {
            n += which.test(g) ? g.coins : 0;
        }
        return n;
    }

    // ---- agencies / families --------------------------------------------------------------

    Agency agencyOwnedBy(int uid) {
        for (Agency a : agencies.values()) {
            if (a.owner == uid) {
                return a;
            }
        }
        return null;
    }

    /** The family (agency) the user is an approved member of, not counting one they own. */
    Agency familyOf(int uid) {
        for (Agency a : agencies.values()) {
            if ("Approved".equals(a.members.get(uid))) {
                return a;
            }
        }
        return null;
    }

    String familyUrl(Agency a) {
        return a != null && a.familyCreated ? uploadUrl(a.familyImage) : "NA";
    }

    // ---- live state -----------------------------------------------------------------------

    /** The live room the user is in: the one they own when it is live, else the one their socket is in. */
    Room liveRoomOf(int uid) {
        Room own = roomOf(uid);
        if (own != null && own.liveBc != null) {
            return own;
        }
        String socketRoom = hub == null ? null : hub.roomOfUser(String.valueOf(uid));
        Room r = socketRoom == null ? null : room(socketRoom);
        return r != null && r.liveBc != null ? r : null;
    }

    String age(String dob) {
        try {
            LocalDate d = LocalDate.parse(dob.split("T")[0].trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
            return String.valueOf(Period.between(d, today()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The profile as getuserdetailinfo returns it: what was stored plus derived numbers. */
    JsonObject profile(User u, User viewer) {
        Vip vip = activeVip(u);
        Agency own = agencyOwnedBy(u.uid);
        Agency fam = own != null ? own : familyOf(u.uid);
        JsonArray tags = new JsonArray();
        if (vip != null) {
            tags.add(Http.obj("tagID", 1, "tagType", "1", "tagURL", vip.tag));
        }
        if (fam != null && "Paid".equals(fam.type) && "Approved".equals(fam.status)) {
            tags.add(Http.obj("tagID", 2, "tagType", "2", "tagURL", agencyTag));
        }
        String entry = setUrl(u.car);
        if (entry.isEmpty() && vip != null) {
            entry = vip.entry;
        }
        long received = 0;
        for (Gift g : gifts) {
            received += g.to == u.uid ? 1 : 0;
        }
        int viewerId = viewer == null ? 0 : viewer.uid;
        boolean paid = fam != null && "Paid".equals(fam.type) && "Approved".equals(fam.status);
        return Http.obj(
                "fK_UserID", u.uid,
                "id", String.valueOf(u.uid),
                "refID", viewerId,
                "uName", u.name,
                "uBio", u.bio,
                "gender", u.gender,
                "dob", u.dob,
                "age", age(u.dob),
                "country", u.country,
                "language", u.language,
                "uImage", uploadUrl(u.image),
                "uDiamondCount", u.diamonds,
                "uStarCount", u.spent,
                "uCharmingLevel", u.charm,
                "uContributionLevel", u.spent,
                "uPinkCount", received,
                "activeLevel", u.activeDays.size(),
                "uFollowersCount", countFollowers(u.uid),
                "uFollowingCount", countFollowing(u.uid),
                "uFriendsCount", countFriends(u.uid),
                "isFollowedByRefID", viewer != null && viewerId != u.uid && follows(viewerId, u.uid) ? "y" : "n",
                "isRefIDFollowing", viewer != null && viewerId != u.uid && follows(u.uid, viewerId) ? "y" : "n",
                "headerURL", setUrl(u.frame),
                "entryURL", entry,
                "textFrame", "",
                "audioKey", "",
                "crownJson", vip == null ? "" : vip.crown,
                "crownHead", vip == null ? "" : vip.crown,
                "vipColor", vip == null ? "" : vip.color,
                "vipid", vip == null ? "" : vip.id,
                "tags", tags,
                "agencyID", fam == null ? "" : String.valueOf(fam.aid),
                "agencyName", fam == null ? "" : fam.aName,
                "agencyStatus", fam == null ? "" : own != null ? own.status : "Approved",
                "agencyType", fam == null ? "" : fam.type,
                "agencyTag", paid ? agencyTag : "",
                "agencyCountry", fam == null ? "" : fam.country,
                "isFamilyGroupCreated", fam != null && fam.familyCreated ? "Y" : "N",
                "familyURL", familyUrl(fam));
    }

    // ---- hooks for tests (a test's own call; nothing in the app reaches these) -----------------

    /** Approves an agency application; paid=true marks it a paid agency (after a test's own payment). */
    public synchronized boolean approveAgency(int aid, boolean paid) {
        Agency a = agencies.get(aid);
        if (a == null) {
            return false;
        }
        a.status = "Approved";
        a.type = paid ? "Paid" : "Unpaid";
        return true;
    }

    /** Bans or unbans a user (getuserbanstatus then answers "Y"/"N"). */
    public synchronized boolean setBanned(int uid, boolean banned) {
        User u = users.get(uid);
        if (u != null) {
            u.banned = banned;
        }
        return u != null;
    }

    /** The FCM messages sent so far (each {"to":..,"data":{..},"delivered":n}). */
    public synchronized List<JsonObject> fcmSent() {
        return new ArrayList<>(fcmSent);
    }

    /** The events the Sentry SDK sent (each the event's JSON: {"message":{"formatted":..},"level":..,..}). */
    public synchronized List<JsonObject> sentryEvents() {
        return new ArrayList<>(sentryEvents);
    }
}
