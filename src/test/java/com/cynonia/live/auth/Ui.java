package com.cynonia.live.auth;

import android.app.Activity;
import android.content.Intent;

import com.cynonia.live.TestEnv;

/** What only the sign-in and profile tests need: countries cached, accounts by mobile, the session, landing. */
final class Ui {
    private Ui() {
    }

    /** The backend and settings, and the country table the splash screen leaves. */
    static void start() {
        TestEnv.start();
        TestEnv.countries();
    }

    /** Registers mobile/pwd on the backend; returns the user id. */
    static String register(String mobile, String pwd) {
        return TestEnv.api("POST", "Login/newuserbymobile/" + mobile + "/" + pwd).getAsJsonObject("data").get("uid").getAsString();
    }

    static String prefs(String key) {
        return TestEnv.prefs().getString(key, null);
    }

    /** Waits (up to 10 s) for the app to start a screen, as after a network reply; returns it. */
    static Intent landed(Activity a) {
        long end = System.currentTimeMillis() + 10_000;
        Intent next = TestEnv.started(a);
        while (next == null && System.currentTimeMillis() < end) {
            TestEnv.settle();
            next = TestEnv.started(a);
        }
        return next;
    }
}
