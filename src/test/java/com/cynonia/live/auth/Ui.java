package com.cynonia.live.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.TestEnv;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import app.database.DatabaseHelper;

/** Screen and backend helpers for the sign-in and profile tests. */
final class Ui {
    private static final AtomicLong MOBILE = new AtomicLong(7_000_000_000L + System.nanoTime() % 100_000_000L);

    private Ui() {
    }

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** A fresh 10-digit mobile number. */
    static String mobile() {
        return String.valueOf(MOBILE.incrementAndGet());
    }

    static JsonObject call(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestEnv.start().apiUrl() + path).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(method + " " + path, e);
        }
    }

    /** Registers mobile/pwd on the backend; returns the user id. */
    static String register(String mobile, String pwd) {
        return call("POST", "Login/newuserbymobile/" + mobile + "/" + pwd).getAsJsonObject("data").get("uid").getAsString();
    }

    static JsonObject profile(String uid) {
        return call("GET", "Profile/getuserdetailinfo/" + uid + "/" + uid).getAsJsonObject("data");
    }

    /**
     * The backend and settings (Retrofit then answers on the main thread, as on a device), and what
     * Android does at app start and Robolectric leaves out: the manifest's providers these screens use.
     */
    static void start() {
        System.setProperty("java.vm.name", "Dalvik");
        TestEnv.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.cynonia.live.com.squareup.picasso");
        Robolectric.setupContentProvider(com.jaychang.sa.SimpleAuthProvider.class, "com.cynonia.live.simpleauth");
        countries();
    }

    /** Fills the SQLite country table from the backend's list, as the splash screen does. */
    static void countries() {
        DatabaseHelper db = new DatabaseHelper(context());
        if (db.getCountries() != null) {
            return;
        }
        int i = 0;
        for (com.google.gson.JsonElement e : call("GET", "Login/getcountrylist").getAsJsonArray("data")) {
            Map<String, String> row = new HashMap<>();
            row.put("id", "" + i++);
            row.put("ccode", e.getAsJsonObject().get("cCode").getAsString());
            row.put("name", e.getAsJsonObject().get("cName").getAsString());
            db.insertCountry(row);
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent == null ? new Intent(context(), screen) : intent).setup().get();
        TestEnv.settle();
        return activity;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestEnv.settle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The laid-out row of a list. */
    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen started last since the previous look (permission requests left aside), or null. */
    static Intent started(Activity a) {
        Intent last = null;
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (last == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                last = i; // Robolectric hands the newest first
            }
        }
        return last;
    }

    /** Waits (up to 10 s) for the app to start a screen, as after a network reply; returns it. */
    static Intent landed(Activity a) {
        long end = System.currentTimeMillis() + 10_000;
        Intent next = started(a);
        while (next == null && System.currentTimeMillis() < end) {
            TestEnv.settle();
            next = started(a);
        }
        return next;
    }

    static String prefs(String key) {
        return context().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(key, null);
    }
}
