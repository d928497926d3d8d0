// Stand-in for Firebase Instance ID (com.google.firebase.iid), not the real SDK: the device's push token,
// issued once per app process by POSTing to <fcm base>/iid/register (reply {"token":"..."}) and then cached.
// The FCM base URL is the system property "fcm.url" (default https://fcm.googleapis.com/).
package com.google.firebase.iid;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        }
        return token;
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
