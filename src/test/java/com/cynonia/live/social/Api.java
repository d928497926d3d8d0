package com.cynonia.live.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.TestEnv;
import com.cynonia.live.models.profile_data_models.Data;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import app.api.requests.ApiClient;
import app.database.DatabaseHelper;

/** Test setup over the backend stand-in's HTTP paths, and small screen helpers. */
final class Api {
    private static final AtomicLong MOBILE = new AtomicLong(9_500_000_000L + System.nanoTime() % 1_000_000);

    private Api() {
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

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    /** A registered user with a profile; returns the user id. */
    static String newUser(String name) {
        String uid = call("POST", "Login/newuserbymobile/" + MOBILE.incrementAndGet() + "/pw1234", null)
                .getAsJsonObject("data").get("uid").getAsString();
        call("PUT", "Profile/setuserdetailsinfo/" + name + "/" + uid + "/1/English/India/bio/Male/2000-01-01/I", null);
        return uid;
    }

    /** Signs the user in on the device as the sign-in and main screens leave it (prefs, profile, user row). */
    static void signIn(String uid) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestEnv.signIn(context, uid, "");
        Data d = ApiClient.getApi().getUserDetailInfo(uid, uid).execute().body().getData();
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

    static void follow(String from, String to) {
        call("POST", "Room/connectwithuser/" + from + "/" + to + "/1", null);
    }

    /** Sends one gift of store product prdId (paid for first). */
    static void gift(String from, String to, int prdId) {
        call("POST", "Profile/userwalletupdation/" + TestEnv.start().token() + "/" + from + "/5000/C/setup" + System.nanoTime() + "/R", null);
        call("POST", "Product/purchasedproduct", json("FK_UserID", from, "PurchasedAmt", "0", "AmtCurrency", 1, "RefID", to,
                "UDescription", "gift", "TrnsType", 6, "PrdID", prdId, "FK_RoomID", 0, "PrdValidity", "").toString());
    }

    /** An agency application by owner, approved as paid; returns its id. */
    static int paidAgency(String owner, String name) {
        int aid = call("POST", "Profile/saveagencyinfo", json("FK_UserID", owner, "Name", "Owner", "AName", name,
                "Mobile", "9800000000", "EmailID", "o@example.com", "NumberHost", 2).toString())
                .getAsJsonObject("data").get("aid").getAsInt();
        TestEnv.start().state().approveAgency(aid, true); // the agency fee has been paid
        return aid;
    }

    /** A paid agency with its family created; returns the agency id. */
    static int family(String owner, String name) {
        int aid = paidAgency(owner, name);
        call("POST", "Profile/createagencygroup", json("AID", aid, "familybase64",
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==").toString());
        return aid;
    }

    static void member(int aid, String uid, String flag) {
        call("POST", "Profile/updatefamilymember/" + aid + "/" + uid + "/" + flag, null);
    }

    /** Starts the screen with string extras as its caller does, and lets its requests answer. */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestEnv.settle();
        return activity;
    }

    /** Lets the app's background work run until the condition holds (at most about 10 s). */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestEnv.settle();
        }
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestEnv.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The laid-out row view at a list position. */
    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
