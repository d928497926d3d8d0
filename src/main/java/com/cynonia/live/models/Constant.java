package com.cynonia.live.models;

import android.text.TextUtils;

public class Constant {
    /**
     * Process-wide mutable state. sUserId reads 0 until something assigns it.
     */
    public static int sUserId;
    public static String sName, sImage;
    public static String frame;
    public static String tagImage;
    public static String tagImage2;
    public static String entry;
    public static String msg_frame;

    public static String star;
    public static String diamond;
    public static String coin;

    /**
     * check if the record belongs to myself
     * @param userId id compared with sUserId
     */
    public static boolean isMyself(String userId) {
        // Compares as text, so null never matches, and an id of 42 matches "42" but not "042".
        return TextUtils.equals(userId, String.valueOf(sUserId));
    }
}
