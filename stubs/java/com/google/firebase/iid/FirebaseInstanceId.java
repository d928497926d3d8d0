// Stand-in for Firebase Instance ID (com.google.firebase.iid), not the real SDK: the device's push token,
// issued once per app process by POSTing to <fcm base>/iid/register (reply {"token":"..."}) and then cached.
// Once issued, a daemon thread fetches what the FCM server holds for the token (POST <fcm base>/iid/receive/
// {token}, every 150 ms) and hands each data payload, as Firebase does, to the app's service for
// com.google.firebase.MESSAGING_EVENT (started on the main looper with the data as string extras, in the
// application context that FirebaseInitProvider keeps). The FCM base URL is the system property "fcm.url"
// (default https://fcm.googleapis.com/).
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FirebaseInstanceId");
        thread.setDaemon(true);
        return thread;
    });
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The token, or null while the FCM server cannot be reached (the next call tries again). */
    public synchronized String getToken() {
        if (token == null) {
            try {
                // The request runs off the calling thread (which may be the main thread).
                String reply = NETWORK.submit(() -> post(fcmUrl() + "iid/register", "{}")).get(30, TimeUnit.SECONDS);
                String issued = new JSONObject(reply).optString("token", "");
                token = issued.isEmpty() ? null : issued;
            } catch (Exception e) {
                token = null;
            }
            if (token != null) {
                receive(token);
            }
        }
        return token;
    }

    private static void receive(String token) {
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(150);
                    if (FirebaseInitProvider.context != null) {
                        JSONArray held = new JSONArray(post(fcmUrl() + "iid/receive/" + URLEncoder.encode(token, "UTF-8"), "{}"));
                        for (int i = 0; i < held.length(); i++) {
                            JSONObject data = held.getJSONObject(i);
                            new Handler(Looper.getMainLooper()).post(() -> deliver(data));
                        }
                    }
                } catch (Exception e) {
                    // the server cannot be reached now: the next round tries again
                }
            }
        }, "FirebaseInstanceId-receive");
        thread.setDaemon(true);
        thread.start();
    }

    private static void deliver(JSONObject data) {
        Context context = FirebaseInitProvider.context;
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, data.optString(key));
        }
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        if (service != null) {
            context.startService(intent.setClassName(context, service.serviceInfo.name));
        }
    }

    /** The FCM base URL, ending with '/' (a helper of this stand-in, also used by FirebaseMessaging). */
    public static String fcmUrl() {
        String url = System.getProperty("fcm.url", "https://fcm.googleapis.com/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** POSTs a JSON body and returns the reply body; a non-2xx answer is an IOException (helper of this stand-in). */
    public static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("POST " + url + ": HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
