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

    /** Registers mobile/pwd on the backend with the OTP sent to it; returns the user id. */
    static String register(String mobile, String pwd) {
        TestEnv.api("POST", "Login/sendotp/" + mobile);
        return TestEnv.api("POST", "Login/newuserbymobile/" + mobile + "/" + pwd + "/" + otp(mobile)).getAsJsonObject("data").get("uid").getAsString();
    }

    /** The last OTP sent to the number, as its SMS shows it (the backend keeps it; its reply does not carry it). */
    static String otp(String mobile) {
        return TestEnv.start().state().otp(mobile);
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
