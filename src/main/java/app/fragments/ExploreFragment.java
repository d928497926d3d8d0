/*
 * Shows a discovery screen with fixed country and hashtag lists and a list of rooms fetched
 * through the inherited loader, then opens the room the user picks. A room code reaches
 * loader.fetchRoom, either from fetchRoomsByCode or from an activity result with request code 1,
 * and the reply lands in onRoomLoaded, which rebuilds the room list. Tapping a room stores roomId,
 * bcid and ownerUid and asks for that room's users. onRoomUserTyping then decides whether to
 * launch PartyLiveActivity with those three stored values. A second tap before that reply
 * overwrites the stored values.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CountryAdapter;
import app.adapter.HashtagAdapter;
import app.adapter.RoomAdapter;
import app.api.requests.AppUtils;
import app.api.requests.LoaderFragment;
import app.callbacks.RoomListener;
import app.callbacks.RoomUserTypingListener;
import app.rtm.PartyChannelController;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.helpers.MusicService;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.models.CountryModel;
import com.cynonia.live.models.HashtagModel;
import com.cynonia.live.models.RoomModel;
import com.cynonia.live.models.RoomUserTyped;

import app.util.AppLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is the listener for both loader calls: RoomListener receives the room list and
 * RoomUserTypingListener receives a room's user list, so `this` is passed to each fetch.
 */
public class ExploreFragment extends LoaderFragment implements RoomUserTypingListener , RoomListener {

    /**
     * Set in onViewCreated. If it is still null, leaveChannel in launchActivity throws, the error
     * is logged, and the launch still goes ahead.
     */
    public PartyChannelController channelController;
    /**
     * Rebuilt from false on every successful user-list reply. It becomes true only when a row for
     * the current user is flagged as kicked or blocked.
     */
    public boolean isKicked = false;


    public String selectedCode ;

    public RecyclerView partyRecycler;
    public RecyclerView countryRecycler;
    public RecyclerView hashtagRecycler;

    public LinearLayout dataLayout ;
    public RelativeLayout noInternetLayout ;

    /**
     * Replaced by the response's list on each successful load rather than filled in place, so the
     * adapter always holds the list it was built with.
     */
    public List<RoomModel.DataBean> parties = new LinkedList<>();
    public RoomAdapter partyAdapter ;

    public List<CountryModel> countries = new LinkedList<>();
    public CountryAdapter countryAdapter ;

    public List<HashtagModel> hashtags = new LinkedList<>();
    public HashtagAdapter hashtagAdapter ;

    /**
     * roomId, bcid and ownerUid stay empty until a room is tapped. launchActivity sends them as
     * intent extras.
     */
    public String roomId = "";
    public String bcid = "";
    public String ownerUid = "";

    /**
     * Uses the fragment's inherited loader and session, so it must be called after those are
     * ready. The reply arrives in onRoomLoaded because the fragment itself is passed as the
     * listener.
     */
    public static void fetchRoomsByCode(ExploreFragment fragment, String code) {
        fragment.loader.fetchRoom(fragment, fragment.session.getUserId(), code, "Y");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_discover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        dataLayout = (LinearLayout)view.findViewById(R.id.data_ll);
        noInternetLayout = (RelativeLayout)view.findViewById(R.id.no_internet_rl);
        countryRecycler = (RecyclerView)view.findViewById(R.id.country_recycler);
        hashtagRecycler = (RecyclerView)view.findViewById(R.id.hashtag_recycler);
        partyRecycler = (RecyclerView)view.findViewById(R.id.party_recycler);

        // The list is cleared first so that recreating the view on the same fragment instance does
        // not duplicate the entries. Each entry holds a code, a label and a flag drawable, and the
        // last entry uses drawable 0.
        try {
            countries.clear();
            countries.add( new CountryModel("91","India" ,R.drawable.ic_india ));
            countries.add( new CountryModel("92" ,"Pakistan",R.drawable.ic_pakistan ));
            countries.add( new CountryModel("966","Saudi Arabia",R.drawable.ic_saudi_arabia ));
            countries.add(new CountryModel("20" ,"Egypt",R.drawable.ic_egypt  ));
            countries.add( new CountryModel("62" ,"Indonesia",R.drawable.ic_indonesia  ));
            countries.add(new CountryModel("965" ,"Kuwait",R.drawable.ic_kuwait   ));
            countries.add( new CountryModel("212","Morocco",R.drawable.ic_morocco  ));
            countries.add(new CountryModel("1" ,"More",0));
            countryAdapter = new CountryAdapter(getActivity(), countries, new CountryPickHandler(this));
            countryRecycler.setAdapter(countryAdapter);
        }catch (Exception e)
        {
            AppLog.logError(e ,AppLog.message("setCountry: ") ,"Explore");
        }

        // Every hashtag shares the id "1". The adapter gets no pick listener from this fragment.
        try {
            hashtags.clear();
            hashtags.add( new HashtagModel("1","Friends" ));
            hashtags.add(new HashtagModel("1" ,"Game"));
            hashtags.add(new HashtagModel("1" ,"Chat"));
            hashtags.add(new HashtagModel("1" ,"Jokes"));
            hashtags.add( new HashtagModel("1" ,"Love" ));
            hashtags.add( new HashtagModel("1","Dating" ));
            hashtags.add(new HashtagModel("1" ,"Singing"));
            hashtagAdapter = new HashtagAdapter(getActivity(), hashtags);
            hashtagRecycler.setAdapter(hashtagAdapter);
        }catch (Exception e)
        {
            AppLog.logError(e,AppLog.message("setHashtag: "),"Explore");
        }

        try {
            channelController = PartyChannelController.getInstance(getActivity());
            // The returned instance is not kept.
            NodeManager.getInstance();

            // Network state is checked only here, when the view is created. Nothing in this
            // fragment switches the layouts back later.
            if (AppUtils.isNetworkAvailable(requireContext())) {

                dataLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
            } else {

                noInternetLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            }

        } catch (Exception error) {

            AppLog.logError(error,AppLog.message("onViewCreated: "),"Explore");
        }
    }

    @Override
    public void onRoomUserTyping(RoomUserTyped res) {
        try {
            // A failed reply skips the kick check and launches straight away.
            if(res.isResult()) {

                isKicked = false;
                // Any row for the current user with either flag set marks them kicked. FK_UserId
                // is joined to "" so it can be compared case-insensitively as a string with the
                // session id.
                for (int i = 0; i < res.getData().size(); i++) {
                    if(res.getData().get(i).getIsKicked().equalsIgnoreCase("y")
                            || res.getData().get(i).getIsBlocked().equalsIgnoreCase("y")){
                        if((""+res.getData().get(i).getFK_UserId()).equalsIgnoreCase(session.getUserId())){
                            isKicked = true;
                        }
                    }
                }

                // For user id "101" the activity launches without the kick check and without
                // stopping the music.
                if(session.getUserId().equalsIgnoreCase("101")){
                    launchActivity();
                }else{
                    if(!isKicked) {
                        // The music service is stopped before entering the room.
                        stopMusic();
                        launchActivity();
                    }else {
                        Toast.makeText(getActivity() ,"You kicked out from this room!" ,Toast.LENGTH_LONG).show();
                    }
                }
            }
            else {
                launchActivity();
            }
        }catch (Exception error)
        {
            AppLog.logError(error ,AppLog.message("typedUserResponse: ") ,"Explore");
        }

    }

    public final void launchActivity()
    {
        try {
            // The current channel is left only when the session's room differs from the target, so
            // reopening the same room keeps the channel joined. If this step throws, the error is
            // logged and the launch continues. The method returns early only when that logging
            // itself fails.
            if (!session.getCurrentRoomId().equals(roomId)) {
                channelController.leaveChannel();
            }
        }catch (Exception e)
        {
            try {
                Log.d("Explore" ,"launchActivity: "+e.getLocalizedMessage());
            }catch (Exception error)
            {
                AppLog.logError(error,AppLog.message("launchActivity: ") ,"Explore");
                return;
            }
        }
        try {

            Intent i = new Intent(getActivity(), PartyLiveActivity.class);
            i.putExtra("ownerUID" ,ownerUid);
            i.putExtra("bcid" ,bcid);
            i.putExtra("roomid" ,roomId);
            // This is request code 10. onActivityResult acts only on code 1, so the result of this
            // launch is not handled there.
            startActivityForResult(i ,10) ;
        }catch (Exception error) {
            AppLog.logError(error,AppLog.message("launchActivity: ") ,"Explore");
        }
    }

    public final void stopMusic() {
        try {
            Intent serviceIntent = new Intent(getActivity(), MusicService.class);
            // requireNonNull throws if the fragment is detached. The catch below logs it.
            Objects.requireNonNull(getActivity()).stopService(serviceIntent);
        }catch (Exception error) {
            AppLog.logError(error,AppLog.message("stopMusic: ") ,"Explore");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with data is handled. The "code" extra goes to fetchRoom with "Y",
        // the same call that fetchRoomsByCode makes.
        if (data != null) {
            if (requestCode == 1) {
                try {

                    String code = data.getStringExtra("code");
                    loader.fetchRoom(this ,session.getUserId() ,code ,"Y") ;
                }catch (Exception e)
                {
                    AppLog.logError(e,AppLog.message("onActivityResult: ") ,"Explore");
                }
            }
        }
    }

    @Override
    public void onRoomLoaded(RoomModel res) {

        try
        {
            if(res.isResult()) {
                parties.clear() ;
                parties = res.getData() ;
                // A new adapter is built on every successful load. Its join callback stores the
                // tapped room and fetches that room's users.
                partyAdapter = new RoomAdapter(getActivity(), parties, new RoomAdapter.RoomJoinListener() {
                    @Override
                    public void onJoin(String bcid, String uRoomID, String uLiveUserID, String roomName,
                                       String roomImage)
                    {
                        roomId = uRoomID ;
                        ExploreFragment.this.bcid = bcid ;
                        ownerUid = uLiveUserID ;
                        // The reply arrives in onRoomUserTyping, which reads the fields set just
                        // above.
                        loader.fetchRoomUsers(ExploreFragment.this ,uRoomID) ;
                    }
                });
                partyRecycler.setAdapter(partyAdapter);
            }
            else {
                // parties is still the list the current adapter holds, so clearing it and then
                // notifying the adapter empties the visible list.
                parties.clear() ;
                if(partyAdapter!=null) {
                    partyAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e)
        {
            AppLog.logError(e,AppLog.message("getRoomRes: ") ,"Explore");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Highlights the discover icon in the host's static tab icons. If any of them is null,
            // the error is caught and logged.
            MainActivity.partyIcon.setImageResource(R.drawable.ic_home);
            MainActivity.messageIcon.setImageResource(R.drawable.ic_message);
            MainActivity.discoverIcon.setImageResource(R.drawable.ic_discover_blue);
            MainActivity.userIcon.setImageResource(R.drawable.ic_me);
        }catch (Exception error)
        {
            AppLog.logError(error,AppLog.message("onResume: ") ,"Explore");
        }

    }

}
