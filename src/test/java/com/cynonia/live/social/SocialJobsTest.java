package com.cynonia.live.social;

import static com.cynonia.live.social.Api.open;
import static com.cynonia.live.social.Api.tap;
import static com.cynonia.live.social.Api.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.FollowingFollowerFriendsActivity;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.PrivateChatActivity;
import com.cynonia.live.activities.UserProfileActivity;
import com.cynonia.live.activities.ViewProfileActivity;
import com.cynonia.live.manager.RtmManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.agora.rtm.RtmClient;

/** SOC-1..5: another user's profile, joining their room, follows, the own profile, follow lists. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    private static int icon(UserProfileActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.follow_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void otherUsersProfileShowsReceivedGiftsAndDetails() throws Exception {
        String ann = Api.newUser("Ann"), bob = Api.newUser("Bob");
        Api.gift(ann, bob, 302);
        Api.signIn(ann);
        UserProfileActivity a = open(UserProfileActivity.class, "userid", bob);
        assertEquals("Bob", text(a, R.id.username_tv));
        assertEquals("ID :" + bob, text(a, R.id.id_tv));
        assertEquals("India", text(a, R.id.country_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.gift_recycler).getVisibility());
        assertEquals(1, Api.count(a, R.id.gift_recycler));
        assertEquals("x1", text(Api.row(a, R.id.gift_recycler, 0), R.id.name_tv));
    }

    @Test
    public void onlineUsersRoomOpensAfterTheKickCheck() throws Exception {
        String ann = Api.newUser("Ann"), hal = Api.newUser("Hal");
        String room = Api.call("POST", "Room/createuserroom", Api.json("FK_UserID", hal, "RoomName", "Hal room").toString())
                .getAsJsonObject("data").get("roomID").getAsString();
        String bc = Api.call("POST", "Room/createbroadcastevent/" + room + "/" + hal + "/Hal/91", null)
                .getAsJsonObject("data").get("broadCastID").getAsString();
        RtmManager rtm = RtmManager.getInstance(ApplicationProvider.getApplicationContext());
        RtmClient.createInstance(rtm.context, rtm.appId, rtm.clientListener).login(null, hal, null); // Hal is online
        Api.signIn(ann);
        UserProfileActivity a = open(UserProfileActivity.class, "userid", hal);
        assertTrue(a.findViewById(R.id.roomin_iv).isClickable());
        tap(a, R.id.roomin_iv);
        Intent live = Api.started(a);
        assertEquals(PartyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room, live.getStringExtra("roomid"));
        assertEquals(bc, live.getStringExtra("bcid"));
    }

    @Test
    public void followingBackMakesFriendsAndOpensMessaging() throws Exception {
        String ann = Api.newUser("Ann"), bob = Api.newUser("Bob");
        Api.signIn(ann);
        UserProfileActivity a = open(UserProfileActivity.class, "userid", bob);
        assertEquals(R.drawable.ic_followings, icon(a));
        tap(a, R.id.follow_iv);
        assertEquals(R.drawable.ic_check, icon(a));
        tap(a, R.id.message_iv);
        assertNull(Api.started(a));

        Api.signIn(bob);
        UserProfileActivity b = open(UserProfileActivity.class, "userid", ann);
        tap(b, R.id.follow_iv);
        assertEquals(R.drawable.ic_exchange, icon(b));
        tap(b, R.id.message_iv);
        Intent chat = Api.started(b);
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann, chat.getStringExtra("referid"));
        assertEquals("Ann", chat.getStringExtra("name"));
    }

    @Test
    public void ownProfileShowsTheSessionProfileThenTheServersCopy() throws Exception {
        String ann = Api.newUser("Ann"), bob = Api.newUser("Bob");
        Api.signIn(ann);
        Api.follow(bob, ann);
        Api.gift(bob, ann, 301);
        ViewProfileActivity v = open(ViewProfileActivity.class);
        assertEquals("Ann", text(v, R.id.username_tv));
        assertEquals("1", text(v, R.id.followers_tv));
        assertEquals(1, MainActivity.profileData.getUFollowersCount());
        assertEquals(1, Api.count(v, R.id.gift_recycler));
        tap(v, R.id.edit_iv);
        assertEquals(EditProfileActivity.class.getName(), Api.started(v).getComponent().getClassName());
    }

    @Test
    public void followersListFollowsBackAndFollowingListUnfollows() throws Exception {
        String ann = Api.newUser("Ann"), bob = Api.newUser("Bob");
        Api.follow(bob, ann);
        Api.signIn(ann);
        FollowingFollowerFriendsActivity f = open(FollowingFollowerFriendsActivity.class, "type", "1");
        assertEquals("Followers", text(f, R.id.title_tv));
        View row = Api.row(f, R.id.recyclerView, 0);
        assertEquals("Bob", text(row, R.id.name_tv));
        row.findViewById(R.id.follow_iv).performClick();
        TestEnv.settle();
        JsonObject friends = Api.call("GET", "Profile/getconnecteduserlist/" + ann + "/3", null);
        assertEquals(bob, friends.getAsJsonArray("data").get(0).getAsJsonObject().get("fK_UserID").getAsString());
        row.performClick();
        assertEquals(bob, Api.started(f).getStringExtra("userid"));

        FollowingFollowerFriendsActivity g = open(FollowingFollowerFriendsActivity.class, "type", "2");
        Api.row(g, R.id.recyclerView, 0).findViewById(R.id.unfollow_iv).performClick();
        TestEnv.settle();
        assertEquals(0, Api.count(g, R.id.recyclerView));
        assertEquals(0, Api.call("GET", "Profile/getconnecteduserlist/" + ann + "/2", null).getAsJsonArray("data").size());
    }
}
