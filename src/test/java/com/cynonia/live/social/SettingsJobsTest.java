/*
 * Robolectric tests that open the settings screen and the screens it links to, tap views by id and
 * then check the result. Each test checks one or more of these: the intent started, the toast
 * shown, a view's visibility, values in shared preferences, or backend data read back with
 * TestEnv.api. setUp gives every test a fresh environment and a newly created user named Ivy who
 * is already signed in. Checks of toast() or TestEnv.started() come only after the tap that should
 * cause them.
 */
package com.cynonia.live.social;

import static com.cynonia.live.TestEnv.open;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.AboutUsActivity;
import com.cynonia.live.activities.AccountSecurityActivity;
import com.cynonia.live.activities.AddCountryActivity;
import com.cynonia.live.activities.AgreementActivity;
import com.cynonia.live.activities.BlockedListActivity;
import com.cynonia.live.activities.FeedbackActivity;
import com.cynonia.live.activities.HostLiveDataActivity;
import com.cynonia.live.activities.HostVerificationActivity;
import com.cynonia.live.activities.InvitationActivity;
import com.cynonia.live.activities.LanguageActivity;
import com.cynonia.live.activities.PrivacyPolicyActivity;
import com.cynonia.live.activities.ReportActivity;
import com.cynonia.live.activities.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;


/** SET-1..9: the settings screen, its children, language, feedback and the report screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Application context, used only to find the cache directory in
     * clearCacheDeletesTheCacheDirectory.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private String uid;

    /**
     * Runs before each test, so every screen opens as a new signed-in user; the invitation test
     * depends on the name Ivy given here.
     */
    @Before
    public void setUp() {
        TestEnv.start();
        uid = TestEnv.newUser("Ivy");
        TestEnv.signIn(uid);
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity s = open(SettingActivity.class);
        // Each entry pairs a settings row id with the activity its tap must start; the loop checks
        // the class name of each started intent in turn.
        Object[][] rows = {{R.id.identity_rl, HostVerificationActivity.class}, {R.id.hostdata_rl, HostLiveDataActivity.class},
                {R.id.invitation_rl, InvitationActivity.class}, {R.id.privacy_rl, PrivacyPolicyActivity.class},
                {R.id.agreement_rl, AgreementActivity.class}, {R.id.block_rl, BlockedListActivity.class},
                {R.id.about_rl, AboutUsActivity.class}, {R.id.account_rl, AccountSecurityActivity.class},
                {R.id.addcountry_rl, AddCountryActivity.class}};
        // Keeps the intent the privacy row started, so the privacy screen is later built from that
        // same intent, extras included.
        Intent privacy = null;
        for (Object[] row : rows) {
            // The cast is needed because the table is Object[][].
            tap(s, (Integer) row[0]);
            Intent next = TestEnv.started(s);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // Replaced only on the privacy row; every other row keeps the earlier value.
            privacy = row[1] == PrivacyPolicyActivity.class ? next : privacy;
        }
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before visibility is checked.
        PrivacyPolicyActivity p = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals(View.VISIBLE, p.findViewById(R.id.data_ll).getVisibility());
        tap(p, R.id.back_iv);
        assertTrue(p.isFinishing());
        // The settings screen is closed last, after the child screen, because the loop started all
        // the children from this same instance.
        tap(s, R.id.back_iv);
        assertTrue(s.isFinishing());
    }

    @Test
    public void clearCacheDeletesTheCacheDirectory() throws Exception {
        File cached = new File(context.getCacheDir(), "image.tmp");
        // createNewFile returns true only if the file did not exist yet, so this also confirms the
        // file is new before the tap.
        assertTrue(cached.createNewFile());
        SettingActivity s = open(SettingActivity.class);
        tap(s, R.id.clearcache_rl);
        assertFalse(cached.exists());
        assertEquals("Cleaned Successfully", toast());
    }

    @Test
    public void logoutClearsTheSessionAndClosesTheApp() {
        // roomId is set to "12" first so the test can see logout overwrite it. The checks expect
        // "" and not a missing key: with the default null, assertEquals("", null) would fail.
        TestEnv.prefs().edit().putString("roomId", "12").apply();
        SettingActivity s = open(SettingActivity.class);
        tap(s, R.id.logout_btn);
        assertEquals("", TestEnv.prefs().getString("userId", null));
        assertEquals("", TestEnv.prefs().getString("roomId", null));
        assertEquals("", TestEnv.prefs().getString("isProfileCreated", null));
        assertTrue(s.isFinishing());
    }

    @Test
    public void staticInfoScreensShowTheirContentAndGoBack() {
        AboutUsActivity about = open(AboutUsActivity.class);
        // Only the prefix is checked, so the test does not depend on the build's version number.
        assertTrue(text(about, R.id.version_tv).startsWith("Current Version : v"));
        assertEquals(View.VISIBLE, about.findViewById(R.id.data_rl).getVisibility());
        tap(about, R.id.back_iv);
        assertTrue(about.isFinishing());
        // Both screens use the same ids, data_ll and back_iv, so one loop checks both.
        for (Class<? extends Activity> screen : new Class[]{AgreementActivity.class, AccountSecurityActivity.class}) {
            Activity a = open(screen);
            assertEquals(View.VISIBLE, a.findViewById(R.id.data_ll).getVisibility());
            tap(a, R.id.back_iv);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void invitationCardShowsTheOwnName() {
        // "Ivy" is the name set in setUp.
        assertEquals("Ivy", text(open(InvitationActivity.class), R.id.name_tv));
    }

    @Test
    public void addedCountryIsInTheCountryList() {
        AddCountryActivity a = open(AddCountryActivity.class);
        tap(a, R.id.add_btn);
        // With both fields empty the first tap must give this toast.
        assertEquals("Enter required fields", toast());
        // The nanoTime suffix makes the name differ between runs, for example "Testland42317",
        // because each added country stays in the backend's list.
        String name = "Testland" + System.nanoTime() % 100000;
        String code = null;
        String list = TestEnv.api("GET", "Login/getcountrylist").toString();
        // Tries codes from 700 upward and stops at the first one not in the list text. If 700 and
        // 701 are taken, each sets code to null, and 702 ends the loop as "702". The check matches
        // the list's JSON text, where cCode is a quoted string.
        for (int c = 700; code == null; c++) {
            code = list.contains("\"cCode\":\"" + c + "\"") ? null : String.valueOf(c);
        }
        TestEnv.type(a, R.id.countrycode_et, code);
        TestEnv.type(a, R.id.countryname_et, name);
        tap(a, R.id.add_btn);
        assertEquals("Country added successfully", toast());
        // The name field is cleared after a successful add.
        assertEquals("", text(a, R.id.countryname_et));
        // Fetches the list again to confirm the server now holds the new name.
        assertTrue(TestEnv.api("GET", "Login/getcountrylist").toString().contains("\"cName\":\"" + name + "\""));
    }

    @Test
    public void failedAddCountryClosesTheDialogAndTellsTheUser() {
        AddCountryActivity a = open(AddCountryActivity.class);
        // 699 is below the 700 where the other test starts its search, so that test never picks
        // this code.
        TestEnv.type(a, R.id.countrycode_et, "699");
        TestEnv.type(a, R.id.countryname_et, "Nowhere");
        // The add request runs inside TestEnv.offline and is expected to fail. The checks then
        // require that the loading dialog was dismissed and an error toast was shown.
        TestEnv.offline(() -> tap(a, R.id.add_btn));
        assertFalse(a.loadingDialog.isShowing());
        assertEquals("Error try again", toast());
    }

    @Test
    public void choosingArabicStoresItAndRestartsTheMainScreen() {
        LanguageActivity l = open(LanguageActivity.class);
        // The first language's tick is visible before any choice is made.
        assertEquals(View.VISIBLE, l.findViewById(R.id.checked_iv1).getVisibility());
        tap(l, R.id.arabic_rl);
        // The default of "" makes the check fail if the key was never written.
        assertEquals("ar", TestEnv.prefs().getString("language", ""));
        assertEquals(MainActivity.class.getName(), TestEnv.started(l).getComponent().getClassName());
        assertTrue(l.isFinishing());
    }

    @Test
    public void feedbackWithoutAMessageIsRefusedAndWithOneIsSent() {
        FeedbackActivity f = open(FeedbackActivity.class);
        // A message made only of spaces must be refused the same way as an empty one.
        TestEnv.type(f, R.id.msg_et, "   ");
        tap(f, R.id.submit_btn);
        assertEquals("Enter message", toast());
        // The suggestion type is chosen before the valid message is typed; the test checks only
        // the submit toast and that the field is cleared.
        tap(f, R.id.suggestion_btn);
        TestEnv.type(f, R.id.msg_et, "More rooms please");
        tap(f, R.id.submit_btn);
        assertEquals("Feedback submitted successfully", toast());
        assertEquals("", text(f, R.id.msg_et));
    }

    @Test
    public void reportScreenOnlyGoesBack() {
        // Back is the only action exercised on this screen.
        ReportActivity r = open(ReportActivity.class);
        tap(r, R.id.back_iv);
        assertTrue(r.isFinishing());
    }
}
