/*
 * Robolectric tests of another user's profile, follow and unfollow actions, the own profile and
 * the follower and following lists. setUp only starts the environment, so each test builds its
 * users and data with TestEnv and Api, then signs in as the viewer before opening a screen. Checks
 * read view text, how many rows a recycler shows, the drawable resource behind the follow icon,
 * the intents started, and backend lists read with TestEnv.api. Where a tap sends a request whose
 * result is read back, TestEnv.settle() is called between the tap and the check.
 */
package com.cynonia.live.social;

import static com.cynonia.live.TestEnv.open;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.FollowingFollowerFriendsActivity;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.PrivateChatActivity;
import com.cynonia.live.activities.UserProfileActivity;
import com.cynonia.live.activities.ViewProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SOC-1..5: another user's profile, joining their room, follows, the own profile, follow lists. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    /**
     * Gets the drawable resource id the follow icon was created from, using the Robolectric
     * shadow, so tests can compare it with R.drawable values.
     */
    private static int icon(UserProfileActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.follow_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void otherUsersProfileShowsReceivedGiftsAndDetails() {
        String ann = TestEnv.newUser("Ann"), bob = TestEnv.newUser("Bob");
        // Ann is given 500 coins before she sends Bob the gift, so the gift has coins behind it.
        TestEnv.buyCoins(ann, 500);
        TestEnv.gift(ann, bob, 302);
        TestEnv.signIn(ann);
        UserProfileActivity a = open(UserProfileActivity.class, "userid", bob);
        assertEquals("Bob", text(a, R.id.username_tv));
        assertEquals("ID :" + bob, text(a, R.id.id_tv));
        assertEquals("India", text(a, R.id.country_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.gift_recycler).getVisibility());
        // Exactly one gift row appears, and its name_tv shows the count "x1".
        assertEquals(1, TestEnv.count(a, R.id.gift_recycler));
        assertEquals("x1", text(row(a, R.id.gift_recycler, 0), R.id.name_tv));
    }

    @Test
    public void onlineUsersRoomOpensAfterTheKickCheck() {
        String ann = TestEnv.newUser("Ann");
        // The returned array is used this way: index 0 is the host's user id, and indexes 1 and 2
        // are the room id and bcid that the started intent must carry.
        String[] hal = TestEnv.liveRoom("Hal", "Hal room", "91", "");
        // Only after the host is online is the room icon expected to be clickable.
        TestEnv.online(hal[0]);
        TestEnv.signIn(ann);
        UserProfileActivity a = open(UserProfileActivity.class, "userid", hal[0]);
        assertTrue(a.findViewById(R.id.roomin_iv).isClickable());
        tap(a, R.id.roomin_iv);
        // The tap must start PartyLiveActivity, and the test checks that it carries the host's
        // room id and bcid as extras.
        Intent live = TestEnv.started(a);
        assertEquals(PartyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(hal[1], live.getStringExtra("roomid"));
        assertEquals(hal[2], live.getStringExtra("bcid"));
    }

    @Test
    public void followingBackMakesFriendsAndOpensMessaging() {
        String ann = TestEnv.newUser("Ann"), bob = TestEnv.newUser("Bob");
        TestEnv.signIn(ann);
        UserProfileActivity a = open(UserProfileActivity.class, "userid", bob);
        // ic_followings means not followed; after Ann's tap the icon becomes ic_check, a one-way
        // follow.
        assertEquals(R.drawable.ic_followings, icon(a));
        tap(a, R.id.follow_iv);
        assertEquals(R.drawable.ic_check, icon(a));
        tap(a, R.id.message_iv);
        // With only a one-way follow, messaging starts no activity, so started() gives null.
        assertNull(TestEnv.started(a));

        // Bob now follows Ann back, which makes the follow mutual. The icon becomes ic_exchange
        // and messaging opens a private chat addressed to Ann.
        TestEnv.signIn(bob);
        UserProfileActivity b = open(UserProfileActivity.class, "userid", ann);
        tap(b, R.id.follow_iv);
        assertEquals(R.drawable.ic_exchange, icon(b));
        tap(b, R.id.message_iv);
        Intent chat = TestEnv.started(b);
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann, chat.getStringExtra("referid"));
        assertEquals("Ann", chat.getStringExtra("name"));
    }

    @Test
    public void refusedFollowKeepsTheProfileUnfollowed() {
        String ann = TestEnv.newUser("Ann");
        TestEnv.signIn(ann);
        UserProfileActivity a = open(UserProfileActivity.class, "userid", ann); // the server refuses following oneself
        tap(a, R.id.follow_iv);
        // followState stays "1", the value it had before the refused tap, and the icon matches it.
        assertEquals("1", a.followState);
        assertEquals(R.drawable.ic_followings, icon(a));
    }

    @Test
    public void ownProfileShowsTheSessionProfileThenTheServersCopy() {
        String ann = TestEnv.newUser("Ann"), bob = TestEnv.newUser("Bob");
        // The first argument follows the second; the followers list test shows this, where the
        // same call puts Bob in Ann's followers.
        Api.follow(bob, ann);
        TestEnv.buyCoins(bob, 500);
        TestEnv.gift(bob, ann, 301);
        TestEnv.signIn(ann);
        ViewProfileActivity v = open(ViewProfileActivity.class);
        assertEquals("Ann", text(v, R.id.username_tv));
        assertEquals("1", text(v, R.id.followers_tv));
        // The count is also read from the static MainActivity.profileData, which shows the screen
        // stored the server's copy there as well as in the view.
        assertEquals(1, MainActivity.profileData.getUFollowersCount());
        assertEquals(1, TestEnv.count(v, R.id.gift_recycler));
        tap(v, R.id.edit_iv);
        assertEquals(EditProfileActivity.class.getName(), TestEnv.started(v).getComponent().getClassName());
    }

    @Test
    public void followersListFollowsBackAndFollowingListUnfollows() {
        String ann = TestEnv.newUser("Ann"), bob = TestEnv.newUser("Bob");
        Api.follow(bob, ann);
        TestEnv.signIn(ann);
        // Type "1" opens the followers list and "2" the following list; the backend list path uses
        // 3 for friends and 2 for following.
        FollowingFollowerFriendsActivity f = open(FollowingFollowerFriendsActivity.class, "type", "1");
        assertEquals("Followers", text(f, R.id.title_tv));
        View row = row(f, R.id.recyclerView, 0);
        assertEquals("Bob", text(row, R.id.name_tv));
        row.findViewById(R.id.follow_iv).performClick();
        // settle() lets the follow-back request finish before the friends list is read from the
        // backend.
        TestEnv.settle();
        // After the follow-back, Bob is the first entry in Ann's friends list (type 3).
        JsonObject friends = TestEnv.api("GET", "Profile/getconnecteduserlist/" + ann + "/3");
        assertEquals(bob, friends.getAsJsonArray("data").get(0).getAsJsonObject().get("fK_UserID").getAsString());
        row.performClick();
        // Clicking the row opens that user's profile, with the user id passed as the "userid"
        // extra.
        assertEquals(bob, TestEnv.started(f).getStringExtra("userid"));

        FollowingFollowerFriendsActivity g = open(FollowingFollowerFriendsActivity.class, "type", "2");
        row(g, R.id.recyclerView, 0).findViewById(R.id.unfollow_iv).performClick();
        TestEnv.settle();
        // The row is removed both from the screen and from the server's following list.
        assertEquals(0, TestEnv.count(g, R.id.recyclerView));
        assertEquals(0, TestEnv.api("GET", "Profile/getconnecteduserlist/" + ann + "/2").getAsJsonArray("data").size());
    }

    @Test
    public void rowBelowAnUnfollowedOneOpensAndUnfollowsItsOwnUser() {
        String ann = TestEnv.newUser("Ann"), bob = TestEnv.newUser("Bob"), cid = TestEnv.newUser("Cid");
        Api.follow(ann, bob);
        Api.follow(ann, cid);
        TestEnv.signIn(ann);
        FollowingFollowerFriendsActivity g = open(FollowingFollowerFriendsActivity.class, "type", "2");
        View first = row(g, R.id.recyclerView, 0), second = row(g, R.id.recyclerView, 1);
        // The test does not assume an order: lower is whichever user appears in the second row.
        String lower = "Bob".equals(text(second, R.id.name_tv)) ? bob : cid;

        first.findViewById(R.id.unfollow_iv).performClick();
        TestEnv.settle();
        // second was captured before the first row was removed. This click and the unfollow below
        // must still act on the user shown in that row, even though the list above it has shrunk.
        second.performClick();
        assertEquals(lower, TestEnv.started(g).getStringExtra("userid"));
        second.findViewById(R.id.unfollow_iv).performClick();
        TestEnv.settle();
        assertEquals(0, TestEnv.count(g, R.id.recyclerView));
        assertEquals(0, TestEnv.api("GET", "Profile/getconnecteduserlist/" + ann + "/2").getAsJsonArray("data").size());
    }
}
