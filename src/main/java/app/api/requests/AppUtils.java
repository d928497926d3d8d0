/*
 * Static helpers shared across the app: window bar styling, a network-type check, the device's
 * first non-loopback IP address, today's date as text, locale switching, toasts, and two fixed
 * tables that turn a spent amount into a level and a score into a rank. Two static card lists act
 * as lazily filled caches. The first getHighCards or getLowCards call builds its list, and later
 * calls return that same list object. Every caller of getDateString shares the one static
 * SimpleDateFormat.
 */
package app.api.requests;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cynonia.live.R;
import com.cynonia.live.models.Card;

import app.util.AppLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AppUtils {

    /**
     * Public mutable cache. getHighCards fills it only while it is empty, so clearing it from
     * outside triggers a refill on the next call, and anything added beforehand stops the fill
     * entirely.
     */
    public static List<Card> highCards = new LinkedList<>();
    /**
     * Same lazy-fill rule as highCards, driven by getLowCards.
     */
    public static List<Card> lowCards = new LinkedList<>();
    public static List<Map<String, String>> history = new LinkedList<>();
    /**
     * Locale.US keeps digits and separators fixed even after setLocale changes the default locale.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


    /**
     * Does nothing below API 21, because Window.setNavigationBarColor exists only from API 21.
     */
    public static void setNavigationBarBlack(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.black));
        }
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile. Any other
     * type, such as Ethernet, or no active network gives false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                return true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                return true;
            }
        }
        return false;
    }


    /**
     * On the first call, or whenever the list is empty, makes eleven AppLog.addCard calls, each
     * with three card drawables and the target list. It then returns the shared list itself, so
     * callers all see and can change the same object.
     */
    public static List<Card> getHighCards(){
        if (highCards.size() < 1){
            AppLog.addCard(R.drawable.spades_a, R.drawable.club_j, R.drawable.spades_k, highCards);
            AppLog.addCard(R.drawable.spades_k, R.drawable.club_a, R.drawable.diamonds_k, highCards);
            AppLog.addCard(R.drawable.diamonds_a, R.drawable.club_a, R.drawable.diamonds_k, highCards);
            AppLog.addCard(R.drawable.hearts_k, R.drawable.club_k, R.drawable.diamonds_k, highCards);
            AppLog.addCard(R.drawable.hearts_a, R.drawable.club_a, R.drawable.diamonds_a, highCards);
            AppLog.addCard(R.drawable.club_a, R.drawable.club_k, R.drawable.club_q, highCards);
            AppLog.addCard(R.drawable.diamonds_k, R.drawable.club_a, R.drawable.club_q, highCards);
            AppLog.addCard(R.drawable.diamonds_j, R.drawable.diamonds_k, R.drawable.hearts_a, highCards);
            AppLog.addCard(R.drawable.diamonds_j, R.drawable.hearts_j, R.drawable.hearts_a, highCards);
            AppLog.addCard(R.drawable.hearts_k, R.drawable.hearts_a, R.drawable.hearts_q, highCards);
            AppLog.addCard(R.drawable.spades_a, R.drawable.hearts_a, R.drawable.club_a, highCards);
        }
        return highCards;
    }

    /**
     * Same lazy fill as getHighCards, here for the low-card table of eleven three-drawable
     * entries.
     */
    public static List<Card> getLowCards(){
        if (lowCards.size() < 1){
            AppLog.addCard(R.drawable.spades_2, R.drawable.hearts_9, R.drawable.spades_3, lowCards);
            AppLog.addCard(R.drawable.hearts_10, R.drawable.club_10, R.drawable.club_2, lowCards);
            AppLog.addCard(R.drawable.diamonds_6, R.drawable.club_9, R.drawable.diamonds_5, lowCards);
            AppLog.addCard(R.drawable.club_3, R.drawable.hearts_8, R.drawable.diamonds_2, lowCards);
            AppLog.addCard(R.drawable.hearts_3, R.drawable.spades_9, R.drawable.spades_10, lowCards);
            AppLog.addCard(R.drawable.hearts_7, R.drawable.diamonds_6, R.drawable.spades_4, lowCards);
            AppLog.addCard(R.drawable.club_6, R.drawable.diamonds_7, R.drawable.diamonds_9, lowCards);
            AppLog.addCard(R.drawable.club_4, R.drawable.hearts_3, R.drawable.hearts_5, lowCards);
            AppLog.addCard(R.drawable.spades_8, R.drawable.diamonds_3, R.drawable.hearts_2, lowCards);
            AppLog.addCard(R.drawable.diamonds_2, R.drawable.club_7, R.drawable.club_8, lowCards);
            AppLog.addCard(R.drawable.club_9, R.drawable.hearts_6, R.drawable.hearts_7, lowCards);
        }
        return lowCards;
    }

    /**
     * Walks the network interfaces in enumeration order and returns the text of the first
     * non-loopback address that is not skipped. When several qualify, interface order decides
     * which one wins.
     */
    public static String getIpAddress(boolean useIPv4){
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {

                List<InetAddress> addrs = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress addr : addrs) {

                    if (!addr.isLoopbackAddress()) {

                        String sAddr = addr.getHostAddress();
                        // Textual IPv6 addresses always contain ':' and IPv4 ones never do, so the
                        // colon test tells the two families apart.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        // With useIPv4 false, IPv4 addresses are passed over and the search goes
                        // on toward an IPv6 one.
                        if (isIPv4 && !useIPv4) {
                            continue;
                        }

                        if (useIPv4 && !isIPv4) {

                            int delim = sAddr.indexOf('%'); // drop ip6 zone suffix

                            sAddr = delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();

                        }

                        return sAddr;

                    }

                }
            }

        } catch (Exception ignored) { }

        // Reached when no address qualifies, or when an exception such as a SocketException from
        // the interface lookup was swallowed above.
        return "";

    }


    /**
     * Returns the device's current local date as zero-padded "yyyy-MM-dd" text, moved forward by
     * the days argument as handled below.
     */
    public static String getDateString(int days){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1. Month and day are not zero-padded here, and
        // the numeric parse below accepts them anyway.
        String ds = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + (calendar.get(Calendar.DAY_OF_MONTH));
        try {
            // Parsing the day-only text back moves the calendar to midnight of today, dropping the
            // time of day. A null parse result would throw NullPointerException rather than being
            // set.
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(ds)));
        } catch (ParseException e) {
            // On a ParseException the calendar keeps the current time, but its date part is still
            // today.
            e.printStackTrace();
        }
        if (days > 1)
            calendar.add(Calendar.DATE, days);

        // Formatting through the shared pattern zero-pads month and day in the returned text.
        Date date = new Date(calendar.getTimeInMillis());
        return dateFormat.format(date);
    }

    /**
     * Makes lang, a language code given to new Locale, the JVM default, and applies it to the
     * resources of the given context so later lookups through it use that language.
     */
    public static void setLocale(Context context, String lang) {

        Locale locale = new Locale(lang);

        Locale.setDefault(locale);

        Configuration configuration = new Configuration();

        configuration.locale = locale;

        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

    }

    /**
     * Lets an image drawable show behind transparent status and navigation bars on API 21 and
     * above. Below that level, and on any exception, the method returns without further action.
     */
    @TargetApi(21)
    public static void setStatusBarBackground(Activity activity, int drawable) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // The drawable is loaded before any window change. A bad resource id therefore
                // throws here, and the catch leaves the window untouched.
                Drawable background = activity.getResources().getDrawable(drawable);
                // This flag makes the window paint the bar areas itself, so the transparent colors
                // set next let the background drawable show through.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
                window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
                window.setBackgroundDrawable(background);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Maps a spent amount to a level string between "0" and "50". The checks run top-down and the
     * first match wins. Examples: 999 gives "0", 1000 gives "1", 2999 gives "1" and 3000 gives
     * "2". Negative amounts give "0", and amounts of 16157000 or more give "50".
     */
    public static String getLevelForAmount(long amount) {
        if (amount < 1000) {
            return "0";
        }
        // Each lower bound equals the previous band's upper bound, so the bands meet with no gaps.
        // Band widths grow from 2000 at the bottom to 900000 at the top.
        if (amount >= 1000 && amount < 3000) {
            return "1";
        }
        if (amount >= 3000 && amount < 5000) {
            return "2";
        }
        if (amount >= 5000 && amount < 7000) {
            return "3";
        }
        if (amount >= 7000 && amount < 9000) {
            return "4";
        }
        if (amount >= 9000 && amount < 13000) {
            return "5";
        }
        if (amount >= 13000 && amount < 17000) {
            return "6";
        }
        if (amount >= 17000 && amount < 25000) {
            return "7";
        }
        if (amount >= 25000 && amount < 41000) {
            return "8";
        }
        if (amount >= 41000 && amount < 65000) {
            return "9";
        }
        if (amount >= 65000 && amount < 113000) {
            return "10";
        }
        if (amount >= 113000 && amount < 161000) {
            return "11";
        }
        if (amount >= 161000 && amount < 209000) {
            return "12";
        }
        if (amount >= 209000 && amount < 257000) {
            return "13";
        }
        if (amount >= 257000 && amount < 357000) {
            return "14";
        }
        if (amount >= 357000 && amount < 457000) {
            return "15";
        }
        if (amount >= 457000 && amount < 557000) {
            return "16";
        }
        if (amount >= 557000 && amount < 657000) {
            return "17";
        }
        if (amount >= 657000 && amount < 757000) {
            return "18";
        }
        if (amount >= 757000 && amount < 857000) {
            return "19";
        }
        if (amount >= 857000 && amount < 1057000) {
            return "20";
        }
        if (amount >= 1057000 && amount < 1257000) {
            return "21";
        }
        if (amount >= 1257000 && amount < 1457000) {
            return "22";
        }
        if (amount >= 1457000 && amount < 1657000) {
            return "23";
        }
        if (amount >= 1657000 && amount < 1857000) {
            return "24";
        }
        if (amount >= 1857000 && amount < 2157000) {
            return "25";
        }
        if (amount >= 2157000 && amount < 2457000) {
            return "26";
        }
        if (amount >= 2457000 && amount < 2757000) {
            return "27";
        }
        if (amount >= 2757000 && amount < 3057000) {
            return "28";
        }
        if (amount >= 3057000 && amount < 3357000) {
            return "29";
        }
        if (amount >= 3357000 && amount < 3757000) {
            return "30";
        }
        if (amount >= 3757000 && amount < 4157000) {
            return "31";
        }
        if (amount >= 4157000 && amount < 4957000) {
            return "32";
        }
        if (amount >= 4957000 && amount < 5357000) {
            return "33";
        }
        if (amount >= 5357000 && amount < 5757000) {
            return "34";
        }
        if (amount >= 5757000 && amount < 6257000) {
            return "35";
        }
        if (amount >= 6257000 && amount < 6757000) {
            return "36";
        }
        if (amount >= 6757000 && amount < 7257000) {
            return "37";
        }
        if (amount >= 7257000 && amount < 7757000) {
            return "38";
        }
        if (amount >= 7757000 && amount < 8257000) {
            return "39";
        }
        if (amount >= 8257000 && amount < 8857000) {
            return "40";
        }
        if (amount >= 8857000 && amount < 9457000) {
            return "41";
        }
        if (amount >= 9457000 && amount < 10057000) {
            return "42";
        }
        if (amount >= 10057000 && amount < 10657000) {
            return "43";
        }
        if (amount >= 10657000 && amount < 11257000) {
            return "44";
        }
        if (amount >= 11257000 && amount < 12057000) {
            return "45";
        }
        if (amount >= 12057000 && amount < 12857000) {
            return "46";
        }
        if (amount >= 12857000 && amount < 13657000) {
            return "47";
        }
        if (amount >= 13657000 && amount < 14457000) {
            return "48";
        }
        if (amount >= 14457000 && amount < 15257000) {
            return "49";
        }
        // This band and the fallback after it both give "50", so every amount from 15257000 upward
        // maps to level 50.
        if (amount >= 15257000 && amount < 16157000) {
            return "50";
        }
        return "50";

    }

    /**
     * Maps a score to a rank string from "0" to "50" by testing ascending upper bounds in order;
     * the first bound the score is below wins. Examples: 499 gives "0", 500 gives "1" and 56500
     * gives "11". Negative scores give "0", and scores of 7628500 or more give "50".
     */
    public static String getRankForScore(long score) {
        if (score < 500) {
            return "0";
        }
        if (score < 1500) {
            return "1";
        }
        if (score < 2500) {
            return "2";
        }
        if (score < 3500) {
            return "3";
        }
        if (score < 4500) {
            return "4";
        }
        if (score < 6500) {
            return "5";
        }
        if (score < 8500) {
            return "6";
        }
        if (score < 12500) {
            return "7";
        }
        if (score < 20500) {
            return "8";
        }
        if (score < 32500) {
            return "9";
        }
        if (score < 56500) {
            return "10";
        }
        if (score < 80500) {
            return "11";
        }
        if (score < 104500) {
            return "12";
        }
        if (score < 128500) {
            return "13";

        }
        if (score < 178500) {
            return "14";
        }
        if (score < 228500) {
            return "15";
        }
        if (score < 278500) {
            return "16";
        }
        if (score < 328500) {
            return "17";
        }
        if (score < 378500) {
            return "18";
        }
        // From here some checks also test a lower bound. It always equals the previous upper
        // bound, so every score that reaches a check passes its lower bound.
        if (score >= 378500 && score < 428500) {
            return "19";
        }
        if (score >= 428500 && score < 528500) {
            return "20";
        }
        if (score >= 528500 && score < 628500) {
            return "21";
        }
        if (score >= 628500 && score < 728500) {
            return "22";
        }
        if (score >= 728500 && score < 828500) {
            return "23";
        }
        if (score >= 828500 && score < 928500) {
            return "24";
        }
        if (score >= 928500 && score < 1078500) {
            return "25";
        }
        if (score >= 1078500 && score < 1228500) {
            return "26";
        }
        if (score >= 1228500 && score < 1378500) {
            return "27";
        }
        if (score >= 1378500 && score < 1528500) {
            return "28";
        }
        // Upper bounds alone again. Any score reaching this line is at least 1528500, so this band
        // covers 1528500 up to 1678500.
        if (score < 1678500) {
            return "29";
        }
        if (score < 1878500) {
            return "30";
        }
        if (score < 2078500) {
            return "31";
        }
        if (score < 2478500) {
            return "32";
        }
        if (score < 2678500) {
            return "33";
        }
        if (score < 2878500) {
            return "34";
        }
        if (score >= 2878500 && score < 3128500) {
            return "35";
        }
        if (score >= 3128500 && score < 3378500) {
            return "36";
        }
        if (score >= 3378500 && score < 3628500) {
            return "37";
        }
        if (score >= 3628500 && score < 3878500) {
            return "38";
        }
        if (score >= 3878500 && score < 4128500) {
            return "39";
        }
        if (score >= 4128500 && score < 4428500) {
            return "40";
        }
        if (score >= 4428500 && score < 4728500) {
            return "41";
        }
        if (score >= 4728500 && score < 5028500) {
            return "42";
        }
        if (score >= 5028500 && score < 5328500) {
            return "43";
        }
        if (score >= 5328500 && score < 5628500) {
            return "44";
        }
        if (score >= 5628500 && score < 6028500) {
            return "45";
        }
        if (score >= 6028500 && score < 6428500) {
            return "46";
        }
        if (score >= 6428500 && score < 6828500) {
            return "47";
        }
        if (score >= 6828500 && score < 7228500) {
            return "48";
        }
        if (score >= 7228500 && score < 7628500) {
            return "49";
        }
        if (score >= 7628500 && score < 8078500) {
            return "50";
        }
        return "50";

    }

}
