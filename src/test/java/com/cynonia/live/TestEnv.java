package com.cynonia.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import com.cynonia.live.SendNotification.Client;

import app.api.requests.ApiClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stub.backend.Backend;
import stub.keys.Keys;

/**
 * Test support: one backend stand-in per JVM, the settings that point the app at it, and waiting
 * for the app's background HTTP calls.
 */
public final class TestEnv {

    private static Backend backend;
    private static Context providersCreatedFor;
    private static final AtomicLong MOBILES = new AtomicLong(9000000000L + System.nanoTime() % 100000000L);

    private TestEnv() {
    }

    /** Starts the backend once and applies the settings, as the launcher does. */
    public static synchronized Backend start() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        System.setProperty("keys.api", Keys.seal(backend.apiUrl()));
        System.setProperty("keys.token", Keys.seal(backend.token()));
        System.setProperty("fcm.url", backend.rootUrl());
        System.setProperty("node.url", backend.socketUrl());
        System.setProperty("agency.url", backend.apiUrl());
        System.setProperty("crown.url", backend.rootUrl() + "assets/vip1_crown.json");
        if (System.getProperty("google.account.id") == null) {
            System.setProperty("google.account.id", "g-test-device");
        }
        createProviders();
        // What SplashActivity does with the two sealed values, for screens started directly.
        ApiClient.baseUrl = backend.apiUrl();
        ApiClient.token = backend.token();
        return backend;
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

    /** Runs the main looper until the app has been quiet (no HTTP call running, no new main-thread work) for a while. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < deadline) {
            boolean idle = main.isIdle() && running(ApiClient.retrofit) == 0 && running(Client.retrofit) == 0;
            main.idle();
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

    /** Stores a signed-in session the way the sign-in screens do. */
    public static void signIn(Context context, String userId, String roomId) {
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("userId", userId)
                .putString("isProfileCreated", "y")
                .putString("roomId", roomId == null ? "" : roomId)
                .apply();
    }

    /** A fresh 10-digit mobile number. */
    public static String mobile() {
        return String.valueOf(MOBILES.incrementAndGet());
    }

    /** Calls the backend directly (test setup), returning its JSON reply. */
    public static JsonObject api(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start().apiUrl() + path).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** Registers a user with a created profile on the backend; returns the user id. */
    public static String newUser(String name) {
        String uid = api("POST", "Login/newuserbymobile/" + mobile() + "/secret1")
                .getAsJsonObject("data").get("uid").getAsString();
        api("PUT", "Profile/setuserdetailsinfo/" + name + "/" + uid + "/" + uid + "/English/India/hello/M/1995-01-01/I");
        return uid;
    }
}
