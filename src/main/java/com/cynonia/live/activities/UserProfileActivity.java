/*
 * Shows another user's profile screen. onCreate reads the user id from the intent, starts an
 * online-status check through the channel controller and requests the received gifts. Once the
 * gifts are handled, the profile is requested, so the gift list always loads before the profile.
 * onProfileLoaded fills the views and stores referId, agencyId, followState and isFriend, which
 * the click handler uses for follow/unfollow, private chat and the family page. Tapping the room
 * icon fetches the room's user list, and onRoomUserTyping then decides whether to open the live
 * room using the roomId and broadcastId stored by onActiveRoomLoaded.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReceivedGiftAdapter;
import app.api.requests.ApiClient;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.api.requests.ReceivedGiftsCallback;
import app.callbacks.ActiveRoomListener;
import app.callbacks.FollowListener;
import app.callbacks.GiftReceivedListener;
import app.callbacks.PasswordCheckListener;
import app.callbacks.ProfileDataListener;
import app.callbacks.RoomUserTypingListener;
import app.listeners.UserProfileStatusListener;
import app.rtm.PartyChannelController;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.cynonia.live.R;
import com.cynonia.live.helpers.MusicService;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.models.FollowUnfollowModel;
import com.cynonia.live.models.ReceivedGiftModel;
import com.cynonia.live.models.RoomUserTyped;
import com.cynonia.live.models.UserLiveRoom.ResponseUserActiveRoom;
import com.cynonia.live.models.password_model.PasswordCheckResponse;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.util.Calendar;
import java.util.Objects;

public class UserProfileActivity extends PermissionActivity implements View.OnClickListener, FollowListener, ProfileDataListener, ActiveRoomListener, RoomUserTypingListener, GiftReceivedListener, PasswordCheckListener {

    public ImageView backIv, roomInIv, messageIv, follow_iv, familyIv, familyGifIv, vipIdIv, blurIv;
    public TextView usernameTv, countryTv, idTv, ageTv, wealthTv, charmingTv, activeTv, languageTv, daysTv, bioTv, followingTv, followersTv, friendsTv, vipNameTv, idLabelTv, familyNameTv, familyIdTv;
    public CircleImageView profileCiv;

    /**
     * userId comes from the "userid" extra; the other strings stay empty until a successful
     * profile load. While referId is empty, the follow button does nothing, and followState holds
     * "1" for not followed or "2" for followed.
     */
    public String userId = "", userName = "", userImage = "", followState = "", referId = "", agencyId = "";
    public LinearLayout followingLl, followersLl, noGiftLl, familyLl;
    /**
     * refFollowing mirrors the profile's IsRefIDFollowing flag. Combined with a follow, it makes
     * the pair friends (isFriend), and only friends can open private chat from here.
     */
    public boolean refFollowing = false, isFriend = false, onlineFlag = false;
    public PartyChannelController liveManager;
    public CardView profileCard, familyCard;
    public RecyclerView giftRecycler;
    public ReceivedGiftAdapter giftAdapter;
    /**
     * Both stay null until onActiveRoomLoaded receives a successful result.
     */
    public String roomId, broadcastId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        try {
            Bundle bundle = getIntent().getExtras();

            try {
                // The same controller instance is used later for the status check and for leaving
                // the channel in launchActivity.
                if (this.liveManager == null)
                    this.liveManager = PartyChannelController.getInstance(this);
            } catch (Exception e) {
                Log.d("UserProfileActivity", "initManager: " + e.getLocalizedMessage());
            }

            // requireNonNull throws when the intent has no extras; the outer catch swallows it, so
            // userId stays "" and the layout is still set up below.
            userId = Objects.requireNonNull(bundle).getString("userid");
            bundle.getBoolean("onlineflag");

        } catch (Exception e) {
            e.printStackTrace();
        }

        giftRecycler = findViewById(R.id.gift_recycler);
        noGiftLl = findViewById(R.id.no_gift_ll);
        profileCard = findViewById(R.id.card1);
        familyIv = findViewById(R.id.family_iv);
        familyLl = findViewById(R.id.family_ll);
        familyNameTv = findViewById(R.id.family_name_tv);
        familyIdTv = findViewById(R.id.family_id_tv);
        familyCard = findViewById(R.id.family_card);
        // The family card and room icon use a method reference to the same onClick, so the view-id
        // switch handles them as well.
        familyCard.setOnClickListener(this::onClick);
        followingLl = findViewById(R.id.following_ll);
        followingTv = findViewById(R.id.following_tv);
        followersLl = findViewById(R.id.followers_ll);
        follow_iv = findViewById(R.id.follow_iv);
        follow_iv.setOnClickListener(this);
        messageIv = findViewById(R.id.message_iv);
        messageIv.setOnClickListener(this);
        followersTv = findViewById(R.id.followers_tv);
        friendsTv = findViewById(R.id.friemds_tv);
        usernameTv = findViewById(R.id.username_tv);
        profileCiv = findViewById(R.id.profile_civ);
        vipNameTv = findViewById(R.id.vip_name_tv);
        idLabelTv = findViewById(R.id.id_label_tv);
        ageTv = findViewById(R.id.age_tv);
        wealthTv = findViewById(R.id.wealth_tv);
        charmingTv = findViewById(R.id.charming_tv);
        activeTv = findViewById(R.id.active_tv);
        languageTv = findViewById(R.id.language_tv);
        countryTv = findViewById(R.id.country_tv);
        daysTv = findViewById(R.id.days_tv);
        bioTv = findViewById(R.id.bio_tv);
        idTv = findViewById(R.id.id_tv);
        blurIv = findViewById(R.id.blur_iv);
        backIv = findViewById(R.id.back_iv);
        roomInIv = findViewById(R.id.roomin_iv);
        vipIdIv = findViewById(R.id.vip_id_iv);
        familyGifIv = findViewById(R.id.family_gif_iv);
        Glide.with(this)
                .load("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/family_border.gif?alt=media&token=DOWNLOAD_TOKEN")
                .into(familyGifIv);
        backIv.setOnClickListener(this);
        roomInIv.setOnClickListener(this::onClick);

        // Load received gifts; the profile is fetched once they arrive
        ApiClient.getApi().getUserReceivedGifts(userId).enqueue(new ReceivedGiftsCallback(loader, this));

        roomInIv.setClickable(false);

        // This activity is passed into UserProfileStatusListener; if the check throws, the failure
        // is only logged and the room icon stays non-clickable as set above.
        try {
            liveManager.checkOnlineStatus("" + userId, new UserProfileStatusListener(this));
        } catch (Exception e) {
            Log.d("UserProfileActivity", "getOnlineStatus: " + e.getMessage());
        }
    }

    /**
     * Receives the room's user list after the room icon is tapped. A session id of "101" launches
     * without the kick check or stopping music. Any other user stops MusicService and launches
     * unless a matching entry was flagged. A flagged user only gets a toast. An unsuccessful
     * result still launches.
     */
    @Override
    public void onRoomUserTyping(RoomUserTyped typedUserResponse) {
        try {
            if (typedUserResponse.isResult()) {
                boolean isKickedOut = false;
                for (int a = 0; a < typedUserResponse.getData().size(); a++) {
                    // The loop runs over every entry and flags the session user when their row has
                    // IsKicked or IsBlocked equal to "y", in any case. The user id is prefixed
                    // with "" so it compares as a string.
                    if ((typedUserResponse.getData().get(a).getIsKicked().equalsIgnoreCase("y") || typedUserResponse.getData().get(a).getIsBlocked().equalsIgnoreCase("y")) && ("" + typedUserResponse.getData().get(a).getFK_UserId()).equalsIgnoreCase(session.getUserId())) {
                        isKickedOut = true;
                    }
                }

                if (session.getUserId().equalsIgnoreCase("101"))
                    launchActivity();
                else if (!isKickedOut) {
                    try {
                        // Background music is stopped before entering the live room; if stopping
                        // fails, the launch still goes ahead.
                        stopService(new Intent(this, MusicService.class));
                    } catch (Exception e) {
                        Log.d("UserProfileActivity", "stopMusic: " + e.getLocalizedMessage());
                    }
                    launchActivity();
                } else
                    showToast("You kicked out from this room!");
            } else {
                launchActivity();
            }
        } catch (Exception e) {
            Log.d("UserProfileActivity", "typedUserResponse: " + e.getMessage());
        }
    }

    @Override
    public void onActiveRoomLoaded(ResponseUserActiveRoom model) {
        try {
            // Only a successful result overwrites roomId and broadcastId; a failed one keeps
            // whatever values were stored before.
            if (model.isResult()){
                Log.d("res", model.getData().getFKUserID() + "");

                roomId =  model.getData().getRoomID();
                broadcastId =  model.getData().getBCastID();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Leaves the current channel and disconnects NodeManager only when the target room is
     * non-empty and differs from the session's current room. With current room "12" and target
     * "34" both are torn down; with target "12" the existing connection is kept. The live room is
     * started for result with request code 10.
     */
    public final void launchActivity() {
        try {
            if (!roomId.equalsIgnoreCase("") && !session.getCurrentRoomId().equals(roomId)) {
                liveManager.leaveChannel();
                NodeManager.getInstance().disconnect();
            }
            Intent intent = new Intent(this, PartyLiveActivity.class);
            intent.putExtra("ownerUID", "100");
            intent.putExtra("bcid", broadcastId);
            intent.putExtra("roomid", roomId);
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            Log.d("UserProfileActivity", "launchActivity: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.follow_iv:
                // referId is set only by onProfileLoaded, so taps before the profile arrives are
                // ignored. followState tells the loader which action to perform.
                if (referId != null && !referId.isEmpty()) {
                    loader.followUnfollow(this, session.getUserId(), userId, followState);
                }
                break;

            case R.id.message_iv:

                try {
                    // Non-friends get no feedback; the tap is silently ignored.
                    if (isFriend) {
                        Intent chatIntent = new Intent(this, PrivateChatActivity.class);
                        chatIntent.putExtra("referid", referId);
                        chatIntent.putExtra("name", userName);
                        chatIntent.putExtra("image", userImage);
                        startActivity(chatIntent);
                    }
                } catch (Exception e) {
                    Log.d("UserProfileActivity", "onClick: " + e.getMessage());
                }

                break;

            case R.id.family_card:
                Intent familyIntent = new Intent(this, FamilyDetailActivity.class);
                // The profile user's referId is sent under the "userid" key, together with the
                // agency id from the profile.
                familyIntent.putExtra("userid", referId);
                familyIntent.putExtra("agencyID", agencyId);
                startActivity(familyIntent);
                break;

            case R.id.roomin_iv:
                try {
                    // The room's kick/block list is checked before entering (onRoomUserTyping).
                    loader.fetchRoomUsers(this, roomId);
                } catch (Exception e) {
                    Log.d("UserProfileActivity", "onClick: " + e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onGiftReceived(ReceivedGiftModel model) {
        try {
            // The adapter is built only once, from the first non-empty list; later calls reattach
            // the same adapter.
            if (model.isResult() && model.getData().size() > 0) {
                if (giftAdapter == null)
                    giftAdapter = new ReceivedGiftAdapter(this, model.getData());
                noGiftLl.setVisibility(View.GONE);
                giftRecycler.setVisibility(View.VISIBLE);
                giftRecycler.setAdapter(giftAdapter);
            } else {
                noGiftLl.setVisibility(View.VISIBLE);
                giftRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.d("UserProfileActivity", "responseCallback: " + e.getMessage());
        }

        // The profile is requested after the gift result is handled, whether the list was empty or
        // the handling threw.
        String sessionUserId = session.getUserId();
        session.getToken();
        loader.fetchProfile(this, userId, sessionUserId);
    }

    @Override
    public void onProfileLoaded(ProfileDataResponse model) {
        try {
            if (model.isResult()) {
                userImage = model.getData().getUImage();
                // The same image is loaded twice: sharp into the circle view, and blurred through
                // Picasso's BlurTransformation (radius 8, sampling 6) into the background.
                if (userImage != null && !userImage.isEmpty()) {
                    Glide.with(this).load(model.getData().getUImage()).into(profileCiv);

                    RequestCreator request = Picasso.get().load(model.getData().getUImage());
                    request.transform(new BlurTransformation(this, 8, 6));
                    request.into(blurIv, null);
                }

                userName = model.getData().getUName();
                usernameTv.setText(userName);
                if (model.getData().getVipColor() != null && !model.getData().getVipColor().isEmpty())
                    usernameTv.setTextColor(Color.parseColor(model.getData().getVipColor().trim()));
                referId = String.valueOf(model.getData().getFKUserID());
                agencyId = String.valueOf(model.getData().getAgencyID());
                idTv.setText("ID :" + model.getData().getId());
                countryTv.setText(model.getData().getCountry());
                followingTv.setText("" + model.getData().getUFollowingCount());
                followersTv.setText("" + model.getData().getUFollowersCount());
                // The age counts whole years only. A dob like "X-08-20T00:00:00" is cut at "T" and
                // then at "-" to give birth year X, and the age is currentYear minus X, ignoring
                // month and day.
                String dob = model.getData().getDob().split("T")[0];
                int birth = Integer.parseInt(dob.split("-")[0].trim());
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                ageTv.setText("" + (currentYear - birth));
                wealthTv.setText(AppUtils.getRankForScore(model.getData().getUStarCount()));
                charmingTv.setText(AppUtils.getLevelForAmount(model.getData().getUCharmingLevel()));

                // Both flags "y" means friends: exchange icon and state "2". Followed only gives
                // the check icon and "2". IsFollowedByRefID "n" gives the follow icon and "1". Any
                // other value leaves followState and the icon unchanged.
                if (model.getData().getIsRefIDFollowing().equalsIgnoreCase("y")
                        && model.getData().getIsFollowedByRefID().equalsIgnoreCase("y")) {
                    follow_iv.setImageResource(R.drawable.ic_exchange);
                    followState = "2";
                    isFriend = true;
                } else if (model.getData().getIsFollowedByRefID().equalsIgnoreCase("y")) {
                    follow_iv.setImageResource(R.drawable.ic_check);
                    followState = "2";
                } else if (model.getData().getIsFollowedByRefID().equalsIgnoreCase("n")) {
                    follow_iv.setImageResource(R.drawable.ic_followings);
                    followState = "1";
                }
                refFollowing = model.getData().getIsRefIDFollowing().equalsIgnoreCase("y");

                // The family section appears only for a non-empty agency id whose type is exactly
                // "Paid". A null agency type throws here and ends the update through the catch.
                if (model.getData().getAgencyID() != null && !model.getData().getAgencyID().isEmpty() && model.getData().getAgencyType().equals("Paid")) {
                    familyLl.setVisibility(View.VISIBLE);
                    familyNameTv.setText(model.getData().getAgencyName());
                    familyIdTv.setText("ID : " + model.getData().getAgencyID());
                    // Short ids are zero-padded to three digits, so "7" becomes "007" and "42"
                    // becomes "042"; longer ids keep the text set just above.
                    if (model.getData().getAgencyID().length() == 1)
                        familyIdTv.setText("ID : 00" + model.getData().getAgencyID());
                    else if (model.getData().getAgencyID().length() == 2)
                        familyIdTv.setText("ID : 0" + model.getData().getAgencyID());
                    Glide.with(familyIv).load(model.getData().getFamilyURL()).into(familyIv);
                } else {
                    familyLl.setVisibility(View.GONE);
                }

                // Only the first tag of type "1" is used: its image replaces the ID label. Any
                // later tags of that type are ignored.
                for (int a = 0; a < model.getData().getTags().size(); a++) {
                    if (model.getData().getTags().get(a).getTagType().equals("1")) {
                        Glide.with(this).load(model.getData().getTags().get(a).getTagURL()).into(vipIdIv);
                        vipIdIv.setVisibility(View.VISIBLE);
                        idLabelTv.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("UserProfileActivity", "profileResponse: " + e.getMessage());
        }
    }

    /**
     * Required by PasswordCheckListener; the result is not used on this screen.
     */
    @Override
    public void onPasswordChecked(PasswordCheckResponse model) {
    }

    @Override
    public void onFollowChanged(FollowUnfollowModel model) {
        try {
            if (model.isResult()) {
                // On success the state flips. From "1" it becomes followed ("2"), shown as friends
                // (exchange icon) when refFollowing is set or as followed (check icon) otherwise.
                // From "2" it goes back to "1" and the pair is no longer friends.
                if (followState.equalsIgnoreCase("1")) {
                    if (refFollowing) {
                        follow_iv.setImageResource(R.drawable.ic_exchange);
                        isFriend = true;
                    } else {
                        isFriend = false;
                        follow_iv.setImageResource(R.drawable.ic_check);
                    }
                    followState = "2";
                } else {
                    followState = "1";
                    isFriend = false;
                    follow_iv.setImageResource(R.drawable.ic_followings);
                }
            } else {
                // A failed change keeps followState and shows it again: "2" as followed (friends
                // when followed back), anything else as not followed.
                if (followState.equalsIgnoreCase("2")) {
                    follow_iv.setImageResource(R.drawable.ic_followings_gray);
                    followState = "2";
                    if (refFollowing) {
                        follow_iv.setImageResource(R.drawable.ic_friends);
                        isFriend = true;
                    } else {
                        isFriend = false;
                        follow_iv.setImageResource(R.drawable.ic_followings_gray);
                    }
                } else {
                    followState = "1";
                    isFriend = false;
                    follow_iv.setImageResource(R.drawable.ic_followings);
                }
            }
        } catch (Exception e) {
            Log.d("UserProfileActivity", "followResponse: " + e.getMessage());
        }
    }
}
