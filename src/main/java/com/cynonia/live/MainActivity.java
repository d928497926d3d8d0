/*
 * Hosts the app's main screen: a bottom tab bar that swaps fragments into one container, a
 * floating bar for the room the user is currently in, and a bottom sheet for creating a room.
 * onCreate wires every view and dialog, fills the default room types, asks for missing permissions
 * and requests the user's own profile. onProfileLoaded then saves that profile to the session
 * prefs, the local helper database and profileMap, and uploads the messaging token. Creating a
 * room either reuses the stored room id through loader.createBroadcast, or posts the bottom-sheet
 * form with Volley; onJsonResponse opens the room when the server answers with a true result. The
 * static fields carry state shared across screens: fragmentManager must be set by onCreate before
 * any showFragment call runs, and the active-user fields decide whether onResume shows the
 * floating bar.
 */
package com.cynonia.live;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;
import com.cynonia.live.SendNotification.FcmDatabase;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.models.Token;
import com.cynonia.live.models.profile_data_models.Data;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

import app.live.callbacks.DragTouchListener;
import app.live.callbacks.RoomTypeListener;
import app.live.callbacks.RoomErrorListener;
import app.live.callbacks.RoomResponseListener;
import app.live.callbacks.AppUpdateListener;
import app.live.callbacks.RoomCountryListener;
import app.adapter.CountryAdapter2;
import app.adapter.TypeAdapter;
import app.api.requests.ApiClient;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.api.requests.UserPrefs;
import app.callbacks.CompletionListener;
import app.callbacks.JsonResponseListener;
import app.callbacks.ProfileDataListener;
import app.callbacks.BroadcastCreateView;
import app.fragments.ExploreFragment;
import app.fragments.MessageFragment2;
import app.fragments.PartyFragment;
import app.fragments.ProfileFragment;
import app.rtm.PartyChannelController;

import de.hdodenhof.circleimageview.CircleImageView;

import io.sentry.Sentry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class MainActivity extends PermissionActivity implements View.OnClickListener, ProfileDataListener, BroadcastCreateView, JsonResponseListener, CompletionListener, IPickResult, IPickCancel {
    /**
     * Set in onCreate. A showFragment posted before then hits a null manager inside its try block
     * and only logs the error.
     */
    public static FragmentManager fragmentManager;
    public static FragmentTransaction fragmentTransaction;
    /**
     * Set only when showFragment's delayed transaction runs, so for about 200 ms after a tab tap
     * it still names the previous fragment, and onBackPressed judges by that one.
     */
    public static Fragment currentFragment;
    public static ImageView partyIcon, discoverIcon, messageIcon, userIcon;
    public static Data profileData;
    /**
     * Static, so they outlive this activity instance. onResume shows the floating room bar only
     * when activeUserId is non-empty, and active_close_iv clears all three back to "".
     */
    public static String activeUserId = "", activeUserName = "", activeUserImage = "";
    public LinearLayout meLayout, countryLayout, activeLayout;
    public RelativeLayout coverLayout;
    public LottieAnimationView lottieAnimationView;
    public ImageView closeIcon, closeRoomIcon, coverImage;
    public TextView nameTv, userIdTv, countryName;
    public EditText searchEditText, roomNameEditText, announcementEditText;
    public CircleImageView roomProfileImage;
    public Button createButton;
    public RelativeLayout activeRelativeLayout;
    public Animation rotateAnimation;
    public ViewGroup rootView;
    public BottomSheetDialog bottomSheetDialog;
    public TypeAdapter roomTypeAdapter;
    public RecyclerView roomTypeRecycler, countryRecycler;
    public CountryAdapter2 adapter;
    public int dragOffsetY;
    public int dragOffsetX;
    public Dialog countryDialog;
    public AppUpdateManager appUpdateManager;
    public Task<AppUpdateInfo> updateTask;
    public Double parsedRoomId;
    /**
     * Set by releaseResources after the channel is left, so onPause and onDestroy can both call it
     * and the work runs only once.
     */
    public boolean destroyed;
    public PartyChannelController roomSocket;
    public LinearLayout partyLayout, discoverLayout, messageLayout;
    /**
     * True for the 2 seconds after the first back press on the party screen; a second press inside
     * that window exits.
     */
    public boolean doubleBackToExitPressedOnce = false;
    /**
     * Replaced in onCreate by the helper's country list, and kept whole afterwards, because
     * filterCountries hands the adapter a new filtered list instead of trimming this one.
     */
    public List<Map<String, String>> countryList = new LinkedList<>();
    public String userName = "", roomType = "";
    /**
     * Stays empty until encodeCoverImage finishes; create_btn checks it before anything else.
     */
    public String coverImageBase64 = "";
    /**
     * Defaults sent as RCountry and RCCode when the form is submitted, unless the country dialog's
     * listener changes them.
     */
    public String selectedCountry = "India", selectedCountryCode = "91";
    /**
     * onClick compares it without case to "party" and "me" to skip reloading the tab already
     * shown; nothing in this activity assigns it.
     */
    public String currentTab = "";
    /**
     * Holds the map built in onProfileLoaded. Until then it is empty, so get("name") returns null
     * in both create flows.
     */
    public Map<String, String> profileMap = new HashMap<>();

    /**
     * Static access to the session object this activity carries, used by code that has only a
     * MainActivity reference.
     */
    public static UserPrefs getSession(MainActivity mainActivity) {
        return mainActivity.session;
    }

    /**
     * Keeps the entries whose "name" contains the query, ignoring case, in their original order.
     * For example, the query "IND" keeps "India" and any other name containing "ind". An empty
     * query keeps every entry. An entry with no "name" makes requireNonNull throw.
     */
    public static void filterCountries(MainActivity mainActivity, String query) {
        LinkedList<Map<String, String>> linkedList = new LinkedList<>();
        for (Map<String, String> map : mainActivity.countryList) {
            if (Objects.requireNonNull(map.get("name")).toLowerCase().contains(query.toLowerCase()))
                linkedList.add(map);
        }
        // Only the adapter's list changes, so the next query still filters the full countryList.
        mainActivity.adapter.countries = linkedList;
        mainActivity.adapter.notifyDataSetChanged();
    }

    /**
     * Posts the swap 200 ms later on a Handler tied to the calling thread's Looper, so it has to
     * be called from a thread that has one, such as the main thread.
     */
    public static void showFragment(final Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.currentFragment = fragment;
                    MainActivity.fragmentTransaction = MainActivity.fragmentManager.beginTransaction();
                    // Uses replace with no addToBackStack, so tab changes never add back stack
                    // entries and onBackPressed handles them in its own branches.
                    MainActivity.fragmentTransaction.replace(R.id.container, fragment, "");
                    MainActivity.fragmentTransaction.commit();
                } catch (Exception error) {
                    Log.e("MainActivity", "run: " + error.getMessage());
                }
            }
        }, 200);

    }


    /**
     * Turns the party tab back on after onClick disabled it to block repeated taps.
     */
    @Override
    public void onComplete() {
        partyLayout.setEnabled(true);

    }


    /**
     * Leaves the party channel, marks the activity destroyed, then disconnects the node manager.
     * If leaveChannel throws, destroyed stays false and a later call tries again. A disconnect
     * failure is caught on its own and does not undo the flag.
     */
    public final void releaseResources() {
        try {
            if (destroyed) return;
            roomSocket.leaveChannel();

            destroyed = true;
            try {
                NodeManager.getInstance().disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception error) {
            Log.e("MainActivity", "destroy: " + error.getMessage());
        }
    }

    @Override
    public void onPickResult(PickResult result) {

        // The same crop setup as request code 1115, started from the picked image's Uri.
        CropImage.ActivityBuilder cropBuilder = CropImage.activity(result.getUri());
        cropBuilder.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropBuilder.setAspectRatio(1, 1);
        // The crop result comes back to onActivityResult under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        cropBuilder.start(this);

    }


    /**
     * Runs on ChatRoomApplication.executor, not the main thread. coverImageBase64 stays empty
     * until this finishes, and create_btn refuses to create a room while it is empty. PNG is
     * lossless, so the quality value 100 does not change the output. Base64.DEFAULT inserts a line
     * break every 76 output characters. An image that cannot be read leaves coverImageBase64 as it
     * was.
     */
    public void encodeCoverImage(CropImage.ActivityResult result){
        Bitmap bitmap;
        try {
            // Decodes the whole picked image into memory at its full size before it is compressed.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap == null) return;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        coverImageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

    }

    /**
     * Opens the live room screen with the owner id, the "bcid" pref (empty when absent) and the
     * current room id. onActivityResult has no case for request code 10, so anything this screen
     * returns is ignored.
     */
    public final void openPartyLive() {
        Intent intent = new Intent(this, PartyLiveActivity.class);
        intent.putExtra("ownerUID", session.getCurrentUserId());
        intent.putExtra("bcid", session.prefs.getString("bcid", ""));
        intent.putExtra("roomid", session.getCurrentRoomId());
        startActivityForResult(intent, 10);
    }

    public final void openRoom() {
        // Round-trips the stored id through int to normalise it; for example "007" becomes "7". An
        // id such as "12.0" makes parseInt throw, while the create_room_animation path parses with
        // Double and rounds instead.
        String roomNumber = "" + Integer.parseInt(session.getRoomId());
        String userId = session.getUserId();
        // userName is the profile's UName, or "" if the profile has not loaded yet.
        String accountType = userName;
        String countryCode = session.prefs.getString("roomCCode", "");
        loader.createBroadcast(this, roomNumber, userId, accountType, countryCode);

    }

    /**
     * Stores the current messaging token under Tokens/<userId> in the database. Any error is
     * logged and the update is skipped.
     */
    public final void updateFcmToken() {
        try {
            String refreshToken = FirebaseInstanceId.getInstance().getToken();
            Token token = new Token(refreshToken);
            FcmDatabase.instance().child("Tokens").child(session.getUserId()).setValue(token);
        } catch (Exception error) {
            Log.e("MainActivity", "updateToken: " + error.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled pick or crop changes nothing. Results other than OK or cancelled, and
        // unknown request codes, also fall through with no effect.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1115:
                    // Starts the same crop setup as onPickResult, with a rectangle shape, on the picked
                    // image's Uri.
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageReturnedIntent.getData());
                    cropBuilder.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropBuilder.setAspectRatio(1, 1);
                    cropBuilder.start(this);
                    break;

                // crop result
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // requireNonNull turns a missing crop result into a NullPointerException here,
                    // instead of a later failure inside Glide.
                    CropImage.ActivityResult result = CropImage.getActivityResult(imageReturnedIntent);
                    // Skips both the disk and memory caches so a new crop shows even when it
                    // reuses an earlier Uri; ic_profile shows while loading and ic_v_logo on
                    // failure.
                    Glide.with(this).load(Objects.requireNonNull(result).getUri()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.ic_profile).error(R.drawable.ic_v_logo)).into(coverImage);

                    // Encodes off the main thread, so the preview shows at once while
                    // coverImageBase64 fills in later; until then create_btn still asks for a
                    // cover image.
                    ChatRoomApplication.executor.execute(() -> encodeCoverImage(result));

                    break;

            }
        }
    }

    /**
     * Checks in this order: pop any back stack entry, return to the party tab from any other tab,
     * then require a second press within 2 seconds to exit. From the explore tab, for example: the
     * first press shows the party tab, the second shows the toast, and a third within 2 s exits.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (!(currentFragment instanceof PartyFragment)) {
            showFragment(new PartyFragment());
        } else if (doubleBackToExitPressedOnce) {
            // Finishes this activity and every activity below it in the task that shares its
            // affinity.
            finishAffinity();
        } else {
            doubleBackToExitPressedOnce = true;
            showToast("Please click BACK again to exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (LOLLIPOP) on, so older devices keep the
        // theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        Sentry.captureMessage("testing SDK setup");

        // The layout has to be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        countryList = helper.getCountries();
        rootView = findViewById(R.id.main);
        activeRelativeLayout = findViewById(R.id.active_rl);
        activeLayout = findViewById(R.id.active_ll);
        closeIcon = findViewById(R.id.active_close_iv);
        roomProfileImage = findViewById(R.id.active_user_civ);
        userIdTv = findViewById(R.id.active_userid_tv);
        nameTv = findViewById(R.id.active_username_tv);
        partyIcon = findViewById(R.id.party_iv);
        activeRelativeLayout = findViewById(R.id.active_rl);
        discoverIcon = findViewById(R.id.discover_iv);
        messageIcon = findViewById(R.id.message_iv);
        userIcon = findViewById(R.id.user_iv);
        discoverLayout = findViewById(R.id.discover_ll);
        partyLayout = findViewById(R.id.party_ll);
        messageLayout = findViewById(R.id.message_ll);
        meLayout = findViewById(R.id.me_ll);
        lottieAnimationView = findViewById(R.id.create_room_animation);

        // The create-room sheet is inflated once and reused; its child views are found through the
        // dialog after setContentView, not through the activity.
        View viewDialog = getLayoutInflater().inflate(R.layout.create_room_bottomsheet, null);
        bottomSheetDialog = new BottomSheetDialog(MainActivity.this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(viewDialog);
        closeRoomIcon = bottomSheetDialog.findViewById(R.id.close_room_iv);
        countryName = bottomSheetDialog.findViewById(R.id.country_name_tv);
        createButton = bottomSheetDialog.findViewById(R.id.create_btn);
        roomTypeRecycler = bottomSheetDialog.findViewById(R.id.room_type_recycler);
        countryLayout = bottomSheetDialog.findViewById(R.id.country_ll);
        coverLayout = bottomSheetDialog.findViewById(R.id.cover_rl);
        coverImage = bottomSheetDialog.findViewById(R.id.cover_iv);
        roomNameEditText = bottomSheetDialog.findViewById(R.id.rname_et);
        announcementEditText = bottomSheetDialog.findViewById(R.id.rannouce_et);

        // Room types show three per row.
        roomTypeRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // default room types, filled once
        if (AppUtils.history == null || AppUtils.history.size() < 1) {
            Map<String, String> data = new HashMap<>();
            data.put("name", "Chat");
            data.put("selected", "");
            AppUtils.history.add(data);

            Map<String, String> data2 = new HashMap<>();
            data2.put("name", "Dating");
            data2.put("selected", "");
            AppUtils.history.add(data2);

            Map<String, String> data3 = new HashMap<>();
            data3.put("name", "Love");
            data3.put("selected", "");
            AppUtils.history.add(data3);

            Map<String, String> data4 = new HashMap<>();
            data4.put("name", "Jokes");
            data4.put("selected", "");
            AppUtils.history.add(data4);

            Map<String, String> data5 = new HashMap<>();
            data5.put("name", "Singing");
            data5.put("selected", "");
            AppUtils.history.add(data5);

            Map<String, String> data6 = new HashMap<>();
            data6.put("name", "Game");
            data6.put("selected", "");
            AppUtils.history.add(data6);

            Map<String, String> data7 = new HashMap<>();
            data7.put("name", "Friends");
            data7.put("selected", "");
            AppUtils.history.add(data7);
        }


        // The adapter uses the same static list, so a selection stored in it survives until the
        // process ends.
        roomTypeAdapter = new TypeAdapter(this, AppUtils.history, new RoomTypeListener(this));
        roomTypeRecycler.setAdapter(roomTypeAdapter);
        // Built once and shown on each tap of country_ll; its search field and list live inside
        // it.
        countryDialog = new Dialog(this);
        countryDialog.setContentView(R.layout.country_dialog);
        searchEditText = countryDialog.findViewById(R.id.search_et);
        countryRecycler = countryDialog.findViewById(R.id.country_recycler);
        countryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // Every tap below goes to onClick, which tells the views apart by id.
        roomProfileImage.setOnClickListener(this);
        discoverLayout.setOnClickListener(this);
        partyLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        meLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        lottieAnimationView.setOnClickListener(this);
        createButton.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        closeRoomIcon.setOnClickListener(this);
        coverLayout.setOnClickListener(this);

        adapter = new CountryAdapter2(this, countryList, new RoomCountryListener(this));
        countryRecycler.setAdapter(adapter);
        // One shared controller instance, reached through getInstance; the close, create and
        // release paths all leave its channel.
        roomSocket = PartyChannelController.getInstance(this);

         // Loads the current user's own profile, since both ids are the same. Failures are
         // ignored, and userName and profileMap then stay empty.
         try {
             String userId = session.getUserId();
             String profileId = session.getUserId();
             session.getDeviceId();
             loader.fetchProfile(this, userId, profileId);

         }catch (Exception e){

         }


        // The party tab is the start screen, and the one onBackPressed returns to.
        showFragment(new PartyFragment());
        // Lets the user drag the floating room bar.
        activeRelativeLayout.setOnTouchListener(new DragTouchListener(this));

        // Collects only the permissions not yet granted and asks for all of them in one system
        // request with code 1; when every one is granted, no dialog appears.
        int callPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        ArrayList<String> allPermission = new ArrayList<>();
        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            allPermission.add(Manifest.permission.CALL_PHONE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            allPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            allPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            allPermission.add(Manifest.permission.CAMERA);
        }
        if (recordPermission != PackageManager.PERMISSION_GRANTED) {
            allPermission.add(Manifest.permission.RECORD_AUDIO);
        }

        if (!allPermission.isEmpty()) {
            try {
                ActivityCompat.requestPermissions(this, allPermission.toArray(new String[allPermission.size()]), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-filters the list, so deleting the query brings back all countries.
                filterCountries(MainActivity.this,editable.toString());
            }
        });

        Log.d("MainActivity", "onCreate: "+session.getUserId());

    }


    @Override
    public void onDestroy() {
      // A no-op when onPause already released resources, because the destroyed flag is then set.
      releaseResources();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases while the activity is finishing, so the channel is left as soon as the screen
        // goes away rather than waiting for onDestroy.
        if (isFinishing())
            releaseResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // With no active room, the floating bar is hidden and any running rotation is
            // cancelled.
            if (activeUserId.isEmpty()) {
                activeRelativeLayout.setVisibility(View.GONE);
                if (rotateAnimation != null)
                    rotateAnimation.cancel();
                return;
            }
            nameTv.setSelected(true);
            // A new rotation is loaded and started on the avatar on each resume while a room is
            // active.
            rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            roomProfileImage.startAnimation(rotateAnimation);
            nameTv.setText(activeUserName);
            userIdTv.setText("ID :" + activeUserId);
            activeRelativeLayout.setVisibility(View.VISIBLE);

            // Any error while filling the bar, including the image load, is swallowed and the bar
            // keeps its old state.
            Glide.with(this).load(activeUserImage).into(roomProfileImage);

        } catch (Exception error) {
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Checks for an app update on every start. Only a success listener is attached,
            // running on the main thread, so a failed check is not reported.
            appUpdateManager = AppUpdateManagerFactory.create(this);
            updateTask = appUpdateManager.getAppUpdateInfo();
            updateTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateListener(this));
        } catch (Exception error) {
            Log.e("MainActivity", "checkUpdate: " + error.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_ll:
                showFragment(new MessageFragment2());
                break;
            case R.id.discover_ll:
                showFragment(new ExploreFragment());
                break;
            case R.id.party_ll:
                // The party tab stays disabled until onComplete turns it back on.
                partyLayout.setEnabled(false);
                if (!(currentTab).equalsIgnoreCase("party"))
                    showFragment(new PartyFragment());
                break;
            case R.id.me_ll:
                if (!(currentTab).equalsIgnoreCase("me"))
                    showFragment(new ProfileFragment());
                break;
            case R.id.active_close_iv:
                // Leaves the channel, forgets the active room and disconnects, so the next
                // onResume also keeps the bar hidden.
                roomSocket.leaveChannel();
                activeUserId = "";
                activeUserImage = "";
                activeUserName = "";
                try {
                    NodeManager.getInstance().disconnect();
                }catch (Exception e){
                    e.printStackTrace();
                }

                activeRelativeLayout.setVisibility(View.GONE);
                break;
            case R.id.active_user_civ:
                // Tapping the avatar in the floating bar goes back into the live room.
                openPartyLive();
                break;
            case R.id.create_room_animation:
                try {
                    // Disconnects and leaves any current channel before making a new broadcast.
                    NodeManager.getInstance().disconnect();
                }catch (Exception e){
                    e.printStackTrace();
                }
                roomSocket.leaveChannel();
                if (session.getRoomId() != null && !session.getRoomId().isEmpty()) {
                    // A stored id such as "123.0" parses to 123.0, Math.round gives 123, and "123"
                    // is sent as the room code.
                    parsedRoomId = Double.parseDouble(session.getRoomId());
                    int roomNumber = (int) Math.round(parsedRoomId);
                    String roomCode = "" + roomNumber;
                    String userId = session.getUserId();
                    String accountType = profileMap.get("name");
                    // The country code is fixed to "91" here, while openRoom reads "roomCCode"
                    // from prefs. accountType is null until onProfileLoaded has filled
                    // profileMap.
                    loader.createBroadcast(this, roomCode, userId, accountType, "91");
                } else {
                    // With no stored room id, the user fills in the create-room sheet instead.
                    bottomSheetDialog.show();
                }
                break;

            case R.id.country_ll:
                countryDialog.show();
                break;

            case R.id.create_btn:
                // The channel is left before the form is checked, so even a rejected form leaves
                // it.
                roomSocket.leaveChannel();
                String rName = roomNameEditText.getText().toString();
                String announce = announcementEditText.getText().toString();

                // Checks run in the order cover, name, announcement, and the first failure stops
                // the case through break.
                if(coverImageBase64.isEmpty()){
                    showToast("Select Room Cover Image");
                    break;
                }
                if(rName.isEmpty()){
                    roomNameEditText.setError("Enter room name");
                    break;
                }
                if(announce.isEmpty()){
                    announcementEditText.setError("Enter Announcement");
                    break;
                }
                // From here the request is sent; the sheet closes and the loading dialog stays
                // until onJsonResponse dismisses it.
                bottomSheetDialog.cancel();
                String rOwnerName = profileMap.get("name");
                String userID = session.getUserId();
                String rCountry = selectedCountry;
                String rCCode = selectedCountryCode;
                String rPwd = "";
                String rType = roomType;
                loadingDialog.show();

                // A new request queue is built on each submit.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                JSONObject object = null;
                try {
                    object = new JSONObject();
                    object.put("RoomName", rName);
                    object.put("ROwnerName", rOwnerName);
                    // If the user id is not an integer, the exception is logged, and the object
                    // keeps only RoomName and ROwnerName but is still posted.
                    object.put("FK_UserID", Integer.parseInt(userID));
                    object.put("RAnnouncement", announce);
                    object.put("RCountry", rCountry);
                    object.put("RCCode", rCCode);
                    object.put("RPwd", rPwd);
                    object.put("RType", rType);
                    Log.v("CreateRoom", object.toString());

                }catch (Exception e){
                    Log.v("Exception", Objects.requireNonNull(e.getMessage()));
                }

                Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiClient.baseUrl + "Room/createuserroom",
                        object, new RoomResponseListener(this), new RoomErrorListener(this));

                requestQueue.add(jsonObjectRequest);
                // Timeout is 6000000 ms, which is 100 minutes, with Volley's default retry count
                // and backoff multiplier.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


                break;
            case R.id.close_room_iv:
                bottomSheetDialog.cancel();
                break;
            case R.id.cover_rl:
                // Started with no Uri, so the cropper first asks for a source image; its result
                // returns through the crop request code.
                CropImage.activity().start(this);
                break;
        }
    }


    @Override
    public void onJsonResponse(JSONObject response) {
        try {
             // Dismissed before reading the body, so the dialog closes even when "result" is
             // missing and getBoolean throws.
             loadingDialog.dismiss();
            boolean result = response.getBoolean("result");
            if (result) {
                // openRoom uses the room id stored in the session, not one read from this
                // response.
                openRoom();
            }

        } catch (Exception error) {
            Log.e("MainActivity", "updateImage: " + error.getMessage());
        }
    }


    @Override
    public void onCancelClick() {

    }

    @Override
    public void onProfileLoaded(ProfileDataResponse response) {
        try {
            if (response.isResult()) {
                profileData = response.getData();
                Log.d("MainActivity", "profileResponse: "+ profileData.getCrownJson());
                userName = response.getData().getUName();
                session.setEntry(response.getData().getEntryURL());
                // The frame starts as the header URL and is replaced by the crown JSON whenever
                // that is non-empty.
                session.setFrame(response.getData().getHeaderURL());
                if(! response.getData().getCrownJson().isEmpty()){
                    session.setFrame(response.getData().getCrownJson());
                }

                // For user id "101" the entry is replaced by a fixed value.
                if(session.getUserId().equalsIgnoreCase("101")){
                    session.setEntry("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/tiger-v07.json?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                }
                // Paid agencies store the agency tag and the family flag. Any other type clears
                // the tag but leaves an earlier "family" value as it was.
                if(response.getData().getAgencyType()!= null && response.getData().getAgencyType().equalsIgnoreCase("Paid")) {
                    getSession(this).prefs.edit().putString("agencytag", response.getData().getAgencyTag()).apply();
                    getSession(this).prefs.edit().putString("family", response.getData().getIsFamilyGroupCreated()).apply();

                }
                else{
                    getSession(this).prefs.edit().putString("agencytag", "").apply();
                }
                // This local map hides the static profileData field. Each value is built with "" +
                // value, so a null getter is stored as the text "null"; for example, a null bio
                // becomes "null".
                Map<String, String> profileData = new HashMap<>();
                profileData.put("id", "" + session.getUserId());
                profileData.put("name", "" + userName);
                profileData.put("email", "");
                profileData.put("mobile", "");
                profileData.put("bio", "" + response.getData().getUBio());
                profileData.put("gender", "" + response.getData().getGender());
                profileData.put("dob", "" + response.getData().getDob());
                profileData.put("country", "" + response.getData().getCountry());
                profileData.put("tag", "");
                profileData.put("image", "" + response.getData().getUImage());
                profileData.put("followers", "" + response.getData().getUFollowersCount());
                profileData.put("followings", "" + response.getData().getUFollowingCount());
                profileData.put("friends", "" + response.getData().getUFriendsCount());
                profileData.put("star", "" + response.getData().getUStarCount());
                profileData.put("diamond", "" + response.getData().getUCharmingLevel());
                profileData.put("agencyName", "" + response.getData().getAgencyName());
                profileData.put("agencyType", "" + response.getData().getAgencyType());
                profileData.put("agencyStatus", "" + response.getData().getAgencyStatus());
                profileData.put("agencyID", "" + response.getData().getAgencyID());
                profileData.put("agencyTag", "" + response.getData().getAgencyTag());
                profileData.put("familyStatus", "" + response.getData().getIsFamilyGroupCreated());
                profileData.put("familyImage", "" + response.getData().getFamilyURL());

                Log.d("MainActivity", "profileResponse: "+ response.getData().getAgencyTag());

                // Inserts the user into the helper database the first time, and updates the
                // existing row after that.
                if (helper.getUser(session.getUserId())  == null) {
                    helper.insertUser(profileData);
                } else {
                    helper.updateUser(profileData);
                }
                // profileMap now holds this map, which the create flows read "name" from.
                profileMap = profileData;
                getSession(this).prefs.edit().putString("referId", response.getData().getId()).apply();
            }
            // Also runs when result is false.
            updateFcmToken();

        } catch (Exception error) {
            Log.e("MainActivity", "profileResponse: " + error.getMessage());
        }
    }


}
