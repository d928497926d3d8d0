package com.cynonia.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): the host's part only. Starts the
 * backend stand-in, launches the manifest's launcher activity, runs the main looper and the services
 * the app starts until the app settles, starts each activity the app asks for, and prints the
 * activity shown and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The settings before the app starts (it reads sentry.dsn then). */
    @BeforeClass
    public static void settings() {
        TestEnv.settings();
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestEnv.start().apiUrl());
        android.content.Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity shown = null;
        for (int i = 0; i < 10 && intent != null && intent.getComponent() != null; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            shown = Robolectric.buildActivity(type, intent).setup().get();
            TestEnv.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestEnv.settle();
            intent = shadowOf(shown).getNextStartedActivity();
        }
        if (intent != null) {
            System.out.println("asked the host for: " + intent);
        }
        System.out.println("activity shown: " + shown.getClass().getName());
        System.out.println("visible texts: " + texts(shown.getWindow().getDecorView()));
        TestEnv.start().stop();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (value != null && value.length() > 0) {
                out.add(value.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
