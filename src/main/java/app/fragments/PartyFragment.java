/*
 * Shows the party room grid under an auto-cycling banner slider, and takes a room tap through a
 * membership check into PartyLiveActivity. When the view is created and the network is available,
 * loadRooms asks the loader for rooms. onRoomLoaded then installs a RoomAdapter whose join
 * callback saves the room, broadcast and owner ids and requests that room's users.
 * onRoomUserTyping scans those users for a kick or block on the session user, then either launches
 * the live activity or shows a toast. launchPartyActivity reads the saved ids, so a join must set
 * them before it runs.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.SearchActivity;
import com.cynonia.live.helpers.MusicService;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.models.BannerModel;
import com.cynonia.live.models.RoomModel;
import com.cynonia.live.models.RoomUserTyped;

import app.adapter.BannerAdapter;
import app.adapter.RoomAdapter;
import app.api.requests.AppUtils;
import app.api.requests.LoaderFragment;
import app.callbacks.CompletionListener;
import app.callbacks.RoomListener;
import app.callbacks.RoomUserTypingListener;
import app.rtm.PartyChannelController;

import app.util.AppLog;

import java.util.LinkedList;
import java.util.List;

public class PartyFragment extends LoaderFragment implements View.OnClickListener,
        RoomUserTypingListener, RoomListener {

    public RecyclerView partyRecycler;
    public RelativeLayout noInternetLayout;
    public LinearLayout dataLayout;
    /**
     * Each successful room response replaces this list, and the adapter is built from it.
     */
    public List<RoomModel.DataBean> rooms = new LinkedList<>();
    public CompletionListener partyListener;
    public SwipeRefreshLayout refreshLayout;
    public RoomAdapter roomAdapter = null;
    /**
     * This is recomputed for every room-user response and read only inside onRoomUserTyping.
     */
    public boolean isKicked = false;
    public List<BannerModel> banners = new LinkedList<>();
    public PartyChannelController channelController;
    /**
     * These three fields are written by the join callback and read by launchPartyActivity. Before
     * any join they are empty strings.
     */
    public String roomId = "";
    public String broadcastId = "";
    public String ownerUid = "";
    public BannerAdapter bannerAdapter = null;
    public SliderView sliderView;
    public ImageView searchButton;

    /**
     * The loader delivers results to onRoomLoaded. This method is static so that
     * PartyRefreshListener can call it with the fragment it holds.
     */
    public static void loadRooms(PartyFragment party) {
        party.loader.fetchRoom(party, party.session.getUserId(), "91", "N");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_party, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.swipeToRefresh);
        dataLayout = view.findViewById(R.id.data_ll);
        sliderView = view.findViewById(R.id.sliderView);
        noInternetLayout = view.findViewById(R.id.no_internet_rl);
        searchButton = view.findViewById(R.id.search_iv);
        partyRecycler = view.findViewById(R.id.party_recycler);
        partyRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The list is cleared first so that re-creating the view keeps exactly two banners instead
        // of adding more each time.
        banners.clear();
        banners.add(new BannerModel("1", "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET_1/o/voicebanner.JPG?alt=media&token=YOUR_TOKEN_1"));
        banners.add(new BannerModel("1", "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET_2/o/banner2.jpg?alt=media&token=YOUR_TOKEN_2"));
        bannerAdapter = new BannerAdapter(getContext(), banners, new PartyBannerListener(this));
        sliderView.setSliderAdapter(bannerAdapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
        // Auto-cycling starts here and stops in onPause. onResume does not restart it.
        sliderView.startAutoCycle();
        searchButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new PartyRefreshListener(this));

        try {
            // Both singletons are obtained before any room can be joined, because
            // launchPartyActivity uses them to leave a previous room.
            channelController = PartyChannelController.getInstance(getContext());
            NodeManager.getInstance();
            // Without a connection only the no-internet layout is shown and no rooms are
            // requested. A later swipe refresh still calls loadRooms.
            if (AppUtils.isNetworkAvailable(requireActivity())) {
                dataLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                loadRooms(PartyFragment.this);
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onViewCreated: "), "Party");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRoomUserTyping(RoomUserTyped model) {
        try {
            if (model.isResult()) {
                // The flag is reset before the scan so that a kick from an earlier room does not
                // carry over.
                isKicked = false;
                // check if the current user is kicked or blocked from this room
                for (int i = 0; i < model.getData().size(); i++) {
                    // A user row counts if either flag equals "y" in any case and its FK_UserId,
                    // turned into a string, equals the session user id. For example, a row with
                    // isKicked "Y" and FK_UserId 42, for session user "42", sets isKicked to true.
                    if (model.getData().get(i).getIsKicked().equalsIgnoreCase("y") || model.getData().get(i).getIsBlocked().equalsIgnoreCase("y")) {
                        if ((model.getData().get(i).getFK_UserId() + "").equalsIgnoreCase(session.getUserId())) {
                            isKicked = true;
                        }
                    }
                }

                // The session id "101" skips the kick check and does not stop the music service.
                if (session.getUserId().equalsIgnoreCase("101")) {
                    launchPartyActivity();
                } else if (!isKicked) {
                    stopMusicService();
                    launchPartyActivity();
                } else {
                    Toast.makeText(getContext(), "You kicked out from this room!", Toast.LENGTH_LONG).show();
                }
            } else {
                // When the user lookup reports no result, the room is opened without any kick
                // check.
                launchPartyActivity();
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("typedUserResponse: "), "Party");
        }
    }

    public final void launchPartyActivity() {
        try {
            // The channel is left and the node manager disconnected only when a room id is set and
            // it differs from the session's current-user value. This runs after onJoin has already
            // stored the new roomId.
            if (!roomId.equalsIgnoreCase("") && !session.getCurrentUserId().equals(roomId)) {
                channelController.leaveChannel();
                NodeManager.getInstance().disconnect();
            }
            Intent intent = new Intent(getContext(), PartyLiveActivity.class);
            intent.putExtra("ownerUID", ownerUid);
            intent.putExtra("bcid", broadcastId);
            intent.putExtra("roomid", roomId);
            // Request code 10 is used, and onActivityResult only passes the result to the
            // superclass.
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("launchActivity: "), "Party");
        }
    }

    public final void stopMusicService() {
        try {
            Intent serviceIntent = new Intent(getContext(), MusicService.class);
            // This stops MusicService through the activity. A detached fragment makes
            // requireActivity throw, and the exception is logged.
            requireActivity().stopService(serviceIntent);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("stopMusic: "), "Party");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        try {
            // The host must implement CompletionListener, because onRoomLoaded calls onComplete on
            // it.
            partyListener = (CompletionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onRoomLoaded(RoomModel model) {
        try {
            if (model.isResult()) {
                // The host is told the load finished before the adapter is built, and only for a
                // successful result.
                partyListener.onComplete();
                rooms = model.getData();
                roomAdapter = new RoomAdapter(getContext(), rooms, new RoomAdapter.RoomJoinListener() {
                    @Override
                    public void onJoin(String bcId, String joinRoomId, String roomOwnerId, String roomName, String roomImage) {
                        // The join fields are kept for launchPartyActivity, which sends them as
                        // "roomid", "bcid" and "ownerUID".
                        roomId = joinRoomId;
                        broadcastId = bcId;
                        ownerUid = roomOwnerId;
                        loader.fetchRoomUsers(PartyFragment.this, joinRoomId);
                    }
                });
                partyRecycler.setAdapter(roomAdapter);
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("getRoomRes: "), "Party");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The slider cycles only while the fragment is visible.
        sliderView.stopAutoCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These static icons of MainActivity are set so that the party tab shows as selected. They
        // must already exist when this fragment resumes.
        MainActivity.partyIcon.setImageResource(R.drawable.ic_home_blue);
        MainActivity.messageIcon.setImageResource(R.drawable.ic_message);
        MainActivity.discoverIcon.setImageResource(R.drawable.ic_discover);
        MainActivity.userIcon.setImageResource(R.drawable.ic_me);
    }
}
