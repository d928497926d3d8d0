/*
 * Robolectric tests walk the sign-in screens with the TestEnv helpers (open, tap, type, toast,
 * started), then check the result in three places: what the screen showed, what the backend
 * reports through api(), and what shared preferences hold. Each test builds its own path.
 * Ui.register or a TestEnv.mobile() number sets up the account. started(x) then takes the intent a
 * screen launched and gives it to the next open(...), so the chain follows the app's own
 * navigation. The Google, Facebook and Instagram tests pass the account id in a system property.
 * They then compare the uid stored in prefs with the uid socialUser returns for that id.
 */
package com.cynonia.live.auth;

import static com.cynonia.live.TestEnv.api;
import static com.cynonia.live.TestEnv.count;
import static com.cynonia.live.TestEnv.open;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.started;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static com.cynonia.live.TestEnv.type;
import static com.cynonia.live.auth.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.ContainerActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.ForgotPasswordActivity;
import com.cynonia.live.activities.LoginActivity;
import com.cynonia.live.activities.PasswordActivity;
import com.cynonia.live.activities.RegisterActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.jaychang.sa.facebook.FacebookAuthActivity;
import com.jaychang.sa.instagram.InstagramAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.container.ContainerState;
import app.container.StateHolder;
import app.listeners.ContainerListener;

/** AUTH-1..9: entry screen, mobile login and registration, password reset, social sign-in, leaving. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    @Before
    public void setUp() {
        // JUnit runs this before every @Test method, before any screen is opened.
        Ui.start();
    }

    /** The screen the app went to: its class, and the "title" extra. */
    private static void assertLanded(Activity from, Class<?> screen, String title) {
        // Ui.landed gives the intent the screen moved to. Passing a null title asserts that the
        // intent has no "title" extra at all, because getStringExtra returns null when the key is
        // absent. The MainActivity checks rely on this.
        Intent next = Ui.landed(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
    }

    /** The user the backend keeps for a social account id. */
    private static String socialUser(String id) {
        // POSTs to Login/newuserbysocialid/<id>/1 and reads data.uid from the reply. The tests
        // call it only after the app has signed in with the same id, so the returned uid must
        // match the one the app stored in prefs.
        return api("POST", "Login/newuserbysocialid/" + id + "/1").getAsJsonObject("data").get("uid").getAsString();
    }

    @Test
    public void auth1_loginWithMobileAndPassword() {
        // The same 9-character string is registered here and typed in full later. A copy one more
        // character shorter is typed first to trigger the local length check.
        String mobile = TestEnv.mobile().substring(1); // 9 digits, as some countries' numbers are
        String uid = Ui.register(mobile, "secret1");
        // Gives the account a profile on the backend, so a successful login goes to MainActivity
        // and sets isProfileCreated to "y", not to profile creation.
        api("PUT", "Profile/setuserdetailsinfo/Asha/" + uid + "/1/English/India/hi/F/1999-01-02/I");
        ContainerActivity entry = open(ContainerActivity.class);
        tap(entry, R.id.mobile_btn);
        LoginActivity login = open(LoginActivity.class, started(entry));

        // With the first digit dropped the number is too short. The screen refuses it before any
        // request, so no activity is started.
        type(login, R.id.mobile_et, mobile.substring(1));
        type(login, R.id.password_et, "secret1");
        tap(login, R.id.login_btn);
        assertEquals("Enter valid mobile number", toast());
        assertNull(started(login));

        // The number is right but the password is wrong. This time the refusal comes from the
        // backend, and the app shows it as "Invalid password".
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.password_et, "wrong12");
        tap(login, R.id.login_btn);
        assertEquals("Invalid password", toast());
        assertNull(started(login));

        type(login, R.id.password_et, "secret1");
        tap(login, R.id.login_btn);
        // Passes a null title because the intent to MainActivity is expected to carry no title
        // extra.
        assertLanded(login, MainActivity.class, null);
        assertEquals(uid, prefs("userId"));
        assertEquals("y", prefs("isProfileCreated"));
        assertEquals(mobile, prefs("mobile"));
        // A successful login stores roomId as an empty string, not leaving it unset.
        assertEquals("", prefs("roomId"));
    }

    @Test
    public void auth2_countryPickerOverlay() {
        LoginActivity login = open(LoginActivity.class);
        View overlay = login.findViewById(R.id.countryview_ll);
        // Tapping the country text shows the overlay. The recycler must list every country that
        // DatabaseHelper.getCountries() returns, one row each.
        tap(login, R.id.country_tv);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(new app.database.DatabaseHelper(login).getCountries().size(), count(login, R.id.country_recycler));
        // Row 1 of that list is expected to be Pakistan. Picking it sets both the name and the
        // dialling code "92", and hides the overlay again.
        View pakistan = row(login, R.id.country_recycler, 1);
        assertEquals("Pakistan", text(pakistan, R.id.name_tv));
        pakistan.performClick();
        assertEquals("Pakistan", text(login, R.id.country_tv));
        assertEquals("92", text(login, R.id.country_code_tv));
        assertEquals(View.GONE, overlay.getVisibility());

        // The forgot-password screen has its own copy of the picker. Here the chosen code is read
        // from its public countrycode field: row 2, Saudi Arabia, gives "966".
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        tap(forgot, R.id.country_tv);
        row(forgot, R.id.country_recycler, 2).performClick();
        assertEquals("Saudi Arabia", text(forgot, R.id.country_tv));
        assertEquals("966", forgot.countrycode);
        assertEquals(View.GONE, forgot.findViewById(R.id.countryview_ll).getVisibility());
        tap(forgot, R.id.back_iv);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void auth3and4_registerWithOtp() {
        ContainerActivity entry = open(ContainerActivity.class);
        tap(entry, R.id.signup_btn);
        RegisterActivity reg = open(RegisterActivity.class, started(entry));
        String mobile = TestEnv.mobile();

        // Two characters short, so the local check refuses it and no code is requested.
        type(reg, R.id.mobile_et, mobile.substring(2));
        tap(reg, R.id.send_btn);
        assertEquals("Enter valid mobile number", toast());
        type(reg, R.id.mobile_et, mobile);
        tap(reg, R.id.send_btn);
        assertNull(reg.otp); // the reply does not carry the code
        String otp = Ui.otp(mobile); // the code the backend sent to +91<mobile>, as the SMS shows it
        assertEquals(6, otp.length());

        // Types a six-digit code that is sure to differ from the real one. If the real code is
        // 123456 it types 654321, otherwise 123456. The passwords match, so the refusal can only
        // come from the OTP check.
        type(reg, R.id.otp_et, otp.equals("123456") ? "654321" : "123456");
        type(reg, R.id.password_et, "secret1");
        type(reg, R.id.cpassword_et, "secret1");
        tap(reg, R.id.signup_btn);
        assertEquals("Invalid OTP.", toast()); // wrong OTP, refused by the backend
        // After the refusal the loading dialog must be closed, or the screen would stay blocked.
        assertFalse(reg.loadingDialog.isShowing());
        type(reg, R.id.otp_et, otp);
        // The OTP is now correct but the confirmation differs. The mismatch is caught on the
        // device, and no next screen is started.
        type(reg, R.id.cpassword_et, "secret2");
        tap(reg, R.id.signup_btn);
        assertEquals("Passwords do not match", toast());
        assertNull(started(reg));

        type(reg, R.id.cpassword_et, "secret1");
        tap(reg, R.id.signup_btn);
        assertLanded(reg, EditProfileActivity.class, "Create Profile");
        String uid = prefs("userId");
        // Logging in through the API with the new password returns the uid the app saved. This
        // shows that registration stored both the number and the password.
        assertEquals(uid, api("GET", "Login/loginbymobile/" + mobile + "/secret1/1").getAsJsonObject("data").get("uid").getAsString());
    }

    @Test
    public void auth3_codeForOneNumberDoesNotRegisterAnother() {
        RegisterActivity reg = open(RegisterActivity.class);
        // mine has one character fewer than other. The code is requested for mine, and the number
        // field is then swapped to other.
        String mine = TestEnv.mobile().substring(1), other = TestEnv.mobile();
        type(reg, R.id.mobile_et, " " + mine + " ");
        tap(reg, R.id.send_btn);
        String otp = Ui.otp(mine); // a 9-digit number with spaces around it: the code is still sent
        assertEquals(6, otp.length());

        // Sign-up sends the number currently in the field. A code issued for mine must therefore
        // be refused for other, and no account for other may appear.
        type(reg, R.id.mobile_et, other); // changed after the code was sent
        type(reg, R.id.otp_et, otp);
        type(reg, R.id.password_et, "secret1");
        type(reg, R.id.cpassword_et, "secret1");
        tap(reg, R.id.signup_btn);
        assertEquals("Invalid OTP.", toast());
        assertFalse(api("GET", "Login/loginbymobile/" + other + "/secret1/1").get("result").getAsBoolean());
        // Typing mine back, without the spaces, lets the same code through.
        type(reg, R.id.mobile_et, mine);
        tap(reg, R.id.signup_btn);
        assertLanded(reg, EditProfileActivity.class, "Create Profile");
    }

    @Test
    public void auth3_failedRequestClosesTheDialogAndTellsTheUser() {
        RegisterActivity reg = open(RegisterActivity.class);
        String mobile = TestEnv.mobile();
        type(reg, R.id.mobile_et, mobile);
        tap(reg, R.id.send_btn);
        type(reg, R.id.otp_et, Ui.otp(mobile));
        type(reg, R.id.password_et, "secret1");
        type(reg, R.id.cpassword_et, "secret1");
        // The sign-up tap runs inside TestEnv.offline. The failed request must still close the
        // loading dialog and show the generic error toast.
        TestEnv.offline(() -> tap(reg, R.id.signup_btn));
        assertFalse(reg.loadingDialog.isShowing());
        assertEquals("Error try again", toast());
    }

    @Test
    public void auth5_forgotPasswordThenNewPassword() {
        String mobile = TestEnv.mobile();
        // Creates the account whose password the test resets from oldpass to newpass.
        Ui.register(mobile, "oldpass");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.forgot_tv);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, started(login));
        type(forgot, R.id.mobile_et, mobile);
        tap(forgot, R.id.send_btn);
        assertNull(forgot.otp); // the reply does not carry the code
        String otp = Ui.otp(mobile);
        // The OTP field is still empty here, so verify shows "Invalid OTP." and does not move on.
        tap(forgot, R.id.verify_btn);
        assertEquals("Invalid OTP.", toast());
        // Types a six-digit code that differs from the real one. This screen moves to
        // PasswordActivity without checking the code itself; the backend refuses it only when the
        // new password is submitted.
        type(forgot, R.id.otp_et, "000000".equals(otp) ? "111111" : "000000");
        tap(forgot, R.id.verify_btn);
        PasswordActivity wrong = open(PasswordActivity.class, started(forgot));
        type(wrong, R.id.password_et, "newpass");
        type(wrong, R.id.cpassword_et, "newpass");
        tap(wrong, R.id.submit_btn);
        assertEquals("Invalid OTP.", toast()); // the backend refuses the wrong code
        // The refused submit left the account alone, because the old password still logs in.
        assertTrue(api("GET", "Login/loginbymobile/" + mobile + "/oldpass/1").get("result").getAsBoolean());
        type(forgot, R.id.otp_et, otp);
        tap(forgot, R.id.verify_btn);
        // With the real code, the intent to PasswordActivity carries the number in its "mobile"
        // extra. The password screen needs it.
        Intent next = started(forgot);
        assertEquals(mobile, next.getStringExtra("mobile"));

        PasswordActivity pwd = open(PasswordActivity.class, next);
        type(pwd, R.id.password_et, "newpass");
        // "newpas" is one letter short of "newpass". The mismatch is refused before any request.
        type(pwd, R.id.cpassword_et, "newpas");
        tap(pwd, R.id.submit_btn);
        assertEquals("New password and confirm password must be same", toast());
        type(pwd, R.id.cpassword_et, "newpass");
        tap(pwd, R.id.submit_btn);
        assertEquals("Password updated successfully", toast());
        // After a successful update the password field is cleared.
        assertEquals("", text(pwd, R.id.password_et));
        assertTrue(api("GET", "Login/loginbymobile/" + mobile + "/newpass/1").get("result").getAsBoolean());
        assertFalse(api("GET", "Login/loginbymobile/" + mobile + "/oldpass/1").get("result").getAsBoolean());
    }

    @Test
    public void auth6_googleSignIn() {
        String id = "g-" + TestEnv.mobile();
        // The account id is passed by system property. The same string goes to socialUser at the
        // end, to find the backend user for it.
        System.setProperty("google.account.id", id);
        String[] uids = new String[2];
        for (int round = 0; round < 2; round++) { // the second sign-in finds the user the first one created
            ContainerActivity entry = open(ContainerActivity.class);
            tap(entry, R.id.google_iv);
            // The Google sign-in screen is started for a result. Its intent is taken from entry's
            // shadow so the hub can be built from it.
            Intent signIn = shadowOf(entry).getNextStartedActivityForResult().intent;
            started(entry);
            // The hub activity runs its setup. Its result code and intent are then delivered back
            // to entry, as the framework would on return.
            SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
            shadowOf(entry).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
            // Lets the work triggered by the result finish before the landing screen is checked.
            TestEnv.settle();
            assertLanded(entry, EditProfileActivity.class, "Create Profile");
            uids[round] = prefs("userId");
        }
        // Both rounds stored the same uid, so signing in twice with one Google id does not create
        // a second user.
        assertEquals(uids[0], uids[1]);
        assertEquals(uids[0], socialUser(id));
    }

    @Test
    public void auth7_facebookSignIn() {
        String id = "fb-" + TestEnv.mobile();
        System.setProperty("facebook.account.id", id);
        ContainerActivity entry = open(ContainerActivity.class);
        tap(entry, R.id.facebook_iv);
        // The Facebook screen is read from the application's started activities, not from entry's
        // shadow.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FacebookAuthActivity fb = open(FacebookAuthActivity.class, signIn);
        // The Facebook screen finishes itself once set up. By then entry has already moved on to
        // profile creation.
        assertTrue(fb.isFinishing());
        assertLanded(entry, EditProfileActivity.class, "Create Profile");
        assertEquals(prefs("userId"), socialUser(id));
    }

    @Test
    public void auth8_instagramSignIn() {
        String id = "ig-" + TestEnv.mobile();
        System.setProperty("instagram.account.id", id);
        ContainerActivity entry = open(ContainerActivity.class);
        // what the library's connect call keeps before it starts its sign-in screen
        StateHolder.INSTANCE.instagramState = new ContainerState(Collections.singletonList("basic"), new ContainerListener(entry));
        // Opened with no intent. The state placed in StateHolder just above is what it relies on
        // to report back to entry.
        InstagramAuthActivity ig = open(InstagramAuthActivity.class);
        assertTrue(ig.isFinishing());
        assertLanded(entry, EditProfileActivity.class, "Create Profile");
        assertEquals(prefs("userId"), socialUser(id));
    }

    @Test
    public void auth9_backLeavesTheApp() {
        ContainerActivity entry = open(ContainerActivity.class);
        // On the entry screen, back simply finishes the activity.
        entry.onBackPressed();
        assertTrue(entry.isFinishing());

        RegisterActivity reg = open(RegisterActivity.class);
        // Opens the country overlay, so the first back press has something to close.
        tap(reg, R.id.country_ll);
        reg.onBackPressed(); // first back closes the country list only
        assertEquals(View.GONE, reg.findViewById(R.id.countryview_ll).getVisibility());
        assertFalse(reg.isFinishing());
        reg.onBackPressed();
        assertTrue(reg.isFinishing());
    }
}
