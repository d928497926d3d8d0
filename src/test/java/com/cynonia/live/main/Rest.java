package com.cynonia.live.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

/** Test setup over the backend stand-in's HTTP paths (users, rooms, going live, room roles) and screen helpers. */
final class Rest {
    private static final AtomicLong MOBILE = new AtomicLong(9_500_000_000L + System.nanoTime() % 1_000_000);

    private Rest() {
    }

    /** The backend and settings; Retrofit 2.9 hands callbacks to the main looper (as on a device) only on "Dalvik". */
    static void start() {
        System.setProperty("java.vm.name", "Dalvik");
        TestEnv.start();
    }

    static JsonObject call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestEnv.start().apiUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(method + " " + path, e);
        }
    }

    /** A registered user with a profile name; returns the user id. */
    static String newUser(String name) {
        String uid = call("POST", "Login/newuserbymobile/" + MOBILE.incrementAndGet() + "/pw1234", null)
                .getAsJsonObject("data").get("uid").getAsString();
        call("PUT", "Profile/setuserdetailsinfo/" + name + "/" + uid + "/1/English/India/bio/Male/2000-01-01/I", null);
        return uid;
    }

    /** The user's room (created or updated as the create-room sheet sends it); returns its id. */
    static String room(String uid, String name, String ccode, String pwd) {
        JsonObject b = new JsonObject();
        b.addProperty("RoomName", name);
        b.addProperty("ROwnerName", "");
        b.addProperty("FK_UserID", Integer.parseInt(uid));
        b.addProperty("RAnnouncement", "hello");
        b.addProperty("RCountry", "");
        b.addProperty("RCCode", ccode);
        b.addProperty("RPwd", pwd);
        b.addProperty("RType", "Chat");
        return call("POST", "Room/createuserroom", b.toString()).getAsJsonObject("data").get("roomID").getAsString();
    }

    /** A live room of a new user; returns {owner id, room id, broadcast id}. */
    static String[] liveRoom(String owner, String name, String ccode, String pwd) {
        String uid = newUser(owner);
        String room = room(uid, name, ccode, pwd);
        String bc = call("POST", "Room/createbroadcastevent/" + room + "/" + uid + "/" + owner + "/" + ccode, null)
                .getAsJsonObject("data").get("broadCastID").getAsString();
        return new String[]{uid, room, bc};
    }

    /** Puts the user in the room's kicked list, as the room's moderation does. */
    static void kick(String room, String uid) {
        call("POST", "Room/setusertypeforevent/" + room + "/" + uid + "/Y/K", null);
    }

    /** Signs the user in on the device (permissions granted) and opens the main screen on its party tab. */
    static MainActivity openMain(String uid, String roomId) {
        Context context = ApplicationProvider.getApplicationContext();
        TestEnv.signIn(context, uid, roomId);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        wait(main);
        return main;
    }

    /** Lets the 200 ms tab switch and the replies it starts run. */
    static void wait(MainActivity main) {
        TestEnv.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestEnv.settle();
    }

    /** The row of a room list showing this room name (a recycler in the given screen). */
    static View row(View screen, int recycler, String roomName) {
        RecyclerView list = screen.findViewById(recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title_tv);
            if (title != null && title.getText().toString().equals(roomName)) {
                return row;
            }
        }
        return null;
    }
}
