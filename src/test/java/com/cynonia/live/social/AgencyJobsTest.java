/*
 * Robolectric tests for the agency application and document screens, family creation, the family
 * detail screen's membership actions, the host verification form, agency search and host live
 * data. Each test creates users through TestEnv, seeds the backend with the package's Api helpers
 * or TestEnv.api, signs in as the acting user and opens the screen with open(). It then asserts on
 * toasts, field errors, views, started intents and backend JSON. Camera, gallery and search
 * results are answered by hand through Robolectric's ShadowActivity, since no other app handles
 * those requests under the test runner. Sign-in order matters: a user signed in before their
 * agency is approved has no stored agency id.
 */
package com.cynonia.live.social;

import static com.cynonia.live.TestEnv.open;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.AgencyDocumentActivity;
import com.cynonia.live.activities.CreateAgencyActivity;
import com.cynonia.live.activities.CreateFamilyActivity;
import com.cynonia.live.activities.FamilyDetailActivity;
import com.cynonia.live.activities.HostLiveDataActivity;
import com.cynonia.live.activities.HostVerificationActivity;
import com.cynonia.live.activities.SearchFamilyActivity;
import com.cynonia.live.activities.ViewProfileActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** AGY-1, AGY-2, FAM-1..4, HST-1..3: agency application, families and hosts. */
@RunWith(RobolectricTestRunner.class)
public class AgencyJobsTest {

    @Before
    public void setUp() {
        // Every test starts from TestEnv.start(); none of these tests enters a room, so there is
        // no teardown.
        TestEnv.start();
    }

    /** Answers the activity's last request with the camera's thumbnail. */
    private static void photo(Activity a) {
        // Takes the newest request started for a result; it fails the test if that request was not
        // a camera capture.
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Without EXTRA_OUTPUT, a capture intent returns its image as a Bitmap in the "data"
        // extra. An 8x8 ARGB bitmap is enough for the screen to treat the photo as taken.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    private static JsonArray members(int aid) {
        // The backend's member list for the family, in its stored order. The tests expect the
        // owner at index 0 and the next member at index 1.
        return TestEnv.api("GET", "Profile/getfamilymemberslist/" + aid).getAsJsonArray("data");
    }

    @Test
    public void agencyApplicationChecksTheFormThenIsUnderReview() {
        String ava = TestEnv.newUser("Ava");
        TestEnv.signIn(ava);
        // Seeds the country list before the screen opens, so the country picker has rows.
        TestEnv.countries();
        CreateAgencyActivity a = open(CreateAgencyActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.form_ll).getVisibility());
        tap(a, R.id.create_tv);
        // Submitting the empty form stops at the first field, the name, with an error on it rather
        // than a toast.
        assertEquals("Enter name", ((EditText) a.findViewById(R.id.name_et)).getError().toString());
        // Fields and values are paired by index, so both arrays must stay the same length and
        // order.
        int[] fields = {R.id.name_et, R.id.agency_name_et, R.id.mobile_et, R.id.email_et, R.id.nhost_et};
        String[] values = {"Ava", "Ava Stars", "9812345678", "ava@example.com", "4"};
        for (int i = 0; i < fields.length; i++) {
            TestEnv.type(a, fields[i], values[i]);
        }
        tap(a, R.id.country_ll);
        row(a.countryRecycler, 1).performClick();
        assertEquals("Pakistan", text(a, R.id.country_name_tv));
        // Row 1 of the country list is expected to be Pakistan with dialing code 92, kept in the
        // activity's countryCode field.
        assertEquals("92", a.countryCode);
        tap(a, R.id.create_tv);
        assertEquals("Agency application submitted, it is under review", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.review_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.form_ll).getVisibility());
        // A valid submission both switches the screen to the review panel and sets the user's
        // agencyStatus to Pending on the backend.
        assertEquals("Pending", TestEnv.profile(ava).get("agencyStatus").getAsString());
    }

    @Test
    public void agencyDocumentNeedsTheIdPhotoThenSendsIt() {
        String ava = TestEnv.newUser("Ava");
        TestEnv.signIn(ava);
        // Extras are given as key and value pairs, carrying over the form fields that the agency
        // screen would have collected.
        AgencyDocumentActivity d = open(AgencyDocumentActivity.class, "name", "Ava", "agency_name", "Ava Docs",
                "mobile", "9812345678", "mail", "ava@example.com", "number_host", "3", "country", "India", "country_code", "91");
        tap(d, R.id.submit_btn);
        // The front ID photo is checked before anything is sent.
        assertEquals("Upload front national id proof", toast());
        tap(d, R.id.front_iv);
        d.cameraBtn.performClick();
        // Opening the image chooser, picking the camera and answering the capture fills the front
        // photo, so the next submit passes.
        photo(d);
        tap(d, R.id.submit_btn);
        assertEquals("Agency application submitted, it is under review", toast());
        assertEquals("Pending", TestEnv.profile(ava).get("agencyStatus").getAsString());
    }

    @Test
    public void paidAgencyCreatesItsFamilyFromACroppedPicture() {
        String owner = TestEnv.newUser("Olga");
        // The agency is approved before sign-in, so the stored profile already carries its id. The
        // next test reverses this order.
        int aid = Api.paidAgency(owner, "Olga Family");
        TestEnv.signIn(owner);
        CreateFamilyActivity c = open(CreateFamilyActivity.class);
        tap(c, R.id.create_btn);
        assertEquals("Select family image", toast());

        tap(c, R.id.image_iv);
        // TestEnv.crop answers the image request the screen just started. settle then lets the
        // result be handled.
        TestEnv.crop(c, shadowOf(c).getNextStartedActivityForResult().intent);
        TestEnv.settle();
        // Create is tapped only after base64Image is filled; tapping earlier would hit the
        // missing-image check again.
        TestEnv.until(() -> !c.base64Image.isEmpty()); // the picture is compressed in the background
        tap(c, R.id.create_btn);
        assertEquals("Family Created successfully", toast());
        Intent detail = TestEnv.started(c);
        assertEquals(String.valueOf(aid), detail.getStringExtra("agencyID"));
        // The family detail screen is opened with the agency id and the owner's user id as string
        // extras.
        assertEquals(owner, detail.getStringExtra("userid"));
        assertTrue(c.isFinishing());
        tap(c, R.id.create_btn);
        assertEquals("Family already created", toast());
        // A second tap after the family exists gives "Family already created" and must not leave
        // the loading dialog showing.
        assertFalse(c.loadingDialog.isShowing());
    }

    @Test
    public void familyWithoutAStoredAgencyIdSendsNothing() {
        String owner = TestEnv.newUser("Olga");
        TestEnv.signIn(owner); // stored before the agency is approved, so without its id
        Api.paidAgency(owner, "Olga Late");
        CreateFamilyActivity c = open(CreateFamilyActivity.class);
        tap(c, R.id.image_iv);
        TestEnv.crop(c, shadowOf(c).getNextStartedActivityForResult().intent);
        TestEnv.settle();
        TestEnv.until(() -> !c.base64Image.isEmpty());
        tap(c, R.id.create_btn);
        // With no stored agency id, creation stops with "Agency not found" and closes its loading
        // dialog.
        assertEquals("Agency not found", toast());
        assertFalse(c.loadingDialog.isShowing());
    }

    @Test
    public void visitorSeesTheFamilyWithItsApprovedMembers() {
        String owner = TestEnv.newUser("Olga"), mel = TestEnv.newUser("Mel"), pia = TestEnv.newUser("Pia"), vic = TestEnv.newUser("Vic");
        int aid = Api.family(owner, "Olga Clan");
        // Mel is sent with flag "U" and then "A"; Pia only with "U". The visitor then sees two
        // rows, the owner and Mel, so Pia's row is not listed.
        Api.member(aid, mel, "U");
        Api.member(aid, mel, "A");
        Api.member(aid, pia, "U");
        TestEnv.signIn(vic);
        FamilyDetailActivity f = open(FamilyDetailActivity.class, "agencyID", String.valueOf(aid), "userid", owner);
        assertEquals("Olga Clan", text(f, R.id.family_name_tv));
        assertEquals(2, TestEnv.count(f, R.id.member_rv));
        assertEquals("Olga", text(row(f, R.id.member_rv, 0), R.id.name_tv));
        assertEquals("Mel", text(row(f, R.id.member_rv, 1), R.id.name_tv));
        // A visitor who is not a member is offered the join button.
        assertEquals(View.VISIBLE, f.findViewById(R.id.join_btn).getVisibility());
    }

    @Test
    public void familyIdOfThreeDigitsShowsOnTheFamilyAndTheOwnersProfile() {
        // Each pass creates a new user and agency until the returned id reaches 99. The family's
        // agency created next then has a three-digit id, given that ids count up by one.
        while (TestEnv.agency(TestEnv.newUser("Fay"), "Fay Agency") < 99) {
            // agency ids count up from 1; the next one has three digits
        }
        String owner = TestEnv.newUser("Olga");
        int aid = Api.family(owner, "Olga Hundred");
        TestEnv.signIn(owner);
        FamilyDetailActivity f = open(FamilyDetailActivity.class, "agencyID", String.valueOf(aid), "userid", owner);
        // The same "ID : " text with the full number must show both on the family screen and on
        // the owner's own profile.
        assertEquals("ID : " + aid, text(f, R.id.family_id_tv));
        ViewProfileActivity v = open(ViewProfileActivity.class);
        assertEquals("ID : " + aid, text(v, R.id.family_id_tv));
    }

    @Test
    public void joinRequestAppearsForTheOwnerToApprove() {
        String owner = TestEnv.newUser("Olga"), vic = TestEnv.newUser("Vic");
        int aid = Api.family(owner, "Olga Crew");
        TestEnv.signIn(vic);
        FamilyDetailActivity f = open(FamilyDetailActivity.class, "agencyID", String.valueOf(aid), "userid", owner);
        tap(f, R.id.join_btn);
        // The expected toast ends with a space; the match is exact.
        assertEquals("Request submitted ", toast());
        // After the request, the join button is hidden so it cannot be sent twice.
        assertEquals(View.GONE, f.findViewById(R.id.join_btn).getVisibility());

        TestEnv.signIn(owner);
        FamilyDetailActivity o = open(FamilyDetailActivity.class, "agencyID", String.valueOf(aid), "userid", owner);
        // Signed in as owner, the pending request appears as row 1, after the owner's own row,
        // with an accept button.
        View request = row(o, R.id.member_rv, 1);
        assertEquals("Vic", text(request, R.id.name_tv));
        assertEquals(View.VISIBLE, request.findViewById(R.id.accept_btn).getVisibility());
    }

    @Test
    public void ownerApprovesThenTheMemberLeaves() {
        String owner = TestEnv.newUser("Olga"), mel = TestEnv.newUser("Mel");
        int aid = Api.family(owner, "Olga House");
        Api.member(aid, mel, "U");
        TestEnv.signIn(owner);
        FamilyDetailActivity o = open(FamilyDetailActivity.class, "agencyID", String.valueOf(aid), "userid", owner);
        row(o, R.id.member_rv, 1).findViewById(R.id.accept_btn).performClick();
        TestEnv.settle();
        // Accepting updates the backend row at index 1 to "Approved", and the same row then offers
        // remove instead of accept.
        assertEquals("Approved", members(aid).get(1).getAsJsonObject().get("status").getAsString());
        assertEquals(View.VISIBLE, row(o, R.id.member_rv, 1).findViewById(R.id.remove_btn).getVisibility());

        TestEnv.signIn(mel);
        FamilyDetailActivity m = open(FamilyDetailActivity.class, "agencyID", String.valueOf(aid), "userid", owner);
        // Mel, now approved, sees a leave button on his own row.
        row(m, R.id.member_rv, 1).findViewById(R.id.leave_btn).performClick();
        TestEnv.settle();
        assertEquals(1, members(aid).size());
        // Leaving removes Mel on the backend and on screen, leaving only the owner's row.
        assertEquals(1, TestEnv.count(m, R.id.member_rv));
    }

    @Test
    public void hostApplicationNeedsAgencyAndCountryAndSendsBothIdSides() {
        String owner = TestEnv.newUser("Olga"), hana = TestEnv.newUser("Hana");
        int aid = Api.paidAgency(owner, "Olga Hosts");
        TestEnv.signIn(hana);
        TestEnv.countries();
        HostVerificationActivity h = open(HostVerificationActivity.class);
        tap(h, R.id.submit_btn);
        // The agency is checked before the country, so the first empty submit names the agency.
        assertEquals("Select Agency", toast());
        tap(h, R.id.family_rl);
        ShadowActivity.IntentForResult search = shadowOf(h).getNextStartedActivityForResult();
        assertEquals(SearchFamilyActivity.class.getName(), search.intent.getComponent().getClassName());
        // Answers the search screen's request with the extras SearchFamilyActivity returns:
        // agencyid and agencyname.
        shadowOf(h).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("agencyid", String.valueOf(aid)).putExtra("agencyname", "Olga Hosts"));
        assertEquals("Olga Hosts", text(h, R.id.agency_name_tv));
        tap(h, R.id.submit_btn);
        assertEquals("Select Country", toast());
        tap(h, R.id.countries_rl);
        row(h.countryRecycler, 0).performClick();
        // Row 0 of the country list is expected to be India.
        assertEquals("India", text(h, R.id.country_name_tv));

        tap(h, R.id.front_iv);
        h.cameraBtn.performClick();
        photo(h);
        tap(h, R.id.back_image_iv);
        h.galleryBtn.performClick();
        Intent pick = shadowOf(h).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The back side comes from the gallery: an ACTION_PICK result whose data is a picture Uri
        // from TestEnv.
        shadowOf(h).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestEnv.picture()));
        assertFalse(h.frontImage.isEmpty());
        // Both sides must be filled before the final submit; they come from different sources,
        // camera and gallery.
        assertFalse(h.backImage.isEmpty());

        tap(h, R.id.submit_btn);
        // Success is shown by the success dialog being the newest dialog and still showing.
        assertTrue(ShadowDialog.getLatestDialog() == h.successDialog && h.successDialog.isShowing());
        assertEquals("Agency", text(h, R.id.agency_name_tv));
        // After success the form is reset: the agency label goes back to "Agency" and the front
        // image is cleared.
        assertTrue(h.frontImage.isEmpty());
    }

    @Test
    public void agencySearchNeedsThreeLettersAndReturnsTheChosenAgency() {
        String owner = TestEnv.newUser("Olga"), hana = TestEnv.newUser("Hana");
        // The nanoTime suffix makes the name unique, so the search matches only this agency.
        String name = "Quasar" + System.nanoTime();
        int aid = Api.paidAgency(owner, name);
        TestEnv.signIn(hana);
        SearchFamilyActivity s = open(SearchFamilyActivity.class);
        EditText query = s.findViewById(R.id.search_et);
        query.setText("Qu");
        tap(s, R.id.search_tv);
        // Two letters are too few to search, so the result label stays empty.
        assertEquals("", text(s, R.id.agency_name_tv));
        query.setText("NoSuchAgency");
        tap(s, R.id.search_tv);
        assertEquals("Agency Not Found!", text(s, R.id.agency_name_tv));
        tap(s, R.id.agency_name_tv);
        // The "Agency Not Found!" label is not a choice: tapping it leaves the screen open.
        assertFalse(s.isFinishing());
        query.setText(name);
        tap(s, R.id.search_tv);
        assertEquals(name, text(s, R.id.agency_name_tv));
        tap(s, R.id.agency_name_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals(String.valueOf(aid), shadowOf(s).getResultIntent().getStringExtra("agencyid"));
        // Choosing a found agency sets RESULT_OK with its id under "agencyid" and finishes the
        // screen.
        assertTrue(s.isFinishing());
    }

    @Test
    public void hostLiveDataCountsTheRoomTimeAndGiftsOfToday() {
        // Only the host's user id, index 0 of the room result, is kept.
        String hana = TestEnv.liveRoom("Hana", "Hana live", "91", "")[0], fan = TestEnv.newUser("Fan");
        // Five minutes of clock time while the room is live shows as "0H 5M" for both today and
        // total.
        TestEnv.start().state().advanceClock(5 * 60_000L); // five minutes on air
        TestEnv.buyCoins(fan, 500);
        TestEnv.gift(fan, hana, 302);
        // Gift 302 is sent twice. Together the two gifts account for the expected 100 today and in
        // total.
        TestEnv.gift(fan, hana, 302);
        TestEnv.signIn(hana);
        HostLiveDataActivity d = open(HostLiveDataActivity.class);
        assertEquals("0H 5M", text(d, R.id.daily_time_tv));
        assertEquals("0H 5M", text(d, R.id.total_duration_tv));
        assertEquals("100", text(d, R.id.today_gift_tv));
        assertEquals("100", text(d, R.id.total_gift_tv));
    }
}
