/*
 * Robolectric tests for the profile editor and the screens it opens (country, bio, tags, image
 * cropper), checked against the backend and the local user cache. EditProfileActivity keeps name,
 * country, bio and gender in static fields. These values pass between screens: the country and bio
 * tests restart the editor after the other screen finishes and expect the chosen value on it.
 * setUp clears those fields, registers a user and stores its uid in prefs. withProfile adds a
 * finished profile on the backend, signs in, and caches the same data in DatabaseHelper. The
 * assertions read the screen, the static fields, TestEnv.profile(uid) from the backend, and the
 * cached row.
 */
package com.cynonia.live.auth;

import static com.cynonia.live.TestEnv.open;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.started;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static com.cynonia.live.TestEnv.type;
import static com.cynonia.live.TestEnv.until;
import static com.cynonia.live.auth.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.BioActivity;
import com.cynonia.live.activities.ContainerActivity;
import com.cynonia.live.activities.CountryActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.TagActivity;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.api.requests.ApiClient;
import app.api.requests.PermissionActivity;
import app.database.DatabaseHelper;

/** PRF-1..8: creating and editing the profile, its picture, country, bio and tags. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Set in setUp for every test; it is the account all backend and cache checks refer to.
     */
    private String uid;

    @Before
    public void setUp() {
        Ui.start();
        // Static fields belong to no activity instance, so values set by an earlier test would
        // otherwise still be there. Gender starts as "M".
        EditProfileActivity.name = EditProfileActivity.country = EditProfileActivity.bio = "";
        EditProfileActivity.gender = "M";
        uid = Ui.register(TestEnv.mobile(), "secret1");
        // commit() writes synchronously, so userId is already in prefs when the first screen reads
        // it.
        TestEnv.prefs().edit().putString("userId", uid).commit();
    }

    /** A user whose profile exists, signed in, with the profile cached on the device as the app keeps it. */
    private void withProfile() {
        TestEnv.api("PUT", "Profile/setuserdetailsinfo/Mira/" + uid + "/1/English/India/Hello/F/1997-04-09/I");
        // The profile must exist in three places: on the backend, in the signed-in session, and in
        // the local cache.
        TestEnv.signIn(context, uid, "");
        Map<String, String> row = new HashMap<>();
        row.put("id", uid);
        row.put("name", "Mira");
        row.put("bio", "Hello");
        row.put("gender", "F");
        // Cached with a time part. prf2 still expects the screen to show only "1997-04-09".
        row.put("dob", "1997-04-09T00:00:00");
        row.put("country", "India");
        row.put("image", "");
        new DatabaseHelper(context).insertUser(row);
    }

    /**
     * A depth-first search for the first Button whose text equals the given text. It returns null
     * if none is found. The loop condition checks for ViewGroup on every pass, so a leaf view
     * skips the loop.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** The user taps the picture, picks a photo in the gallery and the cropper returns the square. */
    private static void pickPicture(EditProfileActivity e) {
        // Permissions are granted first, so tapping the picture goes straight to the picker
        // dialog.
        shadowOf(e.getApplication()).grantPermissions(PermissionActivity.REQUIRED_PERMISSIONS);
        tap(e, R.id.profile_civ);
        View dialog = e.getSupportFragmentManager().findFragmentByTag("PickImageDialog").getView();
        button(dialog, "Gallery").performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(e).getNextStartedActivityForResult();
        // The gallery request must use the request code the app checks for when the result
        // arrives. The test asserts the value as it stands.
        assertEquals(1115, gallery.requestCode);
        shadowOf(e).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(TestEnv.picture()));
        ShadowActivity.IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
        // The cropper takes the gallery result, runs as a real activity, and its result and code
        // are returned to the editor. This is the second round of the pick flow.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(e).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        started(e);
    }

    /**
     * Downloads the whole body at the URL. The tests use it to check the picture the backend
     * stored.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void setDob(EditProfileActivity e) {
        tap(e, R.id.dob_tv);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero. So (1998, 2, 5) is 5 March 1998, which the tests expect
        // to see as "1998-03-05".
        picker.updateDate(1998, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
    }

    private static void setName(EditProfileActivity e, String name, boolean confirm) {
        tap(e, R.id.name_tv);
        assertTrue(e.nameDialog.isShowing());
        ((EditText) e.nameDialog.findViewById(R.id.name_et)).setText(name);
        // confirm picks the button that applies the typed name; otherwise cancel closes the dialog
        // and leaves the name as it was.
        e.nameDialog.findViewById(confirm ? R.id.confirm_btn : R.id.cancel_name_btn).performClick();
        TestEnv.settle();
    }

    @Test
    public void prf1_createProfile() throws Exception {
        EditProfileActivity.bio = "Loves music"; // as the bio and country screens leave them (PRF-5, PRF-6)
        EditProfileActivity.country = "India";
        EditProfileActivity e = open(EditProfileActivity.class, "title", "Create Profile");
        assertEquals("Create Profile", text(e, R.id.title_tv));
        // The picture is checked first. With no picture the save stops at "Upload profile
        // picture", before the name check.
        tap(e, R.id.save_btn);
        assertEquals("Upload profile picture", toast());

        pickPicture(e);
        // The picked picture is encoded to imageBase64 some time after the crop returns. The test
        // waits for it so the next save gets past the picture check.
        until(() -> !e.imageBase64.isEmpty());
        tap(e, R.id.save_btn);
        assertEquals("Enter name", toast());
        setName(e, "Ravi", true);
        setDob(e);
        tap(e, R.id.female_btn);
        tap(e, R.id.save_btn);

        assertEquals(MainActivity.class.getName(), Ui.landed(e).getComponent().getClassName());
        assertEquals("y", prefs("isProfileCreated"));
        JsonObject p = TestEnv.profile(uid);
        assertEquals("Ravi", p.get("uName").getAsString());
        assertEquals("Loves music", p.get("uBio").getAsString());
        assertEquals("India", p.get("country").getAsString());
        assertEquals("F", p.get("gender").getAsString());
        assertEquals("1998-03-05", p.get("dob").getAsString());
        byte[] picture = fetch(p.get("uImage").getAsString());
        // 0x89 followed by 'P' starts every PNG signature, so the backend kept the upload as PNG.
        assertEquals(0x89, picture[0] & 0xff); // the cropped picture, stored as PNG
        assertEquals('P', picture[1]);
    }

    @Test
    public void prf2_editProfile() {
        withProfile();
        EditProfileActivity e = open(EditProfileActivity.class);
        assertEquals("Mira", text(e, R.id.name_tv));
        assertEquals("1997-04-09", text(e, R.id.dob_tv));
        setName(e, "Mira Rao", true);
        tap(e, R.id.save_btn);
        // A successful save finishes the editor. The test waits for this before checking the
        // backend and the local cache.
        until(e::isFinishing);
        assertEquals("Profile updated", toast());
        assertEquals("Mira Rao", TestEnv.profile(uid).get("uName").getAsString());
        // The cached row is updated along with the backend, so other screens that read the cache
        // see the new name.
        assertEquals("Mira Rao", new DatabaseHelper(e).getUser(uid).get("name"));
    }

    /** A save that fails (no server, an error status, a refusal) closes the loader and says so; the screen stays. */
    @Test
    public void prf2_editProfileFailureIsShown() {
        withProfile();
        EditProfileActivity e = open(EditProfileActivity.class);
        // Two different failures: a port where nothing listens, and the real server under a path
        // it does not serve.
        String[] servers = {"http://127.0.0.1:1/api/", TestEnv.start().rootUrl() + "none/"}; // nothing listens; no such path
        try {
            for (String server : servers) {
                // ApiClient.retrofit is set to null before each baseUrl change, and again in
                // finally, where TestEnv.start() is called before the rest of the test reaches the
                // backend.
                ApiClient.retrofit = null;
                ApiClient.baseUrl = server;
                tap(e, R.id.save_btn);
                assertFalse(e.loadingDialog.isShowing());
                assertTrue(toast().startsWith("Profile update failed: "));
            }
        } finally {
            ApiClient.retrofit = null;
            TestEnv.start();
        }
        // The last toast came from the second server, so the error text includes its HTTP status.
        assertEquals("Profile update failed: 404 Not Found", toast());
        // The request now succeeds, but the backend refuses the user. The refusal must close the
        // loader and keep the screen open too.
        TestEnv.prefs().edit().putString("userId", "99999999").commit(); // an account the server no longer has
        tap(e, R.id.save_btn);
        assertFalse(e.loadingDialog.isShowing());
        assertEquals("User not found", toast());
        assertFalse(e.isFinishing());
    }

    @Test
    public void prf3_changePictureOfExistingProfile() throws Exception {
        withProfile();
        EditProfileActivity e = open(EditProfileActivity.class);
        // No save tap is needed. Picking the picture alone uploads it and finishes the screen.
        pickPicture(e); // uploads at once, then reloads and caches the profile
        until(e::isFinishing);
        String url = TestEnv.profile(uid).get("uImage").getAsString();
        // The backend's image URL is the one cached locally, so the cache was refreshed after the
        // upload.
        assertEquals(url, new DatabaseHelper(e).getUser(uid).get("image"));
        byte[] png = fetch(url);
        Bitmap uploaded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, uploaded.getWidth()); // the picked 60x40 picture, cropped to the square
        assertEquals(40, uploaded.getHeight());
        int pixel = uploaded.getPixel(20, 20); // the picked 0x3366cc, give or take the encoders' rounding
        assertEquals(0x33, Color.red(pixel), 1);
        assertEquals(0x66, Color.green(pixel), 1);
        assertEquals(0xcc, Color.blue(pixel), 1);
        // Changing the picture does not change the signed-in user.
        assertEquals(uid, prefs("userId"));
    }

    @Test
    public void prf4_nameDobGender() {
        withProfile();
        EditProfileActivity e = open(EditProfileActivity.class);
        // Cancel leaves the name shown as it was, even though something else was typed.
        setName(e, "Nobody", false);
        assertEquals("Mira", text(e, R.id.name_tv));
        setName(e, "Neha", true);
        assertEquals("Neha", text(e, R.id.name_tv));
        setDob(e);
        assertEquals("1998-03-05", text(e, R.id.dob_tv));
        tap(e, R.id.male_btn);
        // Each gender button writes the shared static field at once, before any save.
        assertEquals("M", EditProfileActivity.gender);
        tap(e, R.id.female_btn);
        assertEquals("F", EditProfileActivity.gender);
    }

    @Test
    public void prf5_chooseCountry() {
        withProfile();
        // Built through a controller so the editor can be paused and restarted later, as it would
        // be when another screen on top of it finishes.
        ActivityController<EditProfileActivity> edit = Robolectric.buildActivity(EditProfileActivity.class).setup();
        tap(edit.get(), R.id.country_tv);
        Intent next = started(edit.get());
        CountryActivity c = open(CountryActivity.class, next);
        assertEquals(new DatabaseHelper(c).getCountries().size(), c.countryAdapter.getItemCount());
        type(c, R.id.search_et, "pak");
        // Searching "pak" leaves exactly one country, the one row 0 then picks.
        assertEquals(1, c.countryAdapter.getItemCount());
        row(c, R.id.country_recycler, 0).performClick();
        assertTrue(c.isFinishing());
        // The chosen country appears only after the editor runs its restart and resume steps
        // again.
        edit.pause().stop().restart().start().resume();
        assertEquals("Pakistan", text(edit.get(), R.id.country_tv));

        // A fresh CountryActivity from the same intent checks that its back icon simply finishes
        // the screen.
        CountryActivity back = open(CountryActivity.class, next);
        tap(back, R.id.back_iv);
        assertTrue(back.isFinishing());
    }

    @Test
    public void prf6_writeBio() {
        withProfile();
        ActivityController<EditProfileActivity> edit = Robolectric.buildActivity(EditProfileActivity.class).setup();
        tap(edit.get(), R.id.bio_tv);
        Intent next = started(edit.get());
        BioActivity leave = open(BioActivity.class, next);
        type(leave, R.id.bio_et, "not kept");
        tap(leave, R.id.back_iv);
        assertTrue(leave.isFinishing());
        // Leaving with back keeps nothing: the bio is still the empty string setUp put there.
        assertEquals("", EditProfileActivity.bio);

        BioActivity bio = open(BioActivity.class, next);
        // The bio form area is visible when the screen opens.
        assertEquals(View.VISIBLE, bio.findViewById(R.id.data_ll).getVisibility());
        type(bio, R.id.bio_et, "Singer and gamer");
        tap(bio, R.id.save_tv);
        assertTrue(bio.isFinishing());
        // After the bio screen saves and finishes, restarting the editor shows the saved text.
        edit.pause().stop().restart().start().resume();
        assertEquals("Singer and gamer", text(edit.get(), R.id.bio_tv));
    }

    @Test
    public void prf7_tagCategories() {
        withProfile();
        EditProfileActivity e = open(EditProfileActivity.class);
        tap(e, R.id.tag_ll);
        TagActivity t = open(TagActivity.class, started(e));
        // Row 2 of the category list is expected to be Sport.
        View sport = row(t, R.id.cat_recycler, 2);
        assertEquals("Sport", text(sport, R.id.name_tv));
        sport.performClick();
        TestEnv.settle();
        // The rows are looked up again after settle, so the check reads the views as they are now.
        // Only the chosen row gets the gradient circle; row 0 keeps the gray one.
        assertEquals(R.drawable.gradient_circle,
                shadowOf(row(t, R.id.cat_recycler, 2).findViewById(R.id.circle_rl).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gray_circle,
                shadowOf(row(t, R.id.cat_recycler, 0).findViewById(R.id.circle_rl).getBackground()).getCreatedFromResId());
    }

    @Test
    public void prf8_backDuringCreation() {
        EditProfileActivity creating = open(EditProfileActivity.class, "title", "Create Profile");
        tap(creating, R.id.back_iv);
        // While creating a profile, the back icon returns to the entry screen and finishes the
        // editor.
        assertEquals(ContainerActivity.class.getName(), started(creating).getComponent().getClassName());
        assertTrue(creating.isFinishing());

        withProfile();
        EditProfileActivity editing = open(EditProfileActivity.class);
        // While editing an existing profile, back just finishes the screen and starts nothing.
        editing.onBackPressed();
        assertTrue(editing.isFinishing());
        assertNull(started(editing));
    }
}
