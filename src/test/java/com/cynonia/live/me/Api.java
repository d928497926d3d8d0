package com.cynonia.live.me;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cynonia.live.MainActivity;
import com.cynonia.live.TestEnv;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.api.requests.ApiClient;
import app.database.DatabaseHelper;

/** Test setup over the backend stand-in's HTTP paths: users, their profile, wallet and gifts. */
final class Api {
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

    /** Lets the app run (main looper and its HTTP calls) until what the user waits for has appeared. */
    static void until(BooleanSupplier shown) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the user in on the device as the sign-in and main screens leave it (prefs, user row, profile). */
    static void signIn(Context context, String uid) throws Exception {
        TestEnv.signIn(context, uid, "");
        MainActivity.profileData = ApiClient.getApi().getUserDetailInfo(uid, uid).execute().body().getData();
        Map<String, String> row = new HashMap<>();
        row.put("id", uid);
        row.put("name", MainActivity.profileData.getUName());
        row.put("image", MainActivity.profileData.getUImage());
        new DatabaseHelper(context).insertUser(row);
    }

    /** Credits coins the way a verified payment does (setup for purchases). */
    static void pay(String uid, long coins) {
        call("POST", "Profile/userwalletupdation/" + TestEnv.start().token() + "/" + uid + "/" + coins + "/C/setup" + System.nanoTime() + "/R", null);
    }

    /** Sends one gift of store product prdId from one user to another. */
    static void gift(String from, String to, int prdId) {
        JsonObject b = new JsonObject();
        b.addProperty("FK_UserID", Integer.parseInt(from));
        b.addProperty("PurchasedAmt", "0");
        b.addProperty("AmtCurrency", 1);
        b.addProperty("RefID", to);
        b.addProperty("UDescription", "gift");
        b.addProperty("TrnsType", 6);
        b.addProperty("PrdID", prdId);
        b.addProperty("FK_RoomID", 0);
        b.addProperty("PrdValidity", "");
        call("POST", "Product/purchasedproduct", b.toString());
    }

    static JsonObject wallet(String uid) {
        return call("GET", "Profile/getuserwalletinfo/" + uid, null).getAsJsonObject("data");
    }

    static long coins(String uid) {
        return wallet(uid).get("uCoins").getAsLong();
    }

    static JsonObject profile(String uid) {
        return call("GET", "Profile/getuserdetailinfo/" + uid + "/" + uid, null).getAsJsonObject("data");
    }
}
