/*
 * Launches the splash screen under Robolectric against the test backend and checks where it sends
 * the user. A fresh install must cache countries and store products and then open the container
 * screen. A signed-in user must reach the main screen, or profile creation when the profile flag
 * says "n". A stored room id that is not a number must start nothing. Each test clears the shared
 * preferences first, so only what it writes before launch() decides the route.
 */
package com.cynonia.live.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.ContainerActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;

/** SPL-1: the launch screen caches countries and store products, then routes the user. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    private Context context;

    @Before
    public void setUp() {
        TestEnv.start();
        context = ApplicationProvider.getApplicationContext();
        // Runs after TestEnv.start so no sign-in or profile flag left by another test survives;
        // commit() writes at once, before the splash reads the preferences.
        TestEnv.prefs().edit().clear().commit();
    }

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes its work after setup returns, so it is given 600 ms to start the
        // next screen. Reading the shadow any earlier returns null, which would look like the
        // room-id case.
        TestEnv.pause(600);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallCachesCountriesAndProductsThenOpensTheEntryScreen() {
        Intent next = launch();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        DatabaseHelper db = new DatabaseHelper(context);
        assertNotNull(db.getCountries());
        assertNotNull(db.getGifts());
        // allMatch is also true for an empty list, so this line proves only that every cached gift
        // that is present has type "3".
        assertTrue(db.getGifts().stream().allMatch(gift -> "3".equals(gift.get("type"))));
    }

    @Test
    public void signedInUserGoesToMainOrToProfileCreation() {
        TestEnv.signIn(context, "7", "");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        // The session stays the same and only the profile flag changes, so the second launch shows
        // that this flag alone routes to profile creation.
        TestEnv.prefs().edit().putString("isProfileCreated", "n").commit();
        Intent next = launch();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Create Profile", next.getStringExtra("title"));
    }

    @Test
    public void storedRoomIdThatIsNotANumberSkipsTheLoading() {
        TestEnv.signIn(context, "7", "room-x");
        // With "room-x" as the stored room id, the splash is expected to start no screen within
        // the pause.
        assertNull(launch());
    }
}
