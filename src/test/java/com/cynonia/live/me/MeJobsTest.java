/*
 * Tests of the Me tab. Before each test a fresh user "Mia" is made and signed in. openMe clears
 * MainActivity's static profileData, opens the main screen on the Me tab and waits for the header
 * name to be filled in. tap clicks a view and returns the intent of the screen it started, or
 * null. The family test calls openMe again after each change to the user's agency and family, and
 * checks where the family row now leads.
 */
package com.cynonia.live.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.CreateAgencyActivity;
import com.cynonia.live.activities.CreateFamilyActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.FamilyDetailActivity;
import com.cynonia.live.activities.FeedbackActivity;
import com.cynonia.live.activities.FollowingFollowerFriendsActivity;
import com.cynonia.live.activities.LanguageActivity;
import com.cynonia.live.activities.LeaderboardActivity;
import com.cynonia.live.activities.LevelActivity;
import com.cynonia.live.activities.SettingActivity;
import com.cynonia.live.activities.StoreActivity;
import com.cynonia.live.activities.ViewProfileActivity;
import com.cynonia.live.activities.VipActivity;
import com.cynonia.live.activities.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ME-1, ME-2: the Me tab's header and where each of its rows leads. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    private String uid;

    @Before
    public void setUp() {
        TestEnv.start();
        uid = TestEnv.newUser("Mia");
        TestEnv.signIn(uid);
    }

    /** Starts the main screen (which loads the profile) and opens the Me tab. */
    private MainActivity openMe() {
        // profileData is a static field on MainActivity. It is cleared so that each opening loads
        // the profile again, which the family test needs because the agency changes between
        // openings.
        MainActivity.profileData = null;
        MainActivity main = TestEnv.openMain(R.id.me_ll);
        // name_tv is waited for until it exists and shows text, since the profile loads after the
        // screen opens.
        TestEnv.until(() -> main.findViewById(R.id.name_tv) != null && !TestEnv.text(main, R.id.name_tv).isEmpty());
        return main;
    }

    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void headerShowsTheProfileAndEachRowOpensItsScreen() {
        MainActivity main = openMe();
        assertEquals("Mia", TestEnv.text(main, R.id.name_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.data_ll).getVisibility());
        // Each pair holds the ID of a clickable view and the activity that clicking it must start.
        Object[][] rows = {
                {R.id.wallet_rl, WalletActivity.class}, {R.id.level_rl, LevelActivity.class},
                {R.id.mall_rl, StoreActivity.class}, {R.id.vip_rl, VipActivity.class},
                {R.id.setting_rl, SettingActivity.class}, {R.id.feedback_rl, FeedbackActivity.class},
                {R.id.edit_iv, EditProfileActivity.class}, {R.id.view_profile_iv, ViewProfileActivity.class},
                {R.id.language_rl, LanguageActivity.class}, {R.id.ranking_rl, LeaderboardActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), tap(main, (Integer) row[0]).getComponent().getClassName());
        }
        // The followers, following and friends counters open the same screen. They differ only in
        // the "type" extra, which is "1", "2" and "3" in that order (i + 1).
        int[] lists = {R.id.followers_ll, R.id.following_ll, R.id.friends_ll};
        for (int i = 0; i < lists.length; i++) {
            Intent follow = tap(main, lists[i]);
            assertEquals(FollowingFollowerFriendsActivity.class.getName(), follow.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), follow.getStringExtra("type"));
        }
    }

    @Test
    public void familyRowLeadsToAgencyThenPaidFamilyThenTheFamily() {
        // With no agency, the family row leads to creating one.
        assertEquals(CreateAgencyActivity.class.getName(), tap(openMe(), R.id.family_rl).getComponent().getClassName());

        int aid = TestEnv.agency(uid, "Mia Agency");
        // An agency that exists but has not been approved still leads to the agency screen.
        assertEquals(CreateAgencyActivity.class.getName(), tap(openMe(), R.id.family_rl).getComponent().getClassName());

        // TestEnv.start() returns an object whose state() can approve the agency directly.
        TestEnv.start().state().approveAgency(aid, true); // the agency fee has been paid
        // Once the agency is approved, the row leads to creating a family.
        assertEquals(CreateFamilyActivity.class.getName(), tap(openMe(), R.id.family_rl).getComponent().getClassName());

        TestEnv.family(aid);
        Intent detail = tap(openMe(), R.id.family_rl);
        assertEquals(FamilyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // With a family in place, the detail screen gets the agency ID as a string, together with
        // the user's ID.
        assertEquals(String.valueOf(aid), detail.getStringExtra("agencyID"));
        assertEquals(uid, detail.getStringExtra("userid"));
    }
}
