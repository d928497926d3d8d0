package com.cynonia.live.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.SendNotification.Client;
import com.cynonia.live.SendNotification.NotificationSender;
import com.cynonia.live.adapters.MessageListAdapter;
import com.cynonia.live.adapters.SeatGridAdapter;
import com.cynonia.live.helpers.MusicService;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.manager.RtcManager;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.Card;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.Constant;
import com.cynonia.live.models.Data;
import com.cynonia.live.models.FollowUnfollowModel;
import com.cynonia.live.models.GameInfoModel;
import com.cynonia.live.models.Message;
import com.cynonia.live.models.MyResponse;
import com.cynonia.live.models.RankModel;
import com.cynonia.live.models.Seat;
import com.cynonia.live.models.StoreProducts;
import com.cynonia.live.models.UserTypeModel;
import com.cynonia.live.models.WalletModel;
import com.cynonia.live.models.password_model.PasswordCheckResponse;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;
import com.cynonia.live.widget.SpreadView;

import app.listeners.PartyLiveSpacingDecoration;
import app.listeners.PartyLiveVisibilityRunnable;
import app.listeners.PartyLiveBannerRunnable;
import app.listeners.PartyLiveGridDecoration;
import app.listeners.PartySeatSelectListener;
import app.listeners.PartyLiveCallback;
import app.listeners.PartyLiveSeatListener;
import app.listeners.PartyLiveVolumeListener;
import app.listeners.PartyLiveLayoutListener;
import app.listeners.PartyLiveMessageListener;
import app.listeners.PartyLivePrivateChatListener;
import app.adapter.ChatOptionAdapter;
import app.adapter.OnlineUserAdapter;
import app.adapter.ChatUserAdapter;
import app.adapter.SeatedAdapter;
import app.adapter.MainTabsAdapter;
import app.adapter.SeatOptionAdapter;
import app.adapter.MessageUserAdapter;
import app.adapter.SeatOptionAdapter2;
import app.adapter.EmojiAdapter;
import app.adapter.RecommendedPagerAdapter;
import app.adapter.FansRankPagerAdapter;
import app.fragments.FreeThemeFragment;
import app.fragments.MineThemeFragment;
import app.fragments.FreeThemeFragment2;
import app.fragments.GiftFragment;
import app.api.requests.AdminStatusCallback;
import app.api.requests.PermissionActivity;
import app.api.requests.TeenPattiResultCallback;
import app.api.requests.RoomInfoCallback;
import app.api.requests.PasswordCheckCallback;
import app.api.requests.RoomCreationErrorListener;
import app.api.requests.RoomCreateListener;
import app.api.requests.ApiClient;
import app.api.requests.AppUtils;
import app.api.requests.BetCallback;
import app.api.requests.FcmApi;
import app.api.requests.GameInfoCallback;
import app.api.requests.BannedStatusCallback;
import app.callbacks.RankListener;
import app.callbacks.BannedStatusView;
import app.callbacks.RoomInfoView;
import app.callbacks.BetView;
import app.callbacks.RoomPasswordView;
import app.callbacks.StoreProductsListener;
import app.callbacks.TeenPattiResultView;
import app.callbacks.FollowListener;
import app.callbacks.UserTypeListener;
import app.callbacks.WalletListener;
import app.callbacks.PasswordCheckListener;
import app.callbacks.ProfileDataListener;
import app.callbacks.JsonErrorListener;
import app.callbacks.AdminView;
import app.callbacks.GameInfoListener;
import app.rtm.ActivityRef;
import app.rtm.LocalAttributeCallback;
import app.rtm.LoginCallback;
import app.rtm.PartyChannelController;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.RtcEngine;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.RtmClient;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity implements every listener, view and adapter-host interface itself, so it can pass
 * `this` as the callback target to the loader, the Retrofit callbacks, the theme and gift
 * fragments and the seat and message adapters. Those responses then write into the shared public
 * fields declared below.
 */
public class PartyLiveActivity extends PermissionActivity implements ActivityRef, MessageListAdapter.MessageHost, SeatGridAdapter.SeatListener, View.OnClickListener,RoomInfoView, BannedStatusView, StoreProductsListener, RoomPasswordView, ProfileDataListener, WalletListener, RankListener, FollowListener, JsonErrorListener, GiftFragment.GiftListener, AdminView, UserTypeListener, FreeThemeFragment.ThemeListener,FreeThemeFragment2.ThemeChangeListener, MineThemeFragment.ThemeChangeListener, GameInfoListener,BetView, TeenPattiResultView, PasswordCheckListener {
    /**
     * Static, so it always refers to the view of the most recently created instance; onRestart
     * writes the saved current song name into it.
     */
    public static TextView songNameView;
    /**
     * Static and overwritten by each new instance in onCreate from the "roomid" extra. Gift
     * handling compares it with currentRoomId to tell a gift in this room from a gift in another
     * room, and the admin, kick and block requests send it as the room.
     */
    public static String roomId = "";
    /**
     * Static copy of the controller's RTC manager. It is assigned in initRoomController only on
     * the path where both permissions were already granted, so it stays null when the join is
     * deferred.
     */
    public static RtcManager rtcManager;

    public ImageView micIcon, menuIcon, cdIcon, slideLeftIcon, musicListIcon, pauseIcon, stopIcon, nextIcon, giftIcon, roomIcon, sendMsgIcon, volumeIcon, musicBgIcon, lockIcon, giftThumbIcon, gameBtnIcon, followIcon, roomFollowIcon, gameInfoIcon, gameCloseIcon;
    public ImageView cardA1, cardA2, cardA3, cardB1, cardB2, cardB3, cardC1, cardC2, cardC3;
    public ImageView chairAIcon, chairBIcon, chairCIcon, closeTeenPattiIcon, userCardBgIcon, bgIcon, chatIcon;
    public CircleImageView ownerAvatar, seatUserAvatar, gifterAvatar, entryAvatar;
    public TextView titleView, roomNameView, roomIdView, ownerNameView, viewerCountView, leaveMicTextView, seatUsernameView, uniqueIdView, followTextView, totalCoinView, wealthView, charmView, ageView, sendGiftView, balanceView, receiverNameView, gifterNameView, gifterWealthView, entryNameView, gameTimerView;
    public TextView coin50View, coin100View, coin1000View, coin10000View, myBetAView, myBetBView, myBetCView, coinBalanceView, winnerMarkA, winnerMarkB, winnerMarkC;
    public RelativeLayout chatPanel, emojiPanel, optionPanel, micPanel, audioBarPanel, mainUserPanel, volumePanel, gifterPanel, gameViewPanel, teenPattiViewPanel, cardsViewA, cardsViewB, cardsViewC;
    public LinearLayout mainPanel, themePanel, giftPanel, emojiListPanel, onlineUserPanel, fansPanel, fanButtonPanel, liveUserPanel, closeLivePanel, messageListPanel, muteButtonPanel, unmutePanel, adminPanel, blockPanel, kickPanel, messagePanel, followPanel, entryPanel, teenPattiPanel;
    public RecyclerView chatRecycler, chatOptionRecycler, seatedUserRecycler, seatAdminRecycler, menuRecycler, liveUserRecycler, messageRecycler, emojiRecycler, messageRecycler2;
    public SeekBar volumeSeekBar;
    public SeatOptionAdapter2 seatOptionAdapter = null;
    public SeatOptionAdapter menuAdapter = null;
    public ChatOptionAdapter chatOptionAdapter = null;
    public MessageUserAdapter inboxAdapter = null;
    public OnlineUserAdapter onlineUserAdapter = null;
    public ChatUserAdapter contactAdapter = null;
    public EmojiAdapter storeAdapter = null;
    public RecommendedPagerAdapter giftPagerAdapter = null;
    public EditText messageInput,pinDigit1,pinDigit2,pinDigit3,pinDigit4,pinDigit5,pinDigit6;
    public Button viewButton, reportButton, okMicButton, cancelMicButton, giveMicButton, cancelAlertButton, confirmAlertButton, dropMicButton;
    public Dialog chatMenuDialog, seatAdminDialog, leaveMicDialog, inviteMicDialog, menuDialog, removePassDialog, passwordDialog;
    public TabLayout themeTabLayout, fanTabLayout;
    public ViewPager themeViewPager, fanViewPager;
    public MainTabsAdapter themeAdapter;
    public FansRankPagerAdapter fanAdapter;
    public SeatedAdapter giftListAdapter;
    public InputMethodManager inputMethodManager = null;
    public MediaPlayer giftSoundPlayer = null;
    public TabLayout giftTypeTabLayout;
    public ViewPager giftTypeViewPager;
    public LottieAnimationView ownerAnim, previewAnim, emoji0Animation, entryAnim, profileFrameAnim;
    public BottomSheetDialog userDetailsSheet;
    /**
     * Filled from the extras of a "gift" broadcast. currentRoomId is the room the gift was sent
     * in, and it becomes the destination when the user taps the gift banner and passes the
     * password check.
     */
    public String giftTitle, giftMessage, giftSenderName, giftImageUrl, giftReceiver, currentRoomId;
    /**
     * Comma-separated recipient ids built by the send-gift branch of onClick. onJsonError reads it
     * once the purchase succeeds and clears it after the gift event and notification go out.
     */
    public String giftUserIds = "";
    public String typedMessage = "";
    public String musicState = "";
    /**
     * Holds "yes" while an overlay panel is open and "" otherwise. onBackPressed reads it to
     * decide between closing panels and leaving the room, and hideAllPanels resets it.
     */
    public String panelState = "";
    public String ownerUid = "";
    public String roomName = "";
    public String ownerName = "";
    public String roomAnnouncement = "";
    public String roomImage = "";
    public String roomType = "";
    public String countryCode = "";
    public String roomCountry = "";
    public String broadcastId = "";
    public String ownerIdFromPush = "";
    public String broadcastIdFromPush = "";
    public String ownerImage = "";
    public String giftSenderId = "";
    public String selectedGiftName = "";
    /**
     * Set by onProfileLoaded from the fetched profile. Every action in the user details sheet
     * (view, message, follow, mute, unmute, give or drop mic, kick, block, admin) acts on this id
     * and the name and image next to it.
     */
    public String targetUserId = "";
    public String targetUserName = "";
    public String targetUserImage = "";
    /**
     * "1" means the shown user is not followed yet and "2" means followed or friend, as set by
     * onProfileLoaded. It is passed unchanged to followUnfollow and read again by onFollowChanged
     * to pick the icon.
     */
    public String followState = "";
    /**
     * onRankLoaded sums coin totals only while this is "2"; with any other value it skips straight
     * to the admin-status check.
     */
    public String rankType = "2";
    public String giftId = "";
    public String giftPrice = "";
    /**
     * Coin balance as a string from onWalletLoaded. Betting and gift checks parse it with
     * Integer.parseInt, so while it is still "" those checks throw and the surrounding handlers
     * catch the exception.
     */
    public String walletBalance = "";
    public String ownerUniqueId = "";
    /**
     * Records which admin request is in flight ("admin", "kick" or "block"). onUserTypeLoaded
     * switches on it to pick the toast and peer message, because the user-type response itself
     * does not say which action it answers.
     */
    public String pendingAction = "";
    public String roomPasswordCache = "";
    public String giftImageName = "";
    public String gameId = "";
    public String roomPasswordValue;
    public StringBuffer userIdsBuffer = new StringBuffer();
    public int totalRankCoins = 0;
    /**
     * Coin chip value chosen for the next bet (50, 100, 1000 or 10000). It stays 0 until a chip is
     * tapped, and setCoinOnCard refuses bets while it is 0.
     */
    public int selectedCoinValue = 0;
    /**
     * betTotalA to betTotalC are this round's stakes per chair. They are sent to the server when
     * the timer reaches 21 and reset to 0 in the countdown's onFinish.
     */
    public int betTotalA = 0;
    public int betTotalB = 0;
    public int betTotalC = 0;
    public int roundBetCount;
    public int totalCount;
    public int betTotalAColor;
    public int totalCoinWon;
    /**
     * Delay in milliseconds before the first ban-status poll and between later polls of the
     * repeating refreshTask started in onResume.
     */
    public int autoRefreshDelay = 10000;
    public int pendingSeat = -1;
    /**
     * Full length of one betting round in milliseconds. onGameInfoLoaded resets it to 30000 and
     * subtracts the seconds the server says have already elapsed.
     */
    public int gameDurationMs = 30000;
    /**
     * Seconds elapsed in the current round. It starts from the server timer and gains one per
     * countdown tick; bets are accepted only up to 20.
     */
    public int gameTimerSeconds = 0;
    public double bucketATotal = 0.0;
    public double bucketBTotal = 0.0;
    public double bucketCTotal = 0.0;
    public List<Card> winningHands;
    public List<Card> losingHands;
    public Card winningHand, losingHand, otherLosingHand;
    public int winningHandIndex, losingHandIndex, otherLosingHandIndex;
    public boolean canPlayMusic = false;
    /**
     * Inbox rows shown in messageRecycler. onCreate fills it with three fixed rows only when it is
     * empty.
     */
    public List<Map<String, String>> messageEntries = new LinkedList<>();
    public Map<String, String> userInfo = new HashMap<>();
    public List<Map<String, String>> contactList = new LinkedList<>();
    public List<Map<String, String>> giftRecipients = new LinkedList<>();
    public List<Map<String, String>> seatOptions = new LinkedList<>();
    public List<Map<String, String>> chatOptions = new LinkedList<>();
    public List<Map<String, String>> seatMenuItems = new LinkedList<>();
    public List<StoreProducts.DataBean> giftStoreProducts = new LinkedList<>();
    public Animation slideAnimation;
    public LottieTask<LottieComposition> seatAnimTask, giftAnimTask, entryAnimTask, luckyAnimTask, crownAnimTask;
    /**
     * Created during construction with no looper argument, so it posts to the thread that built
     * the activity. The delayed room-info fetch, banner hiding, music-bar hiding and ban polling
     * all run through it.
     */
    public Handler handler = new Handler();
    /**
     * handlerTask keeps only the most recently posted one-shot task (first room fetch, banner,
     * music bar). refreshTask is the repeating ban poll, and onPause removes it by this reference.
     */
    public Runnable handlerTask, refreshTask;
    public SeatGridAdapter seatGridAdapter;
    public RecyclerView seatGridRecycler;
    public ChannelData channelData;
    /**
     * Shared channel controller from PartyChannelController.getInstance. It is set to null before
     * moving to another room so this instance stops using it.
     */
    public PartyChannelController roomController;
    public MessageListAdapter messageAdapter;
    /**
     * Copy of roomId taken in onCreate; initRoomController passes it to LocalAttributeCallback as
     * the channel to join.
     */
    public String roomIdSnapshot;
    public boolean volumeMuted;
    public FcmApi fcmApi;
    public BroadcastReceiver giftReceiverHandler;
    public Data pendingData;
    /**
     * One reused map. updateMuteStatus sets status "false" and emoji "" on it so the seat grid
     * clears the emoji shown on the affected seat.
     */
    public Map<String, String> emojiStatus = new HashMap<>();
    public Random random = new Random();
    public CountDownTimer gameCountDown;
    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView so the view
     * exists.
     */
    @BindView(R.id.view_anim)
    public SpreadView view_anim;
    public boolean isLive;
    public int banId;

    /**
     * Static helper that requests room info for the current user and this broadcast id.
     * RoomInfoCallback delivers the result back to the activity through its RoomInfoView role.
     * onCreate first calls it 400 ms after start.
     */
    public static void fetchRoomInfo(PartyLiveActivity activity) {
        ApiClient.getApi().getUserRoomInfo(activity.session.getUserId(), activity.broadcastId).enqueue(new RoomInfoCallback(activity.loader, activity));
    }

    /**
     * Shows the gift banner: slides gifterPanel in, fills the sender and receiver names and the
     * sender avatar from the message, and shows the gift thumbnail only when the content URL is
     * non-empty. PartyLiveBannerRunnable is posted 3000 ms later and stored in handlerTask,
     * replacing any earlier reference there. Failures, such as views not yet bound, are only
     * logged.
     */
    public static void showGiftAnimation(PartyLiveActivity activity, Message message) {
        try {
            activity.gifterPanel.setVisibility(View.VISIBLE);
            Animation animation = activity.slideAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.left_to_right);
            activity.gifterPanel.startAnimation(animation);
            activity.gifterNameView.setText(message.getName());
            activity.receiverNameView.setText(message.getToName());
            Glide.with(activity.getApplicationContext()).load(message.getImage()).into(activity.gifterAvatar);
            if (message.getContent() != null && !message.getContent().isEmpty()) {
                activity.giftThumbIcon.setVisibility(View.VISIBLE);
                Glide.with(activity.getApplicationContext()).load(message.getContent()).into(activity.giftThumbIcon);
            } else {
                activity.giftThumbIcon.setVisibility(View.GONE);
            }
            activity.handler.postDelayed(activity.handlerTask = new PartyLiveBannerRunnable(activity), 3000);
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "showGiftView: " + ex.getLocalizedMessage());
        }
    }


    /**
     * Static entry point for code that holds the activity reference; it just runs leaveRoom.
     */
    public static void exitRoomFromStatic(PartyLiveActivity activity) {
        activity.leaveRoom();
    }

    /**
     * This and the two theme callbacks below all do the same thing, each for a different theme
     * fragment: parse the URL and load it into the room background with Glide. A bad URL is only
     * logged.
     */
    @Override
    public void onThemeChanged2(String url) {
        try {
            Uri uri = Uri.parse(url);
            Glide.with(getApplicationContext()).load(uri).into(bgIcon);
        } catch (Exception e) {
            Log.d("PartyLiveActivity", "setPaidTheme: " + e.getLocalizedMessage());
        }
    }

    /**
     * Runs after a kick, block or admin request and acts only when the server result is true. Kick
     * and block both send the same "kick" peer message to targetUserId, so the target's client
     * cannot tell them apart; admin only shows a toast. Any other pendingAction value does
     * nothing.
     */
    @Override
    public void onUserTypeLoaded(UserTypeModel model) {
        try {
            if (model.isResult()) {
                switch (pendingAction) {
                    case "admin":
                        showToast(targetUserName + " is now admin");
                        break;
                    case "kick":
                        showToast(targetUserName + " is Kicked");
                        this.roomController.sendPeerMessage(this.targetUserId, "kick", "kick", null);
                        break;
                    case "block":
                        showToast(targetUserName + " is Blocked");
                        this.roomController.sendPeerMessage(this.targetUserId, "kick", "kick", null);
                        break;
                }
            }
        } catch (Exception e) {
            Log.d("PartyLiveActivity", "userTypeResponse: " + e.getLocalizedMessage());
        }
    }

    /**
     * Closes the game chooser, online users, gift, fans, theme, message and emoji panels, clears
     * panelState and hides the keyboard. It is used by back, the close strip, and taps on the main
     * area and chat list. It does not hide the teen patti view or the chat input panel.
     */
    public final void hideAllPanels() {
        panelState = "";
        gameViewPanel.setVisibility(View.GONE);
        liveUserPanel.setVisibility(View.GONE);
        giftPanel.setVisibility(View.GONE);
        fansPanel.setVisibility(View.GONE);
        themePanel.setVisibility(View.GONE);
        messageListPanel.setVisibility(View.GONE);
        emojiListPanel.setVisibility(View.GONE);
        // Needs inputMethodManager, which onCreate sets only after the views are built; a call
        // before that throws.
        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    }

    @Override
    public void onThemeChanged(String url) {
        try {
            Uri uri = Uri.parse(url);
            Glide.with(getApplicationContext()).load(uri).into(bgIcon);
        } catch (Exception e) {
            Log.d("PartyLiveActivity", "setMineTheme: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onThemeSelected(String url) {
        try {
            Uri uri = Uri.parse(url);
            Glide.with(getApplicationContext()).load(uri).into(bgIcon);
        } catch (Exception e) {
            Log.d("PartyLiveActivity", "setFreeTheme: " + e.getLocalizedMessage());
        }
    }

    /**
     * Sends a gift push to the FCM "news" topic through the Retrofit FCM client. Devices
     * subscribed to that topic receive it, this one included, since onCreate subscribes to "news".
     * On HTTP 200 it clears the message input and refetches the wallet so the balance shows the
     * coins just spent. Other status codes are ignored, and failures are only logged.
     */
    public void sendNotification(Data data) {
        try {
            String sendTo = "/topics/news";
            NotificationSender notificationSender = new NotificationSender(data, sendTo);
            fcmApi.sendNotification(notificationSender)
                    .enqueue(new Callback<MyResponse>() {
                        @Override
                        public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                            if (response.code() == 200) {
                                messageInput.setText("");
                                loader.fetchWallet(PartyLiveActivity.this, PartyLiveActivity.this.session.getUserId());
                            }
                        }

                        @Override
                        public void onFailure(Call<MyResponse> call, Throwable t) {
                            Log.d("PartyLiveActivity", "onFailure: " + t.getLocalizedMessage());
                        }
                    });
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "sendNotifications: " + ex.getLocalizedMessage());
        }
    }


    /**
     * Stores the gift picked in the gift fragment for the next send. The image name drops ".jpg"
     * and surrounding spaces, so "rose.jpg " becomes "rose"; a null or empty URL gives "". The
     * category argument is not kept.
     */
    @Override
    public void onGiftSelected(String senderId, String id, String title, String price, String category, String imageUrl) {
        try {
            giftId = id;
            giftPrice = price;
            giftSenderId = senderId;
            if (imageUrl == null || imageUrl.isEmpty()) {
                giftImageName = "";
            } else {
                giftImageName = imageUrl.replace(".jpg", "").trim();
            }
        } catch (Exception e) {
            Log.d("PartyLiveActivity", "someEvent: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fills the emoji list from store products. An empty data list keeps the products loaded
     * earlier. The adapter is created once around the list held at that moment and is then rebound
     * to the recycler on each call. A false result leaves everything as it was.
     */
    @Override
    public void onStoreProductsLoaded(StoreProducts products) {
        try {
            if (products.isResult()) {
                panelState = "yes";
                if (products.getData().size() > 0) {
                    giftStoreProducts = products.getData();
                }
                if (storeAdapter == null) {
                    storeAdapter = new EmojiAdapter(this, giftStoreProducts, new PartyLiveCallback(this));
                }
                emojiRecycler.setAdapter(storeAdapter);
            }
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "storeProductResponse: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Places one coin on chair "a", "b" or "c". The checks run in order: the round is past second
     * 20, then no coin is picked, then the balance is too small. The coin is taken from the local
     * balance at once, while the server sees only the per-chair totals sent at second 21. Example:
     * balance "500", coin 100, chair "a" gives balance "400" and betTotalA up by 100.
     */
    public final void setCoinOnCard(String type) {
        try {
            if (gameTimerSeconds > 20) {
                showToast("Please wait for the new game");
            } else if (selectedCoinValue == 0) {
                showToast("Select coin first");
            } else {
                if (Integer.parseInt(walletBalance) < selectedCoinValue) {
                    showToast("Insufficient balance");
                } else {
                    walletBalance = String.valueOf(Integer.parseInt(walletBalance) - selectedCoinValue);
                    coinBalanceView.setText(walletBalance);
                    switch (type) {
                        case "a":
                            betTotalA = betTotalA + selectedCoinValue;
                            myBetAView.setText(String.valueOf(betTotalA));
                            break;
                        case "b":
                            betTotalB = betTotalB + selectedCoinValue;
                            myBetBView.setText(String.valueOf(betTotalB));
                            break;
                        case "c":
                            betTotalC = betTotalC + selectedCoinValue;
                            myBetCView.setText(String.valueOf(betTotalC));
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("PartyLiveActivity", "setCoinOnCard: " + e.getLocalizedMessage());
        }
    }

    /**
     * Takes a View parameter so it matches the click-handler signature. It opens the message list
     * and marks a panel as open.
     */
    public void showMessageList(View v) {
        try {
            messageListPanel.setVisibility(View.VISIBLE);
            panelState = "yes";
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "showMessageList: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Counterpart of showMessageList; it closes only this panel and clears panelState.
     */
    public void hideMessageListView(View v) {
        messageListPanel.setVisibility(View.GONE);
        panelState = "";
    }

    /**
     * Builds the seat admin menu: the first row toggles the seat's state ("Open" for a closed
     * seat, "Close" for an open or null seat), the second is "Cancel". It clears and refills
     * seatOptions rather than making a new adapter, because seatOptionAdapter was bound to this
     * same list in onCreate. Any exception, such as the dialog not being built, is swallowed.
     */
    public final void showSeatOptions(Seat seat) {
        try {
            seatOptions.clear();
            Map<String, String> seatItem = new HashMap<>();
            if (seat == null) {
                seatItem.put("name", "Close");
            } else if (seat.isClosed()) {
                seatItem.put("name", "Open");
            } else if (!seat.isClosed()) {
                seatItem.put("name", "Close");
            }
            seatOptions.add(seatItem);

            seatItem = new HashMap<>();
            seatItem.put("name", "Cancel");
            seatOptions.add(seatItem);
            seatOptionAdapter.notifyDataSetChanged();
            seatAdminDialog.show();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_live);
        ButterKnife.bind(this);
        AppUtils.setNavigationBarBlack(this);
        // The extras are optional. Without them ownerUid and broadcastId keep "" and roomId keeps
        // its previous static value. With them, the room and broadcast ids are also saved to
        // preferences under "currentroomid" and "bcid".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.ownerUid = extras.getString("ownerUID");
            this.broadcastId = extras.getString("bcid");
            roomId = extras.getString("roomid");
            Log.d("PartyLiveActivity", "onCreate: " + roomId + " " + this.broadcastId);
            this.roomIdSnapshot = roomId;
            this.session.setCurrentUserId(this.ownerUid);
            this.session.prefs.edit().putString("currentroomid", roomId).apply();
            this.session.prefs.edit().putString("bcid", this.broadcastId).apply();
        }
        // Loads this user's record from the local helper store and copies it into the static
        // Constant fields. Later channel calls such as switchToBroadcaster read those fields. A
        // non-numeric user id makes parseInt throw out of onCreate.
        userInfo = helper.getUser(this.session.getUserId());
        contactList.addAll(helper.getChatUsers());
        Constant.sName = this.userInfo.get("name");
        Constant.sImage = this.userInfo.get("image");
        Constant.sUserId = Integer.parseInt(this.session.getUserId().trim());
        Constant.star = this.userInfo.get("star");
        Constant.diamond = this.userInfo.get("diamond");
        Constant.frame = this.session.prefs.getString("frame", "");
        Constant.entry = this.session.prefs.getString("entry", "");
        Constant.tagImage = this.userInfo.get("agencyTag");
        // Reads MainActivity.profileData, which must already be loaded. Among the tags, the last
        // one with type "2" wins as the second tag image.
        Constant.msg_frame = MainActivity.profileData.getVipColor();
        for (int i = 0; i < MainActivity.profileData.getTags().size(); i++) {
            if (MainActivity.profileData.getTags().get(i).getTagType().equals("2")) {
                Constant.tagImage2 = MainActivity.profileData.getTags().get(i).getTagURL();
            }
        }
        // Subscribing to "news" lets this device receive the gift pushes that sendNotification
        // posts to the same topic. The FCM Retrofit client is built here once for that use.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        this.fcmApi = Client.getClient("https://fcm.googleapis.com/").create(FcmApi.class);
        // Clears giftId so the send-gift checks report "Select gift" until onGiftSelected runs.
        giftId = "";
        seatGridRecycler = findViewById(R.id.rv_seat_grid);
        gameCloseIcon = findViewById(R.id.game_close_iv);
        gameInfoIcon = findViewById(R.id.game_info_iv);
        closeTeenPattiIcon = findViewById(R.id.close_teen_patti);
        closeTeenPattiIcon.setOnClickListener(this);
        gameViewPanel = findViewById(R.id.games_view_rl);
        teenPattiPanel = findViewById(R.id.teen_patti_ll);
        teenPattiPanel.setOnClickListener(this);
        teenPattiViewPanel = findViewById(R.id.teen_patti_view_rl);
        chairAIcon = findViewById(R.id.chair_a_iv);
        chairBIcon = findViewById(R.id.chair_b_iv);
        chairCIcon = findViewById(R.id.chair_c_iv);
        chairAIcon.setOnClickListener(this);
        chairBIcon.setOnClickListener(this);
        chairCIcon.setOnClickListener(this);
        coin50View = findViewById(R.id.coin_50_tv);
        coin100View = findViewById(R.id.coin_100_tv);
        coin1000View = findViewById(R.id.coin_1000_tv);
        coin10000View = findViewById(R.id.coin_10000_tv);
        coin50View.setOnClickListener(this);
        coin100View.setOnClickListener(this);
        coin1000View.setOnClickListener(this);
        coin10000View.setOnClickListener(this);
        cardsViewA = findViewById(R.id.card_a_rl);
        cardsViewB = findViewById(R.id.card_b_rl);
        cardsViewC = findViewById(R.id.card_c_rl);
        winnerMarkA = findViewById(R.id.win_a_tv);
        winnerMarkB = findViewById(R.id.win_b_tv);
        winnerMarkC = findViewById(R.id.win_c_tv);
        myBetAView = findViewById(R.id.my_betA_tv);
        myBetBView = findViewById(R.id.my_betB_tv);
        myBetCView = findViewById(R.id.my_betC_tv);
        coinBalanceView = findViewById(R.id.coin_balance_tv);


        cardA1 = findViewById(R.id.card_a_1);
        cardA2 = findViewById(R.id.card_a_2);
        cardA3 = findViewById(R.id.card_a_3);
        cardB1 = findViewById(R.id.card_b_1);
        cardB2 = findViewById(R.id.card_b_2);
        cardB3 = findViewById(R.id.card_b_3);

        cardC1 = findViewById(R.id.card_c_1);
        cardC2 = findViewById(R.id.card_c_2);
        cardC3 = findViewById(R.id.card_c_3);
        gameTimerView = findViewById(R.id.game_timer_tv);
        gifterPanel = findViewById(R.id.gifter_rl);
        gifterAvatar = findViewById(R.id.gifter_civ);
        gifterNameView = findViewById(R.id.gifter_name_tv);
        gifterWealthView = findViewById(R.id.gifter_wealth_tv);
        receiverNameView = findViewById(R.id.receiver_name_tv);
        viewerCountView = findViewById(R.id.viewer_tv);
        bgIcon = findViewById(R.id.bg_iv);
        giftThumbIcon = findViewById(R.id.gift_thumb_iv);
        volumeIcon = findViewById(R.id.volume_iv);
        mainUserPanel = findViewById(R.id.main_user_rl);
        mainPanel = findViewById(R.id.main_ll);
        volumePanel = findViewById(R.id.volume_rl);
        lockIcon = findViewById(R.id.lock_iv);
        gameBtnIcon = findViewById(R.id.game_btn_iv);
        musicBgIcon = findViewById(R.id.music_bg_iv);
        emojiRecycler = findViewById(R.id.emoji_recycler);
        chatRecycler = findViewById(R.id.chat_recycler);

        // Seat grid with four columns and spacing 10. Change animations are turned off so seat
        // updates redraw in place without a cross-fade. Setup errors are ignored, which leaves the
        // grid without an adapter.
        try {
            this.seatGridRecycler.setHasFixedSize(true);
            RecyclerView.ItemAnimator itemAnimator = this.seatGridRecycler.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            this.seatGridAdapter = new SeatGridAdapter(this);
            this.seatGridAdapter.listener = this;
            this.seatGridRecycler.setAdapter(this.seatGridAdapter);
            this.seatGridAdapter.notifyDataSetChanged();
            this.seatGridRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            this.seatGridRecycler.addItemDecoration(new PartyLiveSpacingDecoration(this, 10));
        } catch (Exception ignored) {
        }

        // Chat adapter whose listener is this activity as MessageHost, so chat row taps can reach
        // onMessageItemClick.
        this.messageAdapter = new MessageListAdapter(this);
        this.messageAdapter.listener = this;
        this.chatRecycler.setAdapter(this.messageAdapter);
        this.chatRecycler.addItemDecoration(new PartyLiveGridDecoration(this, 5));

        messageRecycler = findViewById(R.id.message_recycler);
        messageRecycler2 = findViewById(R.id.message_recycler2);
        mainUserPanel.setOnClickListener(this);
        volumePanel.setOnClickListener(this);
        gifterPanel.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        gameBtnIcon.setOnClickListener(this);
        ownerAvatar = findViewById(R.id.owner_civ);
        previewAnim = findViewById(R.id.pre_view);
        roomNameView = findViewById(R.id.room_name_tv);
        ownerNameView = findViewById(R.id.owner_name_tv);
        roomIdView = findViewById(R.id.room_id_tv);
        balanceView = findViewById(R.id.balance_tv);
        roomIcon = findViewById(R.id.room_iv);
        roomFollowIcon = findViewById(R.id.follow_iv1);
        sendMsgIcon = findViewById(R.id.send_msg_iv);
        entryPanel = findViewById(R.id.entry_ll);
        entryAvatar = findViewById(R.id.entry_civ);
        entryNameView = findViewById(R.id.entry_name_tv);
        onlineUserPanel = findViewById(R.id.online_user_ll);
        liveUserPanel = findViewById(R.id.live_user_ll);
        messageListPanel = findViewById(R.id.message_list_ll);
        giftPanel = findViewById(R.id.gift_ll);
        emojiPanel = findViewById(R.id.emoji_rl);
        emojiListPanel = findViewById(R.id.emogies_ll);
        giftIcon = findViewById(R.id.gift_iv);
        audioBarPanel = findViewById(R.id.audio_bar_rl);
        cdIcon = findViewById(R.id.cd_iv);
        volumeSeekBar = findViewById(R.id.volume_seekbar);
        slideLeftIcon = findViewById(R.id.slide_music_bar_left_iv);
        musicListIcon = findViewById(R.id.list_iv);
        pauseIcon = findViewById(R.id.pause_iv);
        stopIcon = findViewById(R.id.stop_music_iv);
        songNameView = findViewById(R.id.song_name_tv);
        totalCoinView = findViewById(R.id.totalcoin_tv);
        sendGiftView = findViewById(R.id.send_gift_tv);
        sendGiftView.setOnClickListener(this);


        // Chat options dialog pinned to the bottom at full width. With bottom gravity, y = 180
        // moves the window 180 px up from the bottom edge. The recycler is filled later by
        // setChatOptionList.
        this.chatMenuDialog = new Dialog(this);
        this.chatMenuDialog.setContentView(R.layout.chat_menu_option);
        Objects.requireNonNull(this.chatMenuDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.chatMenuDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wmlp = this.chatMenuDialog.getWindow().getAttributes();
        wmlp.y = 180;
        this.chatMenuDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.chatMenuDialog.getWindow().setAttributes(wmlp);
        this.chatOptionRecycler = this.chatMenuDialog.findViewById(R.id.chat_option_recycler);
        // Builds the user details bottom sheet once and routes each of its actions to onClick. If
        // any view is missing, the exception is swallowed and the fields after it stay null.
        try {
            View bottomSheetView = getLayoutInflater().inflate(R.layout.user_details_sheet, null);
            this.userDetailsSheet = new BottomSheetDialog(this, R.style.BottomSheetTrans);
            this.userDetailsSheet.setContentView(bottomSheetView);
            this.userCardBgIcon = this.userDetailsSheet.findViewById(R.id.user_card_bg_iv);
            this.viewButton = this.userDetailsSheet.findViewById(R.id.view_btn);
            this.giveMicButton = this.userDetailsSheet.findViewById(R.id.give_mic_btn);
            this.dropMicButton = this.userDetailsSheet.findViewById(R.id.drop_mic_btn);
            this.uniqueIdView = this.userDetailsSheet.findViewById(R.id.unique_id_tv);
            this.reportButton = this.userDetailsSheet.findViewById(R.id.report_btn);
            this.followIcon = this.userDetailsSheet.findViewById(R.id.follow_iv);
            this.followTextView = this.userDetailsSheet.findViewById(R.id.follow_tv);
            this.seatUserAvatar = this.userDetailsSheet.findViewById(R.id.seat_user_civ);

            this.seatUsernameView = this.userDetailsSheet.findViewById(R.id.seat_username_tv);
            this.profileFrameAnim = this.userDetailsSheet.findViewById(R.id.profile_loti_frame);
            this.wealthView = this.userDetailsSheet.findViewById(R.id.wealth_tv);
            this.charmView = this.userDetailsSheet.findViewById(R.id.charm_tv);
            this.ageView = this.userDetailsSheet.findViewById(R.id.age_tv);
            this.messagePanel = this.userDetailsSheet.findViewById(R.id.message_ll);
            this.followPanel = this.userDetailsSheet.findViewById(R.id.follow_ll);
            this.muteButtonPanel = this.userDetailsSheet.findViewById(R.id.mute_ll);
            this.unmutePanel = this.userDetailsSheet.findViewById(R.id.unmute_ll);
            this.adminPanel = this.userDetailsSheet.findViewById(R.id.admin_ll);
            this.blockPanel = this.userDetailsSheet.findViewById(R.id.block_ll);
            this.kickPanel = this.userDetailsSheet.findViewById(R.id.kick_ll);

            this.reportButton.setOnClickListener(this);
            this.followIcon.setOnClickListener(this);
            this.muteButtonPanel.setOnClickListener(this);
            this.unmutePanel.setOnClickListener(this);
            this.viewButton.setOnClickListener(this);
            this.giveMicButton.setOnClickListener(this);
            this.dropMicButton.setOnClickListener(this);
            this.kickPanel.setOnClickListener(this);
            this.blockPanel.setOnClickListener(this);
            this.adminPanel.setOnClickListener(this);
            this.messagePanel.setOnClickListener(this);

        } catch (Exception ignored) {
        }
        liveUserRecycler = findViewById(R.id.live_user_recycler);
        titleView = findViewById(R.id.title_tv);
        closeLivePanel = findViewById(R.id.close_live_ll);
        closeLivePanel.setOnClickListener(this);
        entryAnim = findViewById(R.id.entry_view);
        emoji0Animation = findViewById(R.id.loti_emo0);
        ownerAnim = findViewById(R.id.owner_view);
        songNameView.setSelected(true);
        seatedUserRecycler = findViewById(R.id.seated_user_recycler);
        themePanel = findViewById(R.id.theme_ll);
        fansPanel = findViewById(R.id.fans_ll);
        fanButtonPanel = findViewById(R.id.fanbtn_ll);
        nextIcon = findViewById(R.id.next_iv);
        menuIcon = findViewById(R.id.menu_iv);
        chatPanel = findViewById(R.id.chat_rl);
        optionPanel = findViewById(R.id.option_rl);
        micPanel = findViewById(R.id.mic_rl);
        micIcon = findViewById(R.id.mic_iv);
        chatIcon = findViewById(R.id.chat_iv);
        messageInput = findViewById(R.id.msg_et);
        // Theme and fan-rank tabs, each a ViewPager with a fragment adapter linked to its
        // TabLayout.
        themeTabLayout = findViewById(R.id.themeTabLayout);
        themeViewPager = findViewById(R.id.themeViewPager);
        themeAdapter = new MainTabsAdapter(getSupportFragmentManager());
        themeViewPager.setAdapter(themeAdapter);
        themeTabLayout.setupWithViewPager(themeViewPager);
        fanTabLayout = findViewById(R.id.fanTabLayout);
        fanViewPager = findViewById(R.id.fanViewPager);
        fanAdapter = new FansRankPagerAdapter(getSupportFragmentManager());
        fanViewPager.setAdapter(fanAdapter);
        fanTabLayout.setupWithViewPager(fanViewPager);
        chatIcon.setOnClickListener(this);
        optionPanel.setOnClickListener(this);
        micPanel.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        sendMsgIcon.setOnClickListener(this);
        cdIcon.setOnClickListener(this);
        slideLeftIcon.setOnClickListener(this);
        musicListIcon.setOnClickListener(this);
        pauseIcon.setOnClickListener(this);
        stopIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        onlineUserPanel.setOnClickListener(this);
        fanButtonPanel.setOnClickListener(this);
        mainPanel.setOnClickListener(this);
        emojiPanel.setOnClickListener(this);
        chatRecycler.setOnClickListener(this);
        // Volume slider handled by PartyLiveVolumeListener; setup errors are ignored.
        try {
            this.volumeSeekBar.setOnSeekBarChangeListener(new PartyLiveVolumeListener(this));
        } catch (Exception ignored) {
        }

        // Seat admin dialog with a vertical list. seatOptionAdapter is bound here to the
        // seatOptions list that showSeatOptions later refills in place.
        try {
            if (this.seatAdminDialog == null) {
                this.seatAdminDialog = new Dialog(this);
                this.seatAdminDialog.setContentView(R.layout.seat_admin_dialog);
                Objects.requireNonNull(this.seatAdminDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.seatAdminRecycler = this.seatAdminDialog.findViewById(R.id.seat_option_recycler);
                this.seatAdminRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                this.seatOptionAdapter = new SeatOptionAdapter2(this, this.seatOptions, new PartyLiveCallback(this));
                this.seatAdminRecycler.setAdapter(this.seatOptionAdapter);
            }
        } catch (Exception ignored) {
        }

        // Leave-mic confirmation; tapping its text reaches the leave_mic_tv case, which frees this
        // user's seat.
        this.leaveMicDialog = new Dialog(this);
        this.leaveMicDialog.setContentView(R.layout.leave_mic_dialog);
        Objects.requireNonNull(this.leaveMicDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.leaveMicTextView = this.leaveMicDialog.findViewById(R.id.leave_mic_tv);
        this.leaveMicTextView.setOnClickListener(this);


        // Top-right menu with the fixed "Keep" and "Exit" rows. Taps go to PartyLiveSeatListener,
        // and the menu icon in onClick opens it.
        seatMenuItems.clear();
        Map<String, String> seatItem = new HashMap<>();
        seatItem.put("name", "Keep");
        seatMenuItems.add(seatItem);

        seatItem = new HashMap<>();
        seatItem.put("name", "Exit");
        seatMenuItems.add(seatItem);
        this.menuDialog = new Dialog(this);
        this.menuDialog.setContentView(R.layout.seat_admin_dialog);
        Objects.requireNonNull(this.menuDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = this.menuDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.END;
        window.setAttributes(wlp);
        this.menuRecycler = this.menuDialog.findViewById(R.id.seat_option_recycler);
        this.menuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.menuAdapter = new SeatOptionAdapter(this, this.seatMenuItems, new PartyLiveSeatListener(this));
        this.menuRecycler.setAdapter(this.menuAdapter);

        // Inbox rows are added only when the list is empty, so a refill does not duplicate them.
        // The adapter is created on the first pass and only refreshed later. The contact list uses
        // the chat users loaded from the helper near the top of onCreate.
        try {
            if (this.messageEntries.size() < 1) {
                Map<String, String> messageItem = new HashMap<>();
                messageItem.put("recievername", "New Followers");
                messageItem.put("desc", "Voice");
                messageItem.put("date", "09-06 16:33");
                this.messageEntries.add(messageItem);

                messageItem = new HashMap<>();
                messageItem.put("recievername", "System Message");
                messageItem.put("desc", "");
                messageItem.put("date", "");
                this.messageEntries.add(messageItem);

                messageItem = new HashMap<>();
                messageItem.put("recievername", "Voice Service");
                messageItem.put("desc", "when will you provide this month ser.....");
                messageItem.put("date", "09-06 16:33");
                this.messageEntries.add(messageItem);


            }
            if (this.inboxAdapter == null) {
                this.inboxAdapter = new MessageUserAdapter(this, this.messageEntries, new PartyLiveMessageListener(this));
                messageRecycler.setAdapter(this.inboxAdapter);
            } else {
                this.inboxAdapter.notifyDataSetChanged();
            }
            this.contactAdapter = new ChatUserAdapter(this, this.contactList, new PartyLivePrivateChatListener(this));
            this.messageRecycler2.setAdapter(this.contactAdapter);
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "setMessagelist: " + ex.getLocalizedMessage());
        }

        // Confirmation for removing the room password. Confirm resubmits the room with an empty
        // password and cancel just dismisses; both buttons are handled in onClick.
        try {
            if (this.removePassDialog == null) {
                this.removePassDialog = new Dialog(this);
                this.removePassDialog.setContentView(R.layout.remove_pass_alert_dialog);
                Objects.requireNonNull(this.removePassDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                this.cancelAlertButton = this.removePassDialog.findViewById(R.id.cancel_alert_btn);
                this.confirmAlertButton = this.removePassDialog.findViewById(R.id.confirm_alert_btn);
                this.confirmAlertButton.setOnClickListener(this);
                this.cancelAlertButton.setOnClickListener(this);
            }
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "createAlertDialog: " + ex.getLocalizedMessage());
        }

        // Dialog that accepts a mic invitation. ok_mic_btn takes the first empty seat and
        // cancel_mic_btn closes the dialog.
        inviteMicDialog = new Dialog(this);
        inviteMicDialog.setContentView(R.layout.invite_mic_alert_dialog);
        Objects.requireNonNull(inviteMicDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okMicButton = inviteMicDialog.findViewById(R.id.ok_mic_btn);
        cancelMicButton = inviteMicDialog.findViewById(R.id.cancel_mic_btn);
        okMicButton.setOnClickListener(this);
        cancelMicButton.setOnClickListener(this);

        // The music bar background shows this user's own avatar.
        Glide.with(getApplicationContext()).load(this.userInfo.get("image")).into(musicBgIcon);
        // Joins the channel only after the views, adapters and dialogs above exist, because the
        // controller's listener is this activity and its updates land in those views.
        this.initRoomController();
        // Set after initRoomController. hideAllPanels and the chat tap depend on this service
        // being present.
        if (this.inputMethodManager == null) {
            this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Swaps the send icon to its active form while the input holds at least one character and
        // back when it is emptied.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (messageInput.getText().toString().length() >= 1) {
                    sendMsgIcon.setImageResource(R.drawable.ic_send_green_cirlce);

                } else {
                    sendMsgIcon.setImageResource(R.drawable.ic_send_msg);
                }
            }

        });
        // Watches global layout changes of the chat panel; PartyLiveLayoutListener receives the
        // panel to measure.
        try {
            View contentView = findViewById(R.id.chat_rl);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new PartyLiveLayoutListener(this, contentView));
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "setKeyboardVisibilityListener: " + ex.getLocalizedMessage());
        }
        Glide.with(this.getApplicationContext())
                .load(R.drawable.gift_btn)
                .into(giftIcon);
        // Delays the first room-info request by 400 ms and keeps the task in handlerTask.
        handler.postDelayed(handlerTask = new Runnable() {
            @Override
            public void run() {
                fetchRoomInfo(PartyLiveActivity.this);
            }
        }, 400);

        // The receiver is only built here; onResume registers it for the "gift" action and onPause
        // removes it. Pushes for the room being shown are skipped, since that room gets its gifts
        // through the channel. Only gifts from other rooms produce the banner, and their owner,
        // broadcast and room ids are kept for a later move into that room.
        try {
            giftReceiverHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equalsIgnoreCase("gift")) {
                        giftTitle = intent.getStringExtra("title");
                        giftMessage = intent.getStringExtra("message");
                        giftSenderName = intent.getStringExtra("senderName");
                        giftImageUrl = intent.getStringExtra("image");
                        giftReceiver = intent.getStringExtra("receiver");
                        currentRoomId = intent.getStringExtra("roomId");
                        ownerIdFromPush = intent.getStringExtra("OwnerId");
                        broadcastIdFromPush = intent.getStringExtra("BcId");
                        Log.d("PartyLiveActivity", "onReceive: " + giftImageUrl + " " + giftTitle + " " + giftMessage);
                        if (!currentRoomId.equalsIgnoreCase(roomId)) {
                            showGiftAnimation(PartyLiveActivity.this, new Message(1, giftMessage, 0, giftSenderName, "", "", giftImageUrl, "", giftReceiver, giftTitle, "", ""));

                        }

                    }
                }
            };
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "onCreate: " + ex.getLocalizedMessage());
        }
    }


    /**
     * Runs only while no controller is held. If this user is not already online in the channel, it
     * checks the microphone and storage permissions. When either is missing it requests both with
     * code 22 and returns without joining; the join happens only when both were already granted at
     * this call. If RTM is already logged in, the attribute callback is run directly; otherwise
     * login runs first and then hands that callback on.
     */
    public final void initRoomController() {
        if (this.roomController == null) {
            this.roomController = PartyChannelController.getInstance(this);
            this.roomController.listener = this;
            this.channelData = this.roomController.channelData;
            if (!this.channelData.isUserOnline(this.session.getUserId())) {
                // p1 is the record-audio grant and p2 the external-storage grant.
                boolean p1 = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
                boolean p2 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                if (!p1 || !p2) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 22);
                }
                if (p1 && p2) {
                    // Locks on the activity while the controller's RTM and RTC managers are read
                    // and the join starts.
                    synchronized (this) {
                        PartyChannelController partyChannelController = this.roomController;
                        String seatUuid = this.roomIdSnapshot;

                        RtmManager rtmManager = partyChannelController.rtmManager;
                        int userId = Constant.sUserId;

                        LocalAttributeCallback localAttributeCallback = new LocalAttributeCallback(partyChannelController, seatUuid);
                        RtmClient rtmClient = rtmManager.client;
                        // With no RTM client nothing is joined, but rtcManager is still copied
                        // below.
                        if (rtmClient != null) {
                            if (rtmManager.loggedIn) {
                                localAttributeCallback.onSuccess(null);
                            } else {
                                rtmClient.login(
                                        rtmManager.context.getString(R.string.token),
                                        String.valueOf(userId),
                                        new LoginCallback(rtmManager, localAttributeCallback)
                                );
                            }
                        }
                        rtcManager = this.roomController.rtcManager;
                        partyChannelController = this.roomController;
                        rtmManager = partyChannelController.rtmManager;
                    }
                }
            }
        }
    }

    /**
     * Runs after each digit change in the PIN dialog, and sends a request only when the six fields
     * together hold exactly six characters. With five digits filled the length is 5 and nothing is
     * sent. On success it leaves the channel, drops the controller, starts a new instance with the
     * ids from the gift push, and finishes this one. A non-numeric currentRoomId makes parseInt
     * throw, and the exception is only logged.
     */
    public static void verifyPassword(PartyLiveActivity activity) {
        try {
            String pin = activity.pinDigit1.getText().toString() + activity.pinDigit2.getText().toString() + activity.pinDigit3.getText().toString() + activity.pinDigit4.getText().toString() + activity.pinDigit5.getText().toString() + activity.pinDigit6.getText().toString();
            if (pin.length() == 6) {
                // The server checks the typed PIN of the other room; a match hops there.
                ApiClient.getApi().checkRoomPassword(Integer.parseInt(activity.currentRoomId), pin).enqueue(new PasswordCheckCallback(activity.loader, response -> {
                if (response.isResult()) {
                    activity.roomController.leaveChannel();
                    activity.roomController = null;
                    Intent intent = new Intent(activity, PartyLiveActivity.class);
                    intent.putExtra("ownerUID", activity.ownerIdFromPush);
                    intent.putExtra("bcid", activity.broadcastIdFromPush);
                    intent.putExtra("roomid", activity.currentRoomId);
                    activity.startActivityForResult(intent, 10);
                    activity.finish();
                } else {
                    activity.showToast("Invalid Password");
                }
                }));
            }
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "verifyPassword: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Shows the channel member count. The text is set inside runOnUiThread, so callers may be on
     * any thread.
     */
    public void updateViewerCount(String seatUuid) {
        try {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewerCountView.setText(String.valueOf(channelData.getMemberList().size()));
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Opens the profile sheet for a chat message's sender. fetchProfile reports to
     * onProfileLoaded, which sets targetUserId and shows the sheet.
     */
    public void onMessageItemClick(Message message) {
        try {
            String targetId = message.getSendId();
            String actorId = this.session.getUserId();
            this.session.getDeviceId();
            this.loader.fetchProfile(this, targetId, actorId);

        } catch (Exception exception) {
            Log.d("PartyLiveActivity", "onMessage: " + exception.getLocalizedMessage());
        }
    }

    /**
     * Refreshes the online list only if that panel has been opened, since the adapter is created
     * on first open.
     */
    public void updateUserListData(Message message) {
        if (onlineUserAdapter != null) {
            onlineUserAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On the UI thread it switches the mic icon only when the update concerns this user, with a
     * null muted flag counting as unmuted. For every user it clears the seat's emoji through the
     * shared emojiStatus map.
     */
    public void updateMuteStatus(final String userId, final Boolean muted) {
        try {

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (userId != null) {
                        if (userId.equals(String.valueOf(Constant.sUserId))) {
                            if (muted != null && muted) {
                                micIcon.setImageResource(R.drawable.ic_mute);
                            } else {
                                micIcon.setImageResource(R.drawable.ic_mic);
                            }
                        }
                    }
                    emojiStatus.put("status", "false");
                    emojiStatus.put("emoji", "");
                    seatGridAdapter.updateSeat(userId, emojiStatus);

                }
            });

        } catch (Exception exception) {

        }
    }

    /**
     * With an open panel, back only closes panels. Otherwise the room's id, name and image are
     * stored in MainActivity's static fields and AppExitHelper.show() is called. Exceptions are
     * swallowed.
     */
    @Override
    public void onBackPressed() {

        try {


            if (panelState.equalsIgnoreCase("yes")) {
                hideAllPanels();
            } else {
                MainActivity.activeUserId = this.ownerUniqueId;
                MainActivity.activeUserName = this.roomName;
                MainActivity.activeUserImage = this.roomImage;
                AppExitHelper.show();
            }


        } catch (Exception ignored) {
        }
    }


    /**
     * One switch handles every view registered with this listener, and each case returns. Ids
     * without a case reach default and do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.menu_iv:
                this.menuDialog.show();
                return;
            // Toggles this user's mute based on the channel's recorded mute state rather than the
            // icon, so repeated taps stay in step with the server state.
            case R.id.mic_rl:
                String seatUuid = String.valueOf(Constant.sUserId);
                PartyChannelController partyChannelController = this.roomController;
                partyChannelController.muteUser(seatUuid, !partyChannelController.channelData.isUserMuted(seatUuid));
                return;
            case R.id.next_iv:
                Intent intent = new Intent(this, MusicService.class);
                intent.putExtra("action", "next");
                startService(intent);
                return;
            // Alternates musicState between "pause" and "play"; from the initial "" the first tap
            // sends "pause". The song path comes from the saved "songPosition" index, default 0,
            // in the helper's music list.
            case R.id.pause_iv:
                Intent musicIntent = new Intent(this, MusicService.class);
                if (this.musicState.equalsIgnoreCase("pause")) {
                    this.musicState = "play";
                } else {
                    this.musicState = "pause";
                }
                musicIntent.putExtra("action", this.musicState);
                musicIntent.putExtra("path", helper.getMusic().get(Integer.parseInt(session.prefs.getString("songPosition", "0"))).get("path"));
                startService(musicIntent);
                return;
            // Plays the slide-out animation and posts PartyLiveVisibilityRunnable 800 ms later,
            // storing it in handlerTask.
            case R.id.slide_music_bar_left_iv:
                Animation slide_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_in_left);
                audioBarPanel.startAnimation(slide_anim);
                handler.postDelayed(handlerTask = new PartyLiveVisibilityRunnable(this), 800);
                return;
            // Stops both the RTC audio mixing and the music service and hides the music controls.
            // Mixing is skipped if the engine is null.
            case R.id.stop_music_iv:
                RtcEngine rtcEngine = this.roomController.rtcManager.engine;
                if (rtcEngine != null) {
                    rtcEngine.stopAudioMixing();
                }
                stopService(new Intent(this, MusicService.class));
                audioBarPanel.setVisibility(View.GONE);
                cdIcon.setVisibility(View.GONE);
                return;
            case R.id.game_btn_iv:
                panelState = "yes";
                gameViewPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.list_iv:
                audioBarPanel.setVisibility(View.GONE);
                startActivity(new Intent(this, MyMusicActivity.class));
                return;
            case R.id.cd_iv:
                audioBarPanel.setVisibility(View.VISIBLE);
                Animation slide_anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_in_right);
                audioBarPanel.startAnimation(slide_anim2);
                cdIcon.setVisibility(View.GONE);
                return;
            case R.id.close_live_ll:
                hideAllPanels();
                return;
            case R.id.option_rl:
                setChatOptionList();
                this.chatMenuDialog.show();
                return;
            // Closes the game chooser and fetches game info; onGameInfoLoaded opens the card table
            // and starts the round.
            case R.id.teen_patti_ll: {
                gameViewPanel.setVisibility(View.GONE);
                GameInfoListener listener = this::onGameInfoLoaded;
                ApiClient.getApi().getGameInfo().enqueue(new GameInfoCallback(loader, listener));
                return;
            }
            // Rebuilds the gift recipients. Row 0 is "All", then the owner unless the viewer is
            // the owner, then each of the first eight seats held by an online user other than this
            // user. Example: the owner viewing with users A and B seated gives [All, A, B]. Every
            // row starts with selected "", and the send path treats "1" as chosen.
            case R.id.gift_iv:
                panelState = "yes";
                try {
                    giftRecipients.clear();
                    channelData = roomController.channelData;


                    Map<String, String> seatItem = new HashMap<>();
                    seatItem.put("image", "All");
                    seatItem.put("userid", "all");
                    seatItem.put("selected", "");
                    seatItem.put("name", "");
                    giftRecipients.add(seatItem);


                    if (!session.getUserId().equals(ownerUid)) {
                        seatItem = new HashMap<>();
                        seatItem.put("image", ownerImage);
                        seatItem.put("userid", ownerUid);
                        seatItem.put("selected", "");
                        seatItem.put("name", ownerName);
                        giftRecipients.add(seatItem);
                    }
                    // Reads seat indexes 0 to 7 directly, so the seat array must hold at least
                    // eight entries; the exception otherwise is swallowed.
                    for (int i = 0; i < 8; i++) {
                        Seat seat = channelData.getSeatArray()[i];
                        if (seat != null && channelData.isUserOnline(seat.getUserId()) && !seat.getUserId().equals("" + Constant.sUserId)) {
                            seatItem = new HashMap<>();
                            seatItem.put("image", seat.getImage());
                            seatItem.put("userid", seat.getUserId());
                            seatItem.put("name", seat.getName());
                            seatItem.put("selected", "");
                            giftRecipients.add(seatItem);
                        }

                    }
                    giftListAdapter = new SeatedAdapter(this, giftRecipients, new PartySeatSelectListener(this));
                    this.seatedUserRecycler.setAdapter(giftListAdapter);
                    giftPanel.setVisibility(View.VISIBLE);
                    // The gift type pager and the wallet fetch happen only on the first opening.
                    // Later openings reuse the pager and the last known balance.
                    if (this.giftPagerAdapter == null) {
                        this.giftTypeTabLayout = findViewById(R.id.giftTypeTabLayout);
                        this.giftTypeViewPager = findViewById(R.id.giftTypeViewPager);
                        this.giftPagerAdapter = new RecommendedPagerAdapter(getSupportFragmentManager());
                        this.giftTypeViewPager.setAdapter(this.giftPagerAdapter);
                        this.giftTypeTabLayout.setupWithViewPager(this.giftTypeViewPager);
                        this.loader.fetchWallet(this, this.session.getUserId());
                    }

                } catch (Exception ignored) {
                }

                return;
            // Empty input is ignored. Otherwise the text goes out as a type-0 channel message and
            // the field is cleared.
            case R.id.send_msg_iv:
                this.typedMessage = messageInput.getText().toString();
                if (TextUtils.isEmpty(this.typedMessage)) {
                    return;
                }
                this.roomController.sendTypedMessage(typedMessage, 0);
                messageInput.setText("");
                return;
            case R.id.chat_iv:
                messageInput.requestFocus();
                chatPanel.setVisibility(View.VISIBLE);
                inputMethodManager.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
                return;

            case R.id.main_ll:
                hideAllPanels();
                return;
            // Mutes or unmutes all remote audio locally; this user's microphone is not affected.
            case R.id.volume_rl:
                this.volumeMuted = !this.volumeMuted;
                volumeIcon.setImageResource(this.volumeMuted ? R.drawable.ic_mute_speaker : R.drawable.ic_volume);
                RtcManager partyVoiceManager = this.roomController.rtcManager;
                boolean mute = this.volumeMuted;
                RtcEngine engine = partyVoiceManager.engine;
                if (engine != null) {
                    engine.muteAllRemoteAudioStreams(mute);
                }

                return;
            // A new online-user adapter is created on each opening, so the list reflects current
            // members.
            case R.id.online_user_ll:
                try {
                    panelState = "yes";
                    liveUserPanel.setVisibility(View.VISIBLE);
                    onlineUserAdapter = new OnlineUserAdapter(this);
                    liveUserRecycler.setAdapter(onlineUserAdapter);
                } catch (Exception ignored) {
                }

                return;
            // Store products of category "4" are fetched only while the local list is empty; later
            // openings just show the panel.
            case R.id.emoji_rl:
                panelState = "yes";
                if (giftStoreProducts.size() < 1) {
                    emojiListPanel.setVisibility(View.VISIBLE);
                    this.loader.fetchStoreProducts(this, "4");
                } else {
                    emojiListPanel.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.fanbtn_ll:
                panelState = "yes";
                fansPanel.setVisibility(View.VISIBLE);
                return;
            // Kick, block and admin each record pendingAction and send the same request with "Y"
            // and codes "K", "B" or "A". The result comes back in onUserTypeLoaded.
            case R.id.kick_ll:
                pendingAction = "kick";
                this.loader.fetchUserType(this, roomId, targetUserId, "Y", "K");
                return;
            case R.id.block_ll:
                pendingAction = "block";
                this.loader.fetchUserType(this, roomId, targetUserId, "Y", "B");
                return;
            case R.id.unmute_ll:
                try {
                    userDetailsSheet.dismiss();
                    this.roomController.muteUser(this.targetUserId, false);
                } catch (Exception ignored) {
                }
                return;
            case R.id.admin_ll:
                pendingAction = "admin";
                this.loader.fetchUserType(this, roomId, targetUserId, "Y", "A");
                return;
            case R.id.chat_recycler:
                hideAllPanels();
                return;
            // Frees this user's own seat after the leave-mic confirmation.
            case R.id.leave_mic_tv:
                leaveMicDialog.dismiss();
                this.roomController.leaveSeat("" + Constant.sUserId, null);
                return;
            // Only the room owner can open the remove-password dialog; taps by others do nothing.
            case R.id.lock_iv:
                if (this.session.getUserId().equalsIgnoreCase(this.ownerUid)) {
                    removePassDialog.show();
                }
                return;
            case R.id.view_btn:
                try {
                    Intent viewIntent = new Intent(this, UserProfileActivity.class);
                    viewIntent.putExtra("userid", this.targetUserId);
                    startActivity(viewIntent);
                    userDetailsSheet.dismiss();
                } catch (Exception ignored) {
                }
                return;
            // Private chat opens only when the sheet's follow label reads "Friend", which
            // onProfileLoaded sets when both users follow each other.
            case R.id.message_ll:
                try {
                    String followText = this.followTextView.getText().toString();
                    if (followText.equalsIgnoreCase("friend")) {
                        userDetailsSheet.dismiss();
                        Intent chatIntent = new Intent(this, PrivateChatActivity.class);
                        chatIntent.putExtra("referid", this.targetUserId);
                        chatIntent.putExtra("name", this.targetUserName);
                        chatIntent.putExtra("image", this.targetUserImage);
                        startActivity(chatIntent);
                    } else {
                        showToast("Follow each other to send message");
                    }
                } catch (Exception ignored) {
                }
                return;
            case R.id.report_btn:
                this.userDetailsSheet.dismiss();
                startActivity(new Intent(this, ReportActivity.class));
                return;
            case R.id.close_teen_patti:
                if (gameCountDown != null) {
                    gameCountDown.cancel();
                }
                teenPattiViewPanel.setVisibility(View.GONE);
                return;
            // Sends an "invite" peer message to the selected user, logging the target first.
            case R.id.give_mic_btn:
                Log.d(this.roomController.tag, String.format("toAudience %s", this.targetUserId));
                this.roomController.sendPeerMessage(this.targetUserId, "invite", null, null);
                this.userDetailsSheet.dismiss();
                return;
            case R.id.drop_mic_btn:
                this.roomController.leaveSeat(this.targetUserId, null);
                this.userDetailsSheet.dismiss();
                return;
            case R.id.follow_iv:
                this.loader.followUnfollow(this, this.session.getUserId(), this.targetUserId, this.followState);
                return;
            case R.id.mute_ll:
                try {
                    userDetailsSheet.dismiss();
                    this.roomController.muteUser(this.targetUserId, true);
                } catch (Exception ignored) {
                }
                return;
            // Takes the first empty seat reported by the channel and switches this user to
            // broadcaster with the profile held in Constant. Errors are swallowed and leave the
            // dialog open.
            case R.id.ok_mic_btn:
                try {
                    this.channelData = this.roomController.channelData;
                    int selectedSeatIndex = this.channelData.firstIndexOfEmptySeat();
                    this.roomController.switchToBroadcaster(String.valueOf(Constant.sUserId), Constant.sName, Constant.sImage, Constant.star, Constant.diamond, Constant.frame, Constant.entry, Constant.coin, selectedSeatIndex);
                    this.inviteMicDialog.dismiss();
                } catch (Exception ignored) {
                }
                return;
            // There are two gift paths. With "All" selected, the price times every row after "All"
            // must be strictly below the balance: price 10 with four rows costs 30, so a balance
            // of 30 fails. Otherwise each row marked "1" is counted and price times count may
            // equal the balance: price 10, two picked, balance 20 passes. Both paths call
            // purchaseProduct, whose result reaches onJsonError.
            case R.id.send_gift_tv:
                try {
                    int userExist = 0;
                    // A recipient row without a "selected" entry makes requireNonNull throw, and
                    // the outer catch swallows it silently.
                    if (giftRecipients != null && giftRecipients.size() > 1 && Objects.requireNonNull(giftRecipients.get(0).get("selected")).equalsIgnoreCase("1")) {
                        if (!giftId.isEmpty() && !giftPrice.isEmpty()) {
                            try {
                                int payableAmount = Integer.parseInt(giftPrice);
                                int amount1Person = (giftRecipients.size() - 1) * payableAmount;
                                if (amount1Person < Integer.parseInt(walletBalance)) {

                                    giftUserIds = "";
                                    userIdsBuffer.setLength(0);
                                    // Joins every row after "All" with commas, adding a comma
                                    // before each id except the first: ids 7 and 9 give "7,9".
                                    for (int i = 1; i < giftRecipients.size(); i++) {
                                        if (i != 1) {
                                            userIdsBuffer.append(",");
                                        }
                                        userIdsBuffer.append(giftRecipients.get(i).get("userid"));
                                    }

                                    giftUserIds = userIdsBuffer.toString();
                                    if (giftUserIds.isEmpty()) {
                                        showToast("Select user to send gift");
                                    } else {
                                        loader.purchaseProduct(this, this, session.getUserId(), "0", giftPrice, giftUserIds, "gift sent", "6", "", giftSenderId, roomId);
                                    }
                                } else {
                                    showToast("Insufficient balance");
                                }

                            } catch (Exception e) {
                                showToast("Error Found" + e.getMessage());
                            }
                        } else {
                            showToast("Select gift");
                        }
                    } else {
                        if (Objects.requireNonNull(giftRecipients).size() > 1) {
                            giftUserIds = "";
                            for (int i = 1; i < giftRecipients.size(); i++) {
                                // Only the first picked recipient's name goes into
                                // selectedGiftName; the "All" path never sets it.
                                if (Objects.requireNonNull(giftRecipients.get(i).get("selected")).equalsIgnoreCase("1")) {
                                    if (giftUserIds.isEmpty()) {
                                        giftUserIds = giftRecipients.get(i).get("userid");
                                        selectedGiftName = giftRecipients.get(i).get("name");
                                    } else {
                                        giftUserIds = giftUserIds + "," + giftRecipients.get(i).get("userid");
                                    }
                                    userExist++;
                                }
                            }
                            if (giftUserIds != null && !giftUserIds.isEmpty()) {
                                if (!giftId.isEmpty() && !giftPrice.isEmpty()) {
                                    try {
                                        int amount1Person = Integer.parseInt(giftPrice);
                                        if (amount1Person * userExist <= Integer.parseInt(walletBalance)) {
                                            loader.purchaseProduct(this, this, session.getUserId(), "0", giftPrice, giftUserIds, "gift sent", "6", "", giftSenderId, roomId);
                                        } else {
                                            showToast("Insufficient balance");
                                        }
                                    } catch (Exception e) {
                                        Log.d("PartyLiveActivity", "onClick: " + e.getLocalizedMessage());
                                    }

                                } else {
                                    showToast("Select gift");
                                }
                            } else {
                                showToast("Select user to send gift");
                            }
                        } else {
                            showToast("User not found");
                        }
                    }

                } catch (Exception ex) {
                }
                return;
            case R.id.share_cancel_btn:
                throw null;
            case R.id.cancel_alert_btn:
                removePassDialog.dismiss();
                return;
            // Removes the password by resubmitting the whole room record with RPwd "" to the room
            // creation endpoint through Volley. On success RoomCreateListener reports back; errors
            // go to RoomCreationErrorListener. If building the JSON throws, the request is sent
            // with a null body. The retry policy allows 6,000,000 ms per attempt and one retry.
            case R.id.confirm_alert_btn: {
                this.removePassDialog.dismiss();
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                JSONObject object = null;
                try {
                    object = new JSONObject();
                    object.put("RoomName", this.roomName);
                    object.put("ROwnerName", this.ownerName);
                    object.put("FK_UserID", Integer.parseInt(this.session.getUserId()));
                    object.put("RAnnouncement", this.roomAnnouncement);
                    object.put("RCountry", this.roomCountry);
                    object.put("RCCode", this.countryCode);
                    object.put("RPwd", "");
                    object.put("RType", this.roomType);
                    Log.v("CreateRoom", object.toString());
                } catch (Exception e) {
                    Log.v("Exception", e.getMessage());
                }
                Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, ApiClient.baseUrl + "Room/createuserroom",
                        object, new RoomCreateListener(this.loader, this, this), new RoomCreationErrorListener(this.loader, this));
                requestQueue.add(request);
                request.setRetryPolicy(new DefaultRetryPolicy(6000000, 1, 1.0F));
                return;
            }
            case R.id.cancel_mic_btn:
                this.inviteMicDialog.dismiss();
                return;
            // Tapping a gift banner from another room checks that room's password state;
            // onPasswordChecked then either moves to the room or asks for the PIN. Banners from
            // this room do nothing.
            case R.id.gifter_rl:
                if (!roomId.equals(currentRoomId)) {
                    PasswordCheckListener passwordListener = this::onPasswordChecked;
                    int passwordRoomId = Integer.parseInt(currentRoomId);
                    ApiClient.getApi().getRoomStatus(passwordRoomId).enqueue(new PasswordCheckCallback(this.loader, passwordListener));
                }
                return;
            // The four chips only set the stake; nothing is bet until a chair is tapped.
            case R.id.coin_50_tv:
                selectedCoinValue = 50;
                return;
            case R.id.coin_100_tv:
                selectedCoinValue = 100;
                return;
            case R.id.coin_1000_tv:
                selectedCoinValue = 1000;
                return;
            case R.id.coin_10000_tv:
                selectedCoinValue = 10000;
                return;
            // Each chair tap places one selected coin on that chair through setCoinOnCard.
            case R.id.chair_a_iv:
                setCoinOnCard("a");
                return;
            case R.id.chair_b_iv:
                setCoinOnCard("b");
                return;
            case R.id.chair_c_iv:
                setCoinOnCard("c");
                return;
            // Tapping the owner area opens the owner's profile sheet through fetchProfile and
            // onProfileLoaded.
            case R.id.main_user_rl:
                String ownerId = this.ownerUid;
                String viewerId = this.session.getUserId();
                this.session.getDeviceId();
                this.loader.fetchProfile(this, ownerId, viewerId);
                return;
            default:
        }
    }


    /**
     * Rebuilds the chat options before each showing. The owner's own room (roomId equal to the
     * session's room) gets Theme, Music, Clear Chat, Room Settings and Share; otherwise a true
     * canPlayMusic gives Music and Share, and everyone else gets Share only. A new adapter is
     * bound each time.
     */
    public final void setChatOptionList() {
        try {
            this.chatOptions.clear();
            // This first map is used only by the owner branch; the other branches replace it
            // before adding.
            Map<String, String> chatItem = new HashMap<>();

            if (roomId.equalsIgnoreCase(this.session.getRoomId())) {
                chatItem.put("name", "Theme");
                this.chatOptions.add(chatItem);

                chatItem = new HashMap<>();
                chatItem.put("name", "Music");
                this.chatOptions.add(chatItem);

                chatItem = new HashMap<>();
                chatItem.put("name", "Clear Chat");
                this.chatOptions.add(chatItem);

                chatItem = new HashMap<>();
                chatItem.put("name", "Room Settings");
                this.chatOptions.add(chatItem);

                chatItem = new HashMap<>();
                chatItem.put("name", "Share");
                this.chatOptions.add(chatItem);
            } else if (this.canPlayMusic) {
                chatItem = new HashMap<>();
                chatItem.put("name", "Music");
                this.chatOptions.add(chatItem);

                chatItem = new HashMap<>();
                chatItem.put("name", "Share");
                this.chatOptions.add(chatItem);
            } else {
                chatItem = new HashMap<>();
                chatItem.put("name", "Share");
                this.chatOptions.add(chatItem);
            }
            this.chatOptionAdapter = new ChatOptionAdapter(this, this.chatOptions, new PartyLiveCallback(this));
            this.chatOptionRecycler.setAdapter(this.chatOptionAdapter);
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "setChatOptionList: " + ex.getLocalizedMessage());
        }
    }


    /**
     * Moves focus between the six PIN fields. One character typed checks the PIN and moves
     * forward, and a cleared field moves back. The last field keeps focus after typing, and the
     * first field has no earlier field to go back to.
     */
    public class PinTextWatcher implements TextWatcher {
        public View digitView;

        public PinTextWatcher(View v) {
            this.digitView = v;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String tx = editable.toString();
            switch (this.digitView.getId()) {
                // Each field calls verifyPassword on its own, so the request goes out on whichever
                // change completes six digits, even when an earlier field is filled last.
                case R.id.et1:
                    if (tx.length() == 1) {
                        verifyPassword(PartyLiveActivity.this);
                        pinDigit2.requestFocus();
                    }
                    break;
                case R.id.et2:
                    if (tx.length() == 1) {
                        verifyPassword(PartyLiveActivity.this);
                        pinDigit3.requestFocus();
                    } else if (tx.length() == 0) {
                        pinDigit1.requestFocus();
                    }
                    break;
                case R.id.et3:
                    if (tx.length() == 1) {
                        verifyPassword(PartyLiveActivity.this);
                        pinDigit4.requestFocus();
                    } else if (tx.length() == 0) {
                        pinDigit2.requestFocus();
                    }
                    break;
                case R.id.et4:
                    if (tx.length() == 1) {
                        verifyPassword(PartyLiveActivity.this);
                        pinDigit5.requestFocus();
                    } else if (tx.length() == 0) {
                        pinDigit3.requestFocus();
                    }
                    break;
                case R.id.et5:
                    if (tx.length() == 1) {
                        verifyPassword(PartyLiveActivity.this);
                        pinDigit6.requestFocus();
                    } else if (tx.length() == 0) {
                        pinDigit4.requestFocus();
                    }
                    break;
                case R.id.et6:
                    if (tx.length() == 1) {
                        verifyPassword(PartyLiveActivity.this);
                        pinDigit6.requestFocus();
                    } else if (tx.length() == 0) {
                        pinDigit5.requestFocus();
                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }


    /**
     * The PIN dialog is built once, with the room image and name hidden and a watcher on each of
     * its six fields. Later calls only show it again, so digits typed earlier stay in the fields.
     */
    public final void createPasswordDialog() {
        try {
            if (this.passwordDialog == null) {
                this.passwordDialog = new Dialog(this);
                this.passwordDialog.setContentView(R.layout.password_dialog2);
                this.passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                ImageView image = this.passwordDialog.findViewById(R.id.room_image_iv);
                image.setVisibility(View.GONE);
                TextView name = this.passwordDialog.findViewById(R.id.room_name_tv);
                name.setVisibility(View.GONE);
                pinDigit1 = this.passwordDialog.findViewById(R.id.et1);
                pinDigit2 = this.passwordDialog.findViewById(R.id.et2);
                pinDigit3 = this.passwordDialog.findViewById(R.id.et3);
                pinDigit4 = this.passwordDialog.findViewById(R.id.et4);
                pinDigit5 = this.passwordDialog.findViewById(R.id.et5);
                pinDigit6 = this.passwordDialog.findViewById(R.id.et6);
                pinDigit1.addTextChangedListener(new PinTextWatcher(pinDigit1));
                pinDigit2.addTextChangedListener(new PinTextWatcher(pinDigit2));
                pinDigit3.addTextChangedListener(new PinTextWatcher(pinDigit3));
                pinDigit4.addTextChangedListener(new PinTextWatcher(pinDigit4));
                pinDigit5.addTextChangedListener(new PinTextWatcher(pinDigit5));
                pinDigit6.addTextChangedListener(new PinTextWatcher(pinDigit6));
            }
            passwordDialog.show();
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "createPasswordDialog: " + ex.getLocalizedMessage());
        }
    }

    /**
     * After the password removal succeeds it hides the lock icon and clears the cached password.
     */
    public void onRoomPasswordRemoved(JSONObject response) {
        try {
            lockIcon.setVisibility(View.GONE);
            roomPasswordCache = "";
            showToast("Room password removed");
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "createRoomResponse: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Despite its name this handles the purchase response. A true "result" broadcasts the gift
     * through the controller, pushes it with sendNotification, then clears the recipient ids and
     * name. A false result does nothing, and a missing "result" key raises JSONException, which is
     * shown as an invalid-response toast.
     */
    @Override
    public void onJsonError(JSONObject e) {
        try {

            if (e.getBoolean("result")) {
                this.roomController.sendGiftEvent(giftId, giftUserIds, selectedGiftName, giftImageName, giftPrice);
                pendingData = null;
                pendingData = new Data("gift", this.giftId, giftImageName, this.session.getUserId(), this.userInfo.get("name"), this.userInfo.get("image"), this.selectedGiftName, roomId, this.broadcastId, this.ownerUid);
                sendNotification(pendingData);
                giftUserIds = "";
                selectedGiftName = "";

            }
        } catch (Exception ex) {
            AppUtils.showToast(this, "Purchase Response json invalid");
        }
    }

    /**
     * Loads the entrant's entry effect as a Lottie composition from its URL in the background.
     * SecondaryAnimationListener receives the loaded result.
     */
    public final void showEntry(Message message) {
        try {
            this.entryAnimTask = LottieCompositionFactory.fromUrl(this, message.getEntry());
            this.entryAnimTask.addListener(new SecondaryAnimationListener(this));
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "showEntry: " + ex.getLocalizedMessage());
        }
    }


    /**
     * Five specific gift content URLs each get their own bundled sound; any other URL keeps
     * whatever player was set before. The Lottie effect is then loaded from the same URL and
     * handed to PrimaryAnimationListener. A null content throws in the switch, and the exception
     * is only logged.
     */
    public final void showGift(Message message) {
        try {
            this.giftAnimTask = null;
            switch (message.getContent()) {
                case "https://images.example/Princess-SP-10024-4-2021-8-58-47":
                    this.giftSoundPlayer = MediaPlayer.create(this, R.raw.princes);
                    break;
                case "https://images.example/Ship-SP-10024-3-2021-15-8-49":
                    this.giftSoundPlayer = MediaPlayer.create(this, R.raw.ship_audio);
                    break;
                case "https://web-images.example/sword-SP-10011-12-2020-7-32-56":
                    this.giftSoundPlayer = MediaPlayer.create(this, R.raw.sward);
                    break;
                case "https://images.example/Magic Book-SP-10024-4-2021-7-20-22":
                    this.giftSoundPlayer = MediaPlayer.create(this, R.raw.magic_book);
                    break;
                case "https://web-images.example/castle-SP-10011-12-2020-8-4-9":
                    this.giftSoundPlayer = MediaPlayer.create(this, R.raw.pink_caselle);
                    break;
            }
            this.giftAnimTask = LottieCompositionFactory.fromUrl(this, message.getContent());
            this.giftAnimTask.addListener(new PrimaryAnimationListener(this));

        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "showGift: " + ex.getLocalizedMessage());
        }

    }


    /**
     * Unregisters the gift receiver and stops the repeating ban poll, the reverse of onResume. The
     * game countdown keeps running until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(giftReceiverHandler);
            handler.removeCallbacks(refreshTask);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroy() {
        // The card game round ends with the screen; its countdown would otherwise keep betting and restarting
        if (gameCountDown != null) {
            gameCountDown.cancel();
        }
        super.onDestroy();
    }


    /**
     * On return from another screen it shows the CD icon only while the music service runs,
     * restores the saved song name, and reloads room info.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            if (hasMusicServiceRunning()) {
                cdIcon.setVisibility(View.VISIBLE);
                audioBarPanel.setVisibility(View.GONE);
                songNameView.setText(session.prefs.getString("currentSong", ""));
            } else {
                audioBarPanel.setVisibility(View.GONE);
                cdIcon.setVisibility(View.GONE);
            }
            ApiClient.getApi().getUserRoomInfo(session.getUserId(), broadcastId).enqueue(new RoomInfoCallback(loader, this));

        } catch (Exception ignored) {
        }
    }

    /**
     * Registers the gift receiver for the "gift" action and starts the ban-status poll. The first
     * check runs after autoRefreshDelay, and each result goes to BannedStatusCallback with this
     * activity as the view.
     */
    @Override
    public void onResume() {
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(giftReceiverHandler, new IntentFilter("gift"));
            handler.postDelayed(refreshTask = new Runnable() {
                @Override
                public void run() {
                    // Re-posts itself so the status refresh repeats while the activity is resumed
                    handler.postDelayed(this, autoRefreshDelay);
                    ApiClient.getApi().getUserBanStatus(session.getUserId()).enqueue(new BannedStatusCallback(loader, PartyLiveActivity.this));
                }
            }, autoRefreshDelay);
        } catch (Exception ignored) {

        }
        super.onResume();
    }


    /**
     * Shows the user details sheet for the fetched user and picks its actions by role. Viewing
     * oneself hides every action. The owner sees all actions, with mic and mute buttons chosen by
     * the target's seat and mute state. With canPlayMusic true, the owner's own profile shows only
     * follow and message, and other users get kick and block but not admin. Everyone else sees
     * follow and message only.
     */
    @Override
    public void onProfileLoaded(ProfileDataResponse profileData) {
        if (profileData.isResult()) {

            try {
                this.targetUserId = "" + profileData.getData().getFKUserID();
                this.targetUserName = "" + profileData.getData().getUName();
                this.targetUserImage = "" + profileData.getData().getUImage();
                profileData.getData().getId();

                this.userDetailsSheet.show();
                if (this.targetUserId.equals(this.session.getUserId())) {
                    this.giveMicButton.setVisibility(View.GONE);
                    this.dropMicButton.setVisibility(View.GONE);
                    this.kickPanel.setVisibility(View.GONE);
                    this.blockPanel.setVisibility(View.GONE);
                    this.adminPanel.setVisibility(View.GONE);
                    this.followPanel.setVisibility(View.GONE);
                    this.messagePanel.setVisibility(View.GONE);
                    this.muteButtonPanel.setVisibility(View.GONE);
                } else if (this.session.getUserId().equalsIgnoreCase(this.ownerUid)) {
                    this.kickPanel.setVisibility(View.VISIBLE);
                    this.blockPanel.setVisibility(View.VISIBLE);
                    this.adminPanel.setVisibility(View.VISIBLE);
                    this.followPanel.setVisibility(View.VISIBLE);
                    this.messagePanel.setVisibility(View.VISIBLE);
                    this.channelData = this.roomController.channelData;
                    // Someone already online in the channel can have the mic dropped; anyone else
                    // can be invited, so exactly one of the two buttons shows.
                    this.dropMicButton.setVisibility(this.channelData.isUserOnline(this.targetUserId) ? View.VISIBLE : View.GONE);
                    this.giveMicButton.setVisibility(this.channelData.isUserOnline(this.targetUserId) ? View.GONE : View.VISIBLE);
                    this.unmutePanel.setVisibility(this.channelData.isUserMuted(this.targetUserId) ? View.VISIBLE : View.GONE);
                    this.muteButtonPanel.setVisibility(this.channelData.isUserMuted(this.targetUserId) ? View.GONE : View.VISIBLE);
                } else if (this.canPlayMusic) {
                    if (this.targetUserId.equals(this.ownerUid)) {
                        this.giveMicButton.setVisibility(View.GONE);
                        this.dropMicButton.setVisibility(View.GONE);
                        this.kickPanel.setVisibility(View.GONE);
                        this.blockPanel.setVisibility(View.GONE);
                        this.adminPanel.setVisibility(View.GONE);
                        this.followPanel.setVisibility(View.VISIBLE);
                        this.messagePanel.setVisibility(View.VISIBLE);
                    } else {
                        this.kickPanel.setVisibility(View.VISIBLE);
                        this.blockPanel.setVisibility(View.VISIBLE);
                        this.adminPanel.setVisibility(View.GONE);
                        this.followPanel.setVisibility(View.VISIBLE);
                        this.messagePanel.setVisibility(View.VISIBLE);
                        this.channelData = this.roomController.channelData;
                        this.dropMicButton.setVisibility(this.channelData.isUserOnline(this.targetUserId) ? View.VISIBLE : View.GONE);
                        this.giveMicButton.setVisibility(this.channelData.isUserOnline(this.targetUserId) ? View.GONE : View.VISIBLE);
                        this.unmutePanel.setVisibility(this.channelData.isUserMuted(this.targetUserId) ? View.VISIBLE : View.GONE);
                        this.muteButtonPanel.setVisibility(this.channelData.isUserMuted(this.targetUserId) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    this.giveMicButton.setVisibility(View.GONE);
                    this.dropMicButton.setVisibility(View.GONE);
                    this.kickPanel.setVisibility(View.GONE);
                    this.blockPanel.setVisibility(View.GONE);
                    this.adminPanel.setVisibility(View.GONE);
                    this.followPanel.setVisibility(View.VISIBLE);
                    this.messagePanel.setVisibility(View.VISIBLE);
                }
                Glide.with(getApplicationContext()).load(profileData.getData().getUImage())
                        .into(this.seatUserAvatar);
                this.seatUsernameView.setText(this.targetUserName);
                if (profileData.getData().getVipColor() != null && !profileData.getData().getVipColor().isEmpty()) {
                    this.seatUsernameView.setTextColor(Color.parseColor(profileData.getData().getVipColor().trim()));
                }
                // The crown composition is loaded once and cached; the system property "crown.url"
                // can override its source. Each profile that has crown JSON adds another listener
                // to that cached task, and each listener plays the frame in a loop.
                if (!profileData.getData().getCrownJson().isEmpty()) {
                    if (this.crownAnimTask == null) {
                        this.crownAnimTask = LottieCompositionFactory.fromUrl(this, System.getProperty("crown.url", "https://images.example/crown-V4-CH-7-8-2021-17-54-12"));
                    }
                    this.crownAnimTask.addListener(new LottieListener<LottieComposition>() {
                        @Override
                        public void onResult(LottieComposition result) {
                            profileFrameAnim.setComposition(result);
                            profileFrameAnim.playAnimation();
                            profileFrameAnim.loop(true);
                        }
                    });
                }
                if (profileData.getData().getCrownHead() != null && !profileData.getData().getCrownHead().isEmpty()) {
                    this.userCardBgIcon.setVisibility(View.VISIBLE);
                } else {
                    this.userCardBgIcon.setVisibility(View.GONE);
                }

                Log.d("PartyLiveActivity", "profileResponse: " + profileData.getData().getCrownHead());
                this.uniqueIdView.setText("ID :" + profileData.getData().getId());
                // Charm and wealth levels come from AppUtils. Backgrounds are chosen by "0", up to
                // 10, up to 20, and for wealth up to 30; a higher level keeps the background set
                // by the previous profile.
                this.charmView.setText(AppUtils.getLevelForAmount(profileData.getData().getUCharmingLevel()));
                this.wealthView.setText(AppUtils.getRankForScore(profileData.getData().getUStarCount()));
                if (AppUtils.getLevelForAmount(profileData.getData().getUCharmingLevel()).equalsIgnoreCase("0")) {
                    this.charmView.setBackgroundResource(R.drawable.ic_charm_0);
                } else if (Integer.parseInt(AppUtils.getLevelForAmount(profileData.getData().getUCharmingLevel())) <= 10) {
                    this.charmView.setBackgroundResource(R.drawable.ic_charm1);
                } else if (Integer.parseInt(AppUtils.getLevelForAmount(profileData.getData().getUCharmingLevel())) <= 20) {
                    this.charmView.setBackgroundResource(R.drawable.ic_charm1);
                }

                if (AppUtils.getRankForScore(profileData.getData().getUStarCount()).equalsIgnoreCase("0")) {
                    this.wealthView.setBackgroundResource(R.drawable.ic_wealth_0);
                } else if (Integer.parseInt(AppUtils.getRankForScore(profileData.getData().getUStarCount())) <= 10) {
                    this.wealthView.setBackgroundResource(R.drawable.ic_wealth1);
                } else if (Integer.parseInt(AppUtils.getRankForScore(profileData.getData().getUStarCount())) <= 20) {
                    this.wealthView.setBackgroundResource(R.drawable.ic_wealth2);
                } else if (Integer.parseInt(AppUtils.getRankForScore(profileData.getData().getUStarCount())) <= 30) {
                    this.wealthView.setBackgroundResource(R.drawable.ic_wealth3);
                }
                // Birth year is the text before "T", then before the first "-", in the date of
                // birth, so "YYYY-MM-DDT..." gives YYYY. Age is the current calendar year minus
                // it, ignoring month and day.
                int birthYear = Integer.parseInt(profileData.getData().getDob().split("T")[0].split("-")[0].trim());
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                this.ageView.setText("" + (currentYear - birthYear));
                if (profileData.getData().getGender().equalsIgnoreCase("m")) {
                    this.ageView.setBackgroundResource(R.drawable.ic_blue_age);
                } else if (profileData.getData().getGender().equalsIgnoreCase("f")) {
                    this.ageView.setBackgroundResource(R.drawable.ic_pink_age);
                }
                // Mutual follow shows "Friend", which the message action depends on. Being
                // followed by the viewer alone shows "Following", and "n" shows "Follow". The
                // first two set followState "2" and the last sets "1".
                if (profileData.getData().getIsRefIDFollowing().equalsIgnoreCase("y") && profileData.getData().getIsFollowedByRefID().equalsIgnoreCase("y")) {
                    this.followIcon.setImageResource(R.drawable.ic_friends);
                    this.followState = "2";
                    this.followTextView.setText("Friend");
                } else if (profileData.getData().getIsFollowedByRefID().equalsIgnoreCase("y")) {
                    this.followIcon.setImageResource(R.drawable.ic_followings_gray);
                    this.followState = "2";
                    this.followTextView.setText("Following");
                } else if (profileData.getData().getIsFollowedByRefID().equalsIgnoreCase("n")) {
                    this.followIcon.setImageResource(R.drawable.ic_followings);
                    this.followState = "1";
                    this.followTextView.setText("Follow");
                }
            } catch (Exception ex) {
                Log.d("PartyLiveActivity", "profileResponse: " + ex.getLocalizedMessage());
            }

        }
    }

    /**
     * The icon is picked from the state before the request: "1" (was a follow) shows a check,
     * anything else shows the follow icon. followState itself is not updated here; the next
     * profile load sets it again.
     */
    @Override
    public void onFollowChanged(FollowUnfollowModel followOperation) {
        try {
            if (this.followState.equalsIgnoreCase("1")) {
                this.followIcon.setImageResource(R.drawable.ic_check);
            } else {
                this.followIcon.setImageResource(R.drawable.ic_followings);
            }
            this.userDetailsSheet.dismiss();
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "followResponse: " + ex.getLocalizedMessage());
        }
    }

    /**
     * The one place the balance is set from the server; both the gift panel and the betting table
     * show it.
     */
    @Override
    public void onWalletLoaded(WalletModel walletModel) {
        try {
            walletBalance = walletModel.getData().getUCoins();
            balanceView.setText(walletBalance);
            coinBalanceView.setText(walletBalance);

        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "getWalletResponse: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Sums the coins of every rank entry when rankType is "2", showing "0" for an empty or failed
     * result. It then always requests this user's admin status for the room, whose result goes to
     * AdminStatusCallback.
     */
    @Override
    public void onRankLoaded(RankModel rank) {
        try {
            if (rankType.equalsIgnoreCase("2")) {
                if (rank.isResult() && rank.getData() != null) {
                    totalRankCoins = 0;
                    for (int i = 0; i < rank.getData().size(); i++) {
                        totalRankCoins = totalRankCoins + rank.getData().get(i).getTotalCoins();
                    }
                    totalCoinView.setText("" + totalRankCoins);
                } else {
                    totalCoinView.setText("0");
                }
            }
            ApiClient.getApi().checkUserAdminStatus(this.session.getUserId(), roomId).enqueue(new AdminStatusCallback(this.loader, this));
        } catch (Exception ex) {
            Log.d("PartyLiveActivity", "rankResponse: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Starts one betting round from the server timer. Example: a timer of "12" sets
     * gameTimerSeconds to 12 and runs the countdown for 30000 - 12000 = 18000 ms, ending near
     * second 30. An empty or null timer shows the table but starts no countdown. Any earlier
     * countdown is cancelled first so only one round runs at a time.
     */
    @Override
    public void onGameInfoLoaded(GameInfoModel gameInfoModel) {
        if (isDestroyed()) {
            return;
        }
        try {
            if (gameCountDown != null) {
                gameCountDown.cancel();
                gameCountDown = null;
            }
            coinBalanceView.setText(walletBalance);
            gameDurationMs = 30000;

            teenPattiViewPanel.setVisibility(View.VISIBLE);
            if (gameInfoModel.getData().getTimer() != null && !gameInfoModel.getData().getTimer().equals("")) {
                gameTimerSeconds = Integer.parseInt(gameInfoModel.getData().getTimer());
                gameDurationMs = gameDurationMs - (Integer.parseInt(gameInfoModel.getData().getTimer()) * 1000);
                gameId = gameInfoModel.getData().getGameID();


                // Ticks once a second; CountDownTimer fires its first tick right away, so a timer
                // of 12 shows 13 first. After second 20 the timer text is blanked.
                gameCountDown = new CountDownTimer(gameDurationMs, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        gameTimerSeconds = gameTimerSeconds + 1;
                        if (gameTimerSeconds <= 20) {
                            gameTimerView.setText(String.valueOf(gameTimerSeconds));
                        } else {
                            gameTimerView.setText("");
                        }
                        // Betting closes after second 20: bets are sent at 21, the result is fetched at 25
                        if (gameTimerSeconds == 21) {
                            ApiClient.getApi().logUserBetting(session.getUserId(), gameId, String.valueOf(betTotalA), String.valueOf(betTotalB), String.valueOf(betTotalC)).enqueue(new BetCallback(loader, PartyLiveActivity.this));
                        }
                        if (gameTimerSeconds == 25) {
                            ApiClient.getApi().getUserBettingResult(session.getUserId(), gameId).enqueue(new TeenPattiResultCallback(loader, PartyLiveActivity.this));
                        }
                    }

                    // Clears this round's bets and card views, then fetches game info again, which
                    // re-enters onGameInfoLoaded and starts the next round. The loop continues
                    // until the table is closed or the activity is destroyed.
                    @Override
                    public void onFinish() {
                        myBetAView.setText("");
                        myBetBView.setText("");
                        myBetCView.setText("");
                        cardsViewA.setVisibility(View.GONE);
                        cardsViewB.setVisibility(View.GONE);
                        cardsViewC.setVisibility(View.GONE);
                        betTotalA = 0;
                        betTotalB = 0;
                        betTotalC = 0;
                        bucketATotal = 0.0;
                        bucketBTotal = 0.0;
                        bucketCTotal = 0.0;
                        roundBetCount = 0;
                        if (gameCountDown != null) {
                            gameCountDown.cancel();

                        }
                        try {
                            GameInfoListener listener = given -> onGameInfoLoaded(given);
                            ApiClient.getApi().getGameInfo().enqueue(new GameInfoCallback(loader, listener));
                        } catch (Exception ex) {
                            Log.d("PartyLiveActivity", "getGameInfo: " + ex.getLocalizedMessage());
                        }
                    }
                }.start();
            }
        } catch (Exception exception) {
            Log.d("PartyLiveActivity", "onGameInfo: " + exception.getLocalizedMessage());
        }
    }

    /**
     * Disconnects the node connection, clears the active-room fields in MainActivity, leaves the
     * channel, stops the music service if it runs, broadcasts ACTION_CLOSE_SYSTEM_DIALOGS and
     * finishes. Any exception is swallowed, and a failure before finish leaves the activity open.
     */
    public final void leaveRoom() {
        try {
            NodeManager.getInstance().disconnect();
            ChannelAttributeOptions channelAttributeOptions = new ChannelAttributeOptions();
            channelAttributeOptions.setEnableNotificationToChannelMembers(false);
            channelAttributeOptions.getEnableNotificationToChannelMembers();
            MainActivity.activeUserId = "";
            MainActivity.activeUserName = "";
            MainActivity.activeUserImage = "";
            this.roomController.leaveChannel();
            if (hasMusicServiceRunning()) {
                stopService(new Intent(this, MusicService.class));
            }
            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            getApplicationContext().sendBroadcast(closeDialog);
            finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles the password state of the gift banner's room. An empty password moves straight
     * there, with the same leave, restart and finish steps as verifyPassword; otherwise the PIN
     * dialog opens and verifyPassword makes the move after a match.
     */
    @Override
    public void onPasswordChecked(PasswordCheckResponse roomData) {
        try {
            if (roomData.getData().getRPwd().isEmpty()) {
                roomController.leaveChannel();
                roomController = null;
                Intent intent = new Intent(this, PartyLiveActivity.class);
                intent.putExtra("ownerUID", ownerIdFromPush);
                intent.putExtra("bcid", broadcastIdFromPush);
                intent.putExtra("roomid", currentRoomId);
                startActivityForResult(intent, 10);
                finish();
            } else {
                createPasswordDialog();
            }
        } catch (Exception exception) {
            Log.d("PartyLiveActivity", "onPasswordCheck: " + exception.getLocalizedMessage());
        }
    }
}
