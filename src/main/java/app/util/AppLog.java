package app.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.cynonia.live.models.Card;
import com.cynonia.live.models.CountryModel;

import java.util.List;

/**
 * Small string, log and list helpers shared by the whole app (the build had folded them into one
 * outline class). Message builders start a StringBuilder that callers keep appending to; the log
 * helpers append the exception's message and log it under the given tag.
 */
public final class AppLog {

    private AppLog() {
    }

    public static StringBuilder message(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder i(String text) {
        return message(text);
    }

    public static StringBuilder builder(String text) {
        return message(text);
    }

    public static StringBuilder buildMessage(String text) {
        return message(text);
    }

    public static StringBuilder newBuilder(String text) {
        return message(text);
    }

    public static StringBuilder prefix(String text) {
        return message(text);
    }

    public static StringBuilder format(String text) {
        return message(text);
    }

    public static StringBuilder startMessage(String text) {
        return message(text);
    }

    public static void logError(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString());
    }

    public static void r(Exception e, StringBuilder message, String tag) {
        logError(e, message, tag);
    }

    public static void logException(Exception e, StringBuilder message, String tag) {
        logError(e, message, tag);
    }

    public static void error(Exception e, StringBuilder message, String tag) {
        logError(e, message, tag);
    }

    public static void handleException(Exception e, StringBuilder message, String tag) {
        logError(e, message, tag);
    }

    public static void s(Exception e, StringBuilder message, String tag) {
        Log.d(tag, message.append(e.getMessage()).toString());
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String buildUrl(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String d(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void q(SharedPreferences preferences, String key, String value) {
        putString(preferences, key, value);
    }

    public static void addCard(int one, int two, int three, List<Card> cards) {
        cards.add(new Card(one, two, three));
    }

    public static void addCountry(String code, String name, int flag, List<CountryModel> countries) {
        countries.add(new CountryModel(code, name, flag));
    }
}
