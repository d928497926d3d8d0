package com.cynonia.live.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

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
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** ME-1, ME-2: the Me tab's header and where each of its rows leads. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        uid = TestEnv.newUser("Mia");
        Api.signIn(context, uid);
    }

    /** Starts the main screen (which loads the profile) and opens the Me tab. */
    private MainActivity openMe() {
        MainActivity.profileData = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Api.until(() -> MainActivity.profileData != null && uid.equals(MainActivity.profileData.getId()));
        main.findViewById(R.id.me_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Api.until(() -> main.findViewById(R.id.name_tv) != null
                && ((TextView) main.findViewById(R.id.name_tv)).getText().length() > 0);
        return main;
    }

    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void headerShowsTheProfileAndEachRowOpensItsScreen() {
        MainActivity main = openMe();
        assertEquals("Mia", ((TextView) main.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.data_ll).getVisibility());
        Object[][] rows = {
                {R.id.wallet_rl, WalletActivity.class}, {R.id.level_rl, LevelActivity.class},
                {R.id.mall_rl, StoreActivity.class}, {R.id.vip_rl, VipActivity.class},
                {R.id.setting_rl, SettingActivity.class}, {R.id.feedback_rl, FeedbackActivity.class},
                {R.id.edit_iv, EditProfileActivity.class}, {R.id.view_profile_iv, ViewProfileActivity.class},
                {R.id.language_rl, LanguageActivity.class}, {R.id.ranking_rl, LeaderboardActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), tap(main, (Integer) row[0]).getComponent().getClassName());
        }
        int[] lists = {R.id.followers_ll, R.id.following_ll, R.id.friends_ll};
        for (int i = 0; i < lists.length; i++) {
            Intent follow = tap(main, lists[i]);
            assertEquals(FollowingFollowerFriendsActivity.class.getName(), follow.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), follow.getStringExtra("type"));
        }
    }

    @Test
    public void familyRowLeadsToAgencyThenPaidFamilyThenTheFamily() {
        assertEquals(CreateAgencyActivity.class.getName(), tap(openMe(), R.id.family_rl).getComponent().getClassName());

        JsonObject agency = new JsonObject();
        agency.addProperty("FK_UserID", uid);
        agency.addProperty("Name", "Mia");
        agency.addProperty("AName", "Mia Agency");
        agency.addProperty("Mobile", "9812345678");
        agency.addProperty("EmailID", "mia@example.com");
        agency.addProperty("NumberHost", "3");
        int aid = Api.call("POST", "Profile/saveagencyinfo", agency.toString()).getAsJsonObject("data").get("aid").getAsInt();
        assertEquals(CreateAgencyActivity.class.getName(), tap(openMe(), R.id.family_rl).getComponent().getClassName());

        TestEnv.start().state().approveAgency(aid, true); // the agency fee has been paid
        assertEquals(CreateFamilyActivity.class.getName(), tap(openMe(), R.id.family_rl).getComponent().getClassName());

        JsonObject family = new JsonObject();
        family.addProperty("AID", String.valueOf(aid));
        family.addProperty("familybase64", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Api.call("POST", "Profile/createagencygroup", family.toString());
        Intent detail = tap(openMe(), R.id.family_rl);
        assertEquals(FamilyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(aid), detail.getStringExtra("agencyID"));
        assertEquals(uid, detail.getStringExtra("userid"));
    }
}
