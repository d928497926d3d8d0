/*
 * Tests the main screen against the test backend, the Firebase database and the Sentry endpoint
 * named in settings. It covers profile loading, push token upload, permission requests, the update
 * check, the room button, the create-room sheet, the floating bubble of an open room, back
 * handling and the Sentry ping. Settings are applied once before the class because the app reads
 * them at start. Each test then restarts the environment and clears the static activeUserId. Most
 * tests open the screen with a new user through Rest.openMain, and listed() and liveBroadcast()
 * read the backend's live room list to check what the screen created.
 */
package com.cynonia.live.main;

import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;
import com.google.firebase.database.DataSnapshot;
import com.theartofdev.edmodo.cropper.CropImage;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.api.requests.ApiClient;
import app.database.DatabaseHelper;
import app.fragments.ExploreFragment;
import app.fragments.PartyFragment;
import stub.backend.State;

/** MAIN-1..9: the main screen's start, its room button and create-room sheet, the room bubble, back, the Sentry ping. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Suffix for room titles (the last five digits of the nanosecond clock) so that rooms from
     * other runs never match by name.
     */
    private final String tag = "" + System.nanoTime() % 100000;

    /** The settings before the app starts (it reads sentry.dsn then, before setUp: MAIN-9). */
    @BeforeClass
    public static void settings() {
        TestEnv.settings();
    }

    @Before
    public void setUp() {
        TestEnv.start();
        // activeUserId is static and outlives a test. Resetting it keeps the room bubble hidden
        // unless a test sets it, as activeRoomBubble does.
        MainActivity.activeUserId = "";
    }

    /** MAIN-1: the start loads the own profile. */
    @Test
    public void startLoadsTheOwnProfile() {
        String me = TestEnv.newUser("Jon");
        MainActivity main = Rest.openMain(me, "");
        assertEquals("Jon", MainActivity.profileData.getUName());
        assertEquals("Jon", new DatabaseHelper(context).getUser(me).get("name"));
        // The stored referral id must equal the loaded profile's id, so the profile reply must be
        // saved as well as shown.
        assertEquals(MainActivity.profileData.getId(), TestEnv.prefs().getString("referId", null));
        assertTrue(MainActivity.currentFragment instanceof PartyFragment);
        assertFalse(main.isFinishing());
    }

    /** MAIN-2: the device's push token is stored under Tokens/{userId}. */
    @Test
    public void startUploadsThePushToken() {
        String me = TestEnv.newUser("Kim");
        Rest.openMain(me, "");
        // The one-element array lets the anonymous listener pass the value out. The listener fires
        // later, so settle must run before the asserts.
        Object[] token = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("Tokens").child(me).child("token").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                token[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestEnv.settle();
        assertNotNull(token[0]);
        assertFalse(token[0].toString().isEmpty());
    }

    /** MAIN-3: the missing permissions are asked for at once; a refusal explains and asks again. */
    @Test
    public void askedPermissionsAndARefusal() {
        TestEnv.signIn(context, TestEnv.newUser("Lea"), "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        Intent ask = shadowOf(main).getNextStartedActivity();
        // Robolectric records the permission request as a started intent with the names in this
        // extra; five names are expected, with CALL_PHONE first.
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(5, asked.length);
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);

        // The result is built by hand with CALL_PHONE denied and the other four granted; one
        // refusal is enough to bring up the explanation dialog.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0, 0}));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Needed", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        // The positive button must ask again for the full list, not only the refused permission,
        // so the count equals the first request.
        assertEquals(asked.length, shadowOf(main).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").length);
    }

    /** MAIN-4: with no app store on the device the update check offers nothing. */
    @Test
    public void updateCheckWithoutAStoreOffersNothing() {
        MainActivity main = Rest.openMain(TestEnv.newUser("Max"), "");
        // The update task must have completed and failed, and no store screen may be started.
        assertTrue(main.updateTask.isComplete());
        assertFalse(main.updateTask.isSuccessful());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** MAIN-5: the room button takes a user who has a room into it, live. */
    @Test
    public void roomButtonOpensTheOwnRoomLive() {
        String me = TestEnv.newUser("Ned");
        String room = TestEnv.room(me, "Ned room " + tag, "91", "");
        MainActivity main = Rest.openMain(me, room);
        main.findViewById(R.id.create_room_animation).performClick();
        TestEnv.settle();
        // The join is checked against the broadcast id that the backend's live list reports for
        // the room, not against a value the test chose.
        Rest.assertJoined(main, me, room, liveBroadcast(room));
    }

    /** MAIN-5: with the server out of reach the room button says so. */
    @Test
    public void roomButtonWithoutAServerSaysSo() {
        String me = TestEnv.newUser("Pat");
        MainActivity main = Rest.openMain(me, TestEnv.room(me, "Pat room " + tag, "91", ""));
        // Clearing the cached Retrofit client makes the next call build one for the new base URL.
        // Port 1 on loopback has nothing listening, so the request fails.
        ApiClient.retrofit = null;
        ApiClient.baseUrl = "http://127.0.0.1:1/api/"; // nothing listens there
        try {
            main.findViewById(R.id.create_room_animation).performClick();
            TestEnv.settle();
        } finally {
            ApiClient.retrofit = null;
            TestEnv.start();
        }
        assertTrue(toast().startsWith("Create broadcast failed: "));
    }

    /** MAIN-6: the create-room sheet (cover, name, announcement, type, country): the room is created, gets its cover, goes live. */
    @Test
    public void createRoomSheetCreatesARoomAndGoesLive() {
        String me = TestEnv.newUser("Ola");
        TestEnv.countries();
        MainActivity main = Rest.openMain(me, "");
        main.findViewById(R.id.create_room_animation).performClick();
        assertTrue(main.bottomSheetDialog.isShowing());
        // Pressing create before any cover is chosen must be refused with this toast, which shows
        // that the cover is required.
        main.bottomSheetDialog.findViewById(R.id.create_btn).performClick();
        assertEquals("Select Room Cover Image", toast());

        main.bottomSheetDialog.findViewById(R.id.cover_rl).performClick();
        TestEnv.crop(main, shadowOf(main).getNextStartedActivity());
        // The crop result arrives through TestEnv.crop, and the form goes on only once
        // coverImageBase64 holds the encoded image.
        TestEnv.until(() -> !main.coverImageBase64.isEmpty());

        ((EditText) main.bottomSheetDialog.findViewById(R.id.rname_et)).setText("Ola room " + tag);
        ((EditText) main.bottomSheetDialog.findViewById(R.id.rannouce_et)).setText("Welcome");
        // Row 5 of the room-type list must come back as rType "Game" in the backend listing
        // checked below.
        TestEnv.row((RecyclerView) main.bottomSheetDialog.findViewById(R.id.room_type_recycler), 5).performClick();
        main.bottomSheetDialog.findViewById(R.id.country_ll).performClick();
        ((EditText) main.countryDialog.findViewById(R.id.search_et)).setText("pak");
        // After the filter "pak", row 0 must be Pakistan, as the label check on the next line
        // confirms.
        TestEnv.row((RecyclerView) main.countryDialog.findViewById(R.id.country_recycler), 0).performClick();
        assertEquals("Pakistan", ((TextView) main.bottomSheetDialog.findViewById(R.id.country_name_tv)).getText().toString());
        main.bottomSheetDialog.findViewById(R.id.create_btn).performClick();
        TestEnv.settle();

        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyLiveActivity.class.getName(), live.getComponent().getClassName());
        String room = live.getStringExtra("roomid");
        // The new room id must both reach the live screen as the "roomid" extra and be saved under
        // "roomId" in the preferences.
        assertEquals(room, TestEnv.prefs().getString("roomId", null));
        assertEquals(liveBroadcast(room), live.getStringExtra("bcid"));
        // The created room is looked up in the list for "92/Y"; if it is missing there, listed
        // returns null and the next line throws.
        JsonObject listed = listed(room, "92/Y");
        assertEquals("Ola room " + tag, listed.get("roomName").getAsString());
        assertEquals("Game", listed.get("rType").getAsString());
        // An empty rPwd shows that the sheet created the room without a password.
        assertEquals("", listed.get("rPwd").getAsString());
        assertFalse(listed.get("roomImageURL").getAsString().isEmpty());
    }

    /** MAIN-6: a cropped cover whose file cannot be read any more sets no cover, and nothing breaks. */
    @Test
    public void createRoomCoverThatCannotBeReadSetsNone() {
        MainActivity main = Rest.openMain(TestEnv.newUser("Pia"), "");
        // A crop result is rebuilt by hand from a Parcel: a Uri to a file that was never written,
        // then a null serializable, read back from position 0.
        Parcel crop = Parcel.obtain();
        crop.writeParcelable(Uri.fromFile(new File(context.getCacheDir(), "cropped-gone.png")), 0);
        crop.writeSerializable(null);
        crop.setDataPosition(0);
        main.encodeCoverImage(CropImage.ActivityResult.CREATOR.createFromParcel(crop));
        // encodeCoverImage must handle the unreadable file by leaving the cover empty, without
        // throwing.
        assertTrue(main.coverImageBase64.isEmpty());
    }

    /** MAIN-7: the floating bubble of the room left open: drag it, rejoin, or close it. */
    @Test
    public void activeRoomBubble() {
        // These statics describe the room left open. They are set before openMain so the screen
        // finds them as it opens and shows the bubble with this name and id.
        MainActivity.activeUserId = "77";
        MainActivity.activeUserName = "Pia room";
        MainActivity.activeUserImage = "";
        MainActivity main = Rest.openMain(TestEnv.newUser("Pia"), "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.active_rl).getVisibility());
        assertEquals("Pia room", ((TextView) main.findViewById(R.id.active_username_tv)).getText().toString());
        assertEquals("ID :77", ((TextView) main.findViewById(R.id.active_userid_tv)).getText().toString());

        View bubble = main.findViewById(R.id.active_rl);
        int left = ((RelativeLayout.LayoutParams) bubble.getLayoutParams()).leftMargin;
        // Down at (100,100), then a move to (60,40). The horizontal change is 60 - 100 = -40, so
        // the bubble's leftMargin must drop by 40.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        assertEquals(left - 40, ((RelativeLayout.LayoutParams) bubble.getLayoutParams()).leftMargin);

        main.findViewById(R.id.active_user_civ).performClick();
        // Tapping the avatar rejoins the room by starting PartyLiveActivity.
        assertEquals(PartyLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.active_close_iv).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.active_rl).getVisibility());
        // Closing must clear the static id as well as hide the view.
        assertEquals("", MainActivity.activeUserId);
    }

    /** MAIN-8: back returns to the party tab, then asks for a second press before leaving. */
    @Test
    public void backGoesToPartyThenExitsOnASecondPress() {
        MainActivity main = Rest.openMain(TestEnv.newUser("Quin"), "");
        main.findViewById(R.id.discover_ll).performClick();
        // The pause lets the tab switch finish before the static currentFragment is read.
        TestEnv.pause(300);
        assertTrue(MainActivity.currentFragment instanceof ExploreFragment);
        main.onBackPressed();
        TestEnv.pause(300);
        assertTrue(MainActivity.currentFragment instanceof PartyFragment);
        main.onBackPressed();
        // On the party tab the first back press only shows this toast, and the screen must stay
        // open until the next press.
        assertEquals("Please click BACK again to exit", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** MAIN-9: the main screen's ping reaches Sentry (the stand-in that setting sentry.dsn names). */
    @Test
    public void startPingsSentry() {
        // Events are counted before the screen opens, so only the ones this start adds are
        // checked.
        State sentry = TestEnv.start().state();
        int before = sentry.sentryEvents().size();
        Rest.openMain(TestEnv.newUser("Rui"), "");
        TestEnv.until(() -> sentry.sentryEvents().size() > before);
        // The first event added after the count must carry the message "testing SDK setup" in
        // message.formatted.
        assertEquals("testing SDK setup", sentry.sentryEvents().get(before).getAsJsonObject("message").get("formatted").getAsString());
    }

    /** The room's row in the backend's live list (country code and flag as the list screens ask). */
    private static JsonObject listed(String room, String countryAndFlag) {
        // Reads page 1 of the live list for the given code and flag and returns the row whose
        // fK_RoomID equals room, or null when no row matches.
        for (JsonElement e : TestEnv.api("GET", "Room/getliveeventlist/1/" + countryAndFlag).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("fK_RoomID").getAsString().equals(room)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String liveBroadcast(String room) {
        // Reads fK_BroadCastID from the room's row in the "91/N" list; a room missing from that
        // list makes this throw NullPointerException.
        return listed(room, "91/N").get("fK_BroadCastID").getAsString();
    }
}
