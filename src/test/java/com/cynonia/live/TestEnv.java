package com.cynonia.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.SendNotification.Client;
import com.cynonia.live.SendNotification.NotificationSender;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.WalletActivity;
import com.cynonia.live.manager.RtcManager;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.Member;
import com.cynonia.live.models.Message;
import com.cynonia.live.models.Seat;
import com.cynonia.live.models.profile_data_models.Data;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.razorpay.Checkout;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import app.api.requests.ApiClient;
import app.database.DatabaseHelper;
import app.rtm.PartyChannelController;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stub.backend.Backend;
import stub.keys.Keys;

/**
 * Test support: one backend stand-in per JVM, the settings that point the app at it, waiting
 * for the app's background work (running the services it starts), backend setup (users, rooms,
 * coins, gifts, agencies, pushes from other users), small screen helpers, and the live room with
 * other users in it.
 */
public final class TestEnv {

    private static Backend backend;
    private static Context providersCreatedFor, servicesOf;
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static int startId;
    private static final AtomicLong MOBILES = new AtomicLong(9000000000L + System.nanoTime() % 100000000L);

    private TestEnv() {
    }

    /** Starts the backend once and applies the settings, as the launcher does. */
    public static synchronized Backend start() {
        settings();
        createProviders();
        // What SplashActivity does with the two sealed values, for screens started directly.
        ApiClient.baseUrl = backend.apiUrl();
        ApiClient.token = backend.token();
        return backend;
    }

    /** Starts the backend once and applies the settings alone, also before the app starts (it reads sentry.dsn then). */
    public static synchronized void settings() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        System.setProperty("keys.api", Keys.seal(backend.apiUrl()));
        System.setProperty("keys.token", Keys.seal(backend.token()));
        System.setProperty("fcm.url", backend.rootUrl());
        System.setProperty("node.url", backend.socketUrl());
        System.setProperty("agency.url", backend.apiUrl());
        System.setProperty("crown.url", backend.rootUrl() + "assets/vip1_crown.json");
        System.setProperty("sentry.dsn", backend.sentryDsn());
        if (System.getProperty("google.account.id") == null) {
            System.setProperty("google.account.id", "g-test-device");
        }
    }

    /** What Android does at app start and Robolectric leaves out: creates the manifest's providers. */
    private static void createProviders() {
        Context app = ApplicationProvider.getApplicationContext();
        if (app == providersCreatedFor) {
            return;
        }
        providersCreatedFor = app;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.buildContentProvider(type).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs step while every Retrofit call fails with a network error that carries no message. */
    public static void offline(Runnable step) {
        Retrofit live = ApiClient.retrofit;
        ApiClient.retrofit = live.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException();
        }).build()).build();
        try {
            step.run();
        } finally {
            ApiClient.retrofit = live;
        }
    }

    // ---- waiting for the app ------------------------------------------------------------------

    /** Runs the main looper until the app has been quiet (no HTTP call running, no new main-thread work) for a while. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < deadline) {
            boolean idle = main.isIdle() && running(ApiClient.retrofit) == 0 && running(Client.retrofit) == 0;
            main.idle();
            idle &= !runServices();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static int running(Retrofit retrofit) {
        return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /**
     * What Android does with the services the app starts and stops, and Robolectric leaves out: runs them (one
     * instance per service while it runs, listed as running) and destroys them when stopped. Returns whether any ran.
     */
    private static boolean runServices() {
        Application app = ApplicationProvider.getApplicationContext();
        if (app != servicesOf) {
            servicesOf = app;
            SERVICES.clear();
        }
        boolean ran = false;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService(), ran = true) {
            String name = i.getComponent() != null ? i.getComponent().getClassName() : app.getPackageManager().resolveService(i, 0).serviceInfo.name;
            if (!SERVICES.containsKey(name)) {
                try {
                    SERVICES.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            SERVICES.get(name).withIntent(i).startCommand(0, ++startId);
        }
        List<String> stopped = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStoppedService(); i != null; i = shadowOf(app).getNextStoppedService(), ran = true) {
            stopped.add(i.getComponent().getClassName());
        }
        for (String name : new ArrayList<>(SERVICES.keySet())) {
            if (stopped.contains(name) || shadowOf(SERVICES.get(name).get()).isStoppedBySelf()) {
                SERVICES.remove(name).destroy();
            }
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : SERVICES.keySet()) {
            running.add(new ActivityManager.RunningServiceInfo());
            running.get(running.size() - 1).service = new ComponentName(app, name);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        return ran;
    }

    /** Lets ms of main-looper time pass (delayed posts run), with the app settled before and after. */
    public static void pause(int ms) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Lets the app run (main looper, HTTP calls, background work) until the condition holds; fails after 30 s. */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app did not get there within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- the device -----------------------------------------------------------------------------

    /** The app's session preferences. */
    public static SharedPreferences prefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    /** Stores a signed-in session the way the sign-in screens do. */
    public static void signIn(Context context, String userId, String roomId) {
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("userId", userId)
                .putString("isProfileCreated", "y")
                .putString("roomId", roomId == null ? "" : roomId)
                .apply();
    }

    /** Signs the user in as the sign-in and main screens leave it: the session, MainActivity.profileData, the user row. */
    public static void signIn(String uid) {
        Context context = ApplicationProvider.getApplicationContext();
        signIn(context, uid, "");
        Data d;
        try {
            d = ApiClient.getApi().getUserDetailInfo(uid, uid).execute().body().getData();
        } catch (Exception e) {
            throw new IllegalStateException(uid, e);
        }
        MainActivity.profileData = d;
        Map<String, String> row = new HashMap<>();
        row.put("id", uid);
        row.put("name", d.getUName());
        row.put("image", d.getUImage());
        row.put("agencyName", "" + d.getAgencyName());
        row.put("agencyStatus", "" + d.getAgencyStatus());
        row.put("agencyID", "" + d.getAgencyID());
        row.put("agencyType", "" + d.getAgencyType());
        DatabaseHelper db = new DatabaseHelper(context);
        if (db.getUser(uid) == null) {
            db.insertUser(row);
        } else {
            db.updateUser(row);
        }
    }

    /** Fills the SQLite country table from the backend's list, as the splash screen does. */
    public static void countries() {
        DatabaseHelper db = new DatabaseHelper(ApplicationProvider.getApplicationContext());
        if (db.getCountries() != null) {
            return;
        }
        int i = 0;
        for (JsonElement e : api("GET", "Login/getcountrylist").getAsJsonArray("data")) {
            Map<String, String> row = new HashMap<>();
            row.put("id", "" + i++);
            row.put("ccode", e.getAsJsonObject().get("cCode").getAsString());
            row.put("name", e.getAsJsonObject().get("cName").getAsString());
            db.insertCountry(row);
        }
    }

    // ---- screens --------------------------------------------------------------------------------

    /** Starts the screen with string extras as its caller does, and lets its requests answer. */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    /** Starts the screen with the intent the app started it with, and lets its requests answer. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the main screen (the app's permissions granted) on the tab of that bottom-bar button, 0 for the first tab. */
    public static MainActivity openMain(int tab) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pause(300); // the 200 ms tab switch and the replies it starts
        if (tab != 0) {
            main.findViewById(tab).performClick();
            pause(300);
        }
        return main;
    }

    /** The screen started last since the previous look (permission requests left aside), or null. */
    public static Intent started(Activity a) {
        Intent last = null;
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (last == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                last = i; // Robolectric hands the newest first
            }
        }
        return last;
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Taps the view and lets 100 ms pass. */
    public static void tap(View v) {
        v.performClick();
        pause(100);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's fragment of that type. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The number of rows of a list (0 without an adapter). */
    public static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    public static View row(Activity a, int list, int position) {
        return row((RecyclerView) a.findViewById(list), position);
    }

    /** The row at a list position, the list laid out 480 pixels wide and as tall as its rows (scrolled to it if need be). */
    public static View row(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
            list.scrollToPosition(position);
        }
        throw new AssertionError("no row at position " + position);
    }

    /** A picture file on the device, as the gallery or camera app leaves it. */
    public static Uri picture() {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picture" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    /** The cropper the screen started lets the user pick a picture in the gallery and hands the cropped one back. */
    public static void crop(Activity screen, Intent toCrop) {
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture()));
        shadowOf(screen).receiveResult(toCrop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The user is online in RTM, logged in on their own device. */
    public static void online(String uid) {
        Context context = ApplicationProvider.getApplicationContext();
        RtmManager rtm = RtmManager.getInstance(context);
        try {
            RtmClient.createInstance(context, rtm.appId, rtm.clientListener).login(null, uid, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the backend ----------------------------------------------------------------------------

    /** A fresh 10-digit mobile number. */
    public static String mobile() {
        return String.valueOf(MOBILES.incrementAndGet());
    }

    /** Calls the backend directly (test setup), returning its JSON reply. */
    public static JsonObject api(String method, String path) {
        return api(method, path, null);
    }

    /** Calls the backend directly (test setup) with a JSON body, returning its JSON reply. */
    public static JsonObject api(String method, String path, JsonObject body) {
        return http(method, start().apiUrl() + path, body);
    }

    /** Another device's push token, as its Firebase gets one from the FCM server. */
    public static String otherDevice() {
        return http("POST", start().rootUrl() + "iid/register", new JsonObject()).get("token").getAsString();
    }

    /** Sends a push as another user's app does (FCM send) to a token or "/topics/x"; whether a device was addressed. */
    public static boolean push(String to, com.cynonia.live.models.Data data) {
        JsonObject sent = new Gson().toJsonTree(new NotificationSender(data, to)).getAsJsonObject();
        return http("POST", start().rootUrl() + "fcm/send", sent).get("success").getAsInt() > 0;
    }

    private static JsonObject http(String method, String url, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(url, e);
        }
    }

    /** A JSON object of key, value, key, value ... (values as strings). */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    /** Registers a user with a created profile on the backend; returns the user id. */
    public static String newUser(String name) {
        String mobile = mobile();
        api("POST", "Login/sendotp/" + mobile); // the code goes by SMS: read where the backend keeps it
        String uid = api("POST", "Login/newuserbymobile/" + mobile + "/secret1/" + backend.state().otp(mobile))
                .getAsJsonObject("data").get("uid").getAsString();
        api("PUT", "Profile/setuserdetailsinfo/" + name + "/" + uid + "/" + uid + "/English/India/hello/M/1995-01-01/I");
        return uid;
    }

    /** The user's profile as the backend keeps it. */
    public static JsonObject profile(String uid) {
        return api("GET", "Profile/getuserdetailinfo/" + uid + "/" + uid).getAsJsonObject("data");
    }

    public static JsonObject wallet(String uid) {
        return api("GET", "Profile/getuserwalletinfo/" + uid).getAsJsonObject("data");
    }

    public static long coins(String uid) {
        return wallet(uid).get("uCoins").getAsLong();
    }

    /**
     * Buys coins as the user in the wallet's Razorpay list (500, 5000, 12500, 25000, 50000 or 150000),
     * the payment reported paid by this test's own call; the buyer stays signed in.
     */
    public static void buyCoins(String uid, int coins) {
        long before = coins(uid);
        signIn(uid);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        settle();
        wallet.findViewById(R.id.razor_card).performClick();
        int tier = 0;
        while (!String.valueOf(coins).equals(wallet.razorItems.get(tier).get("quantity"))) {
            tier++;
        }
        Checkout.succeedNextPaymentForTest("pay_" + uid + "_" + System.nanoTime());
        row(wallet.coinRecycler, tier).performClick();
        until(() -> coins(uid) == before + coins);
        wallet.finish();
    }

    /** Sends one gift of store product prdId from one user to another, paid with the sender's coins. */
    public static void gift(String from, String to, int prdId) {
        JsonObject reply = api("POST", "Product/purchasedproduct", json("FK_UserID", from, "PurchasedAmt", "0", "AmtCurrency", 1,
                "RefID", to, "UDescription", "gift", "TrnsType", 6, "PrdID", prdId, "FK_RoomID", 0, "PrdValidity", ""));
        if (!reply.get("result").getAsBoolean()) {
            throw new IllegalStateException(reply.toString());
        }
    }

    /** The user's room, created as the create-room sheet sends it; returns its id. */
    public static String room(String uid, String name, String ccode, String pwd) {
        return api("POST", "Room/createuserroom", json("RoomName", name, "ROwnerName", "", "FK_UserID", uid, "RAnnouncement", "hello",
                "RCountry", "", "RCCode", ccode, "RPwd", pwd, "RType", "Chat")).getAsJsonObject("data").get("roomID").getAsString();
    }

    /** A live room of a new user of that name; returns {owner id, room id, broadcast id}. */
    public static String[] liveRoom(String owner, String name, String ccode, String pwd) {
        String uid = newUser(owner);
        String room = room(uid, name, ccode, pwd);
        String bc = api("POST", "Room/createbroadcastevent/" + room + "/" + uid + "/" + owner + "/" + ccode)
                .getAsJsonObject("data").get("broadCastID").getAsString();
        return new String[]{uid, room, bc};
    }

    /** The owner's agency application (under review until its fee is paid); returns its id. */
    public static int agency(String owner, String name) {
        return api("POST", "Profile/saveagencyinfo", json("FK_UserID", owner, "Name", "Owner", "AName", name,
                "Mobile", "9800000000", "EmailID", "o@example.com", "NumberHost", 2)).getAsJsonObject("data").get("aid").getAsInt();
    }

    /** Creates the family of a paid agency. */
    public static void family(int aid) {
        api("POST", "Profile/createagencygroup", json("AID", aid, "familybase64",
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
    }

    // ---- the live room --------------------------------------------------------------------------

    /** Enters the live room {owner id, room id, broadcast id} as uid, signed in and started as the party list starts it. */
    public static ActivityController<PartyLiveActivity> enterRoom(String uid, String[] room) {
        leaveRoom();
        signIn(uid);
        if (uid.equals(room[0])) {
            prefs().edit().putString("roomId", room[1]).apply();
        }
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, PartyLiveActivity.class)
                .putExtra("ownerUID", room[0]).putExtra("bcid", room[2]).putExtra("roomid", room[1]);
        ActivityController<PartyLiveActivity> live = Robolectric.buildActivity(PartyLiveActivity.class, intent).setup();
        pause(500);
        return live;
    }

    /** Forgets the previous room's RTM/RTC user (the app keeps one per process). */
    public static void leaveRoom() {
        if (PartyChannelController.instance != null) {
            PartyChannelController.instance.leaveChannel();
        }
        if (RtmManager.instance != null && RtmManager.instance.client != null) {
            RtmManager.instance.client.logout(null);
        }
        PartyChannelController.instance = null;
        RtmManager.instance = null;
        RtcManager.instance = null;
        settle();
    }

    /** Another user's app in a room, driven through the same RTM (and RTC) API the app uses: what it receives, and what it sends. */
    public static final class Peer implements RtmClientListener, RtmChannelListener {
        public final String uid, name, roomId;
        public final RtmClient rtm;
        public final RtmChannel channel;
        public RtcEngine rtc;
        public final List<Message> orders = new ArrayList<>(), chat = new ArrayList<>();
        public final Map<String, String> attributes = new HashMap<>();
        public final List<String> joined = new ArrayList<>(), left = new ArrayList<>();
        public final Map<Integer, Boolean> muted = new HashMap<>();
        /** The last volume reported for each uid, while listening. */
        public final Map<Integer, Integer> heard = new HashMap<>();
        public int members;

        /** Signs the user in to RTM with their user info and joins the room's channel. */
        public Peer(String uid, String name, String roomId) throws Exception {
            Application app = ApplicationProvider.getApplicationContext();
            this.uid = uid;
            this.name = name;
            this.roomId = roomId;
            rtm = RtmClient.createInstance(app, RtmManager.getInstance(app).appId, this);
            rtm.login(null, uid, null);
            rtm.setLocalUserAttributes(Collections.singletonList(new RtmAttribute("userInfo",
                    new Member(uid, name, "", "0", "0", "", "").toJsonString())), null);
            channel = rtm.createChannel(roomId, this);
            channel.join(null);
            settle();
        }

        public void send(Message m) {
            channel.sendMessage(rtm.createMessage(m.toJsonString()), null);
            settle();
        }

        public void say(String text) {
            send(new Message(0, text, Integer.parseInt(uid), name, "0", "", "", "", "", "", "", ""));
        }

        public void order(String to, String type, String content) {
            rtm.sendMessageToPeer(to, rtm.createMessage(new Message(type, content, Integer.parseInt(uid)).toJsonString()), null, null);
            settle();
        }

        /** Takes seat i as the app's controller does: the seat attribute for everyone, and the mic. */
        public void sit(int i) throws Exception {
            rtm.addOrUpdateChannelAttributes(roomId, Collections.singletonList(new RtmChannelAttribute("seat" + i,
                    new Gson().toJson(new Seat(uid, name, "", "0", "0", "", "", "0")))), new ChannelAttributeOptions(true), null);
            mic();
        }

        /** Joins the room's RTC channel as a broadcaster. */
        public RtcEngine mic() throws Exception {
            return join(Constants.CLIENT_ROLE_BROADCASTER);
        }

        /** Joins the room's RTC channel as audience, hearing the others' volumes every 200 ms. */
        public void listen() throws Exception {
            join(Constants.CLIENT_ROLE_AUDIENCE).enableAudioVolumeIndication(200, 3, false);
        }

        private RtcEngine join(int role) throws Exception {
            Application app = ApplicationProvider.getApplicationContext();
            rtc = RtcEngine.create(app, RtcManager.getInstance(app).appId, new IRtcEngineEventHandler() {
                @Override
                public void onUserMuteAudio(int u, boolean m) {
                    muted.put(u, m);
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int total) {
                    for (AudioVolumeInfo s : speakers) {
                        heard.put(s.uid, s.volume);
                    }
                }
            });
            rtc.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtc.setClientRole(role);
            rtc.joinChannel(null, roomId, null, Integer.parseInt(uid));
            settle();
            return rtc;
        }

        /** Plays a short file into the channel, so the others hear this user speak. */
        public void speak() throws Exception {
            File f = File.createTempFile("voice", ".mp3");
            Files.write(f.toPath(), new byte[64]);
            rtc.startAudioMixing(f.getPath(), false, false, -1);
        }

        public String lastOrder() {
            return orders.isEmpty() ? null : orders.get(orders.size() - 1).getOrderType();
        }

        public Seat seat(int i) {
            return new Gson().fromJson(attributes.get("seat" + i), Seat.class);
        }

        @Override public void onMessageReceived(RtmMessage m, String peerId) { orders.add(Message.fromJsonString(m.getText())); }
        @Override public void onMessageReceived(RtmMessage m, RtmChannelMember from) { chat.add(Message.fromJsonString(m.getText())); }
        @Override public void onAttributesUpdated(List<RtmChannelAttribute> list) { for (RtmChannelAttribute a : list) attributes.put(a.getKey(), a.getValue()); }
        @Override public void onMemberCountUpdated(int n) { members = n; }
        @Override public void onMemberJoined(RtmChannelMember m) { joined.add(m.getUserId()); }
        @Override public void onMemberLeft(RtmChannelMember m) { left.add(m.getUserId()); }
        @Override public void onConnectionStateChanged(int state, int reason) { }
        @Override public void onImageMessageReceivedFromPeer(RtmImageMessage m, String p) { }
        @Override public void onFileMessageReceivedFromPeer(RtmFileMessage m, String p) { }
        @Override public void onMediaUploadingProgress(RtmMediaOperationProgress p, long r) { }
        @Override public void onMediaDownloadingProgress(RtmMediaOperationProgress p, long r) { }
        @Override public void onTokenExpired() { }
        @Override public void onPeersOnlineStatusChanged(Map<String, Integer> s) { }
        @Override public void onImageMessageReceived(RtmImageMessage m, RtmChannelMember f) { }
        @Override public void onFileMessageReceived(RtmFileMessage m, RtmChannelMember f) { }
    }
}
