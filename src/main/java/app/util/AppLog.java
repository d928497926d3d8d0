package app.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.cynonia.live.models.Card;
import com.cynonia.live.models.CountryModel;

import java.util.List;

/**
 * Small string, log and list helpers shared by the whole app. Message builders start a StringBuilder
 * that callers keep appending to; the log helpers append the exception's message and log it under the given tag.
 */
public final class AppLog {

    private AppLog() {
    }

    public static StringBuilder message(String text) {
        return new StringBuilder().append(text);
    }

    public static void logError(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString());
    }

    public static void logDebug(Exception e, StringBuilder message, String tag) {
        Log.d(tag, message.append(e.getMessage()).toString());
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void addCard(int one, int two, int three, List<Card> cards) {
        cards.add(new Card(one, two, three));
    }

    public static void addCountry(String code, String name, int flag, List<CountryModel> countries) {
        countries.add(new CountryModel(code, name, flag));
    }
}
