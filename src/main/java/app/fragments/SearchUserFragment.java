/*
 * Lets the user search for another user and join the room that user is live in, with a six-digit
 * password dialog for protected rooms. The search button clears the remembered room and asks the
 * loader for results. The loader's callbacks fill in the room and broadcast ids, then report the
 * room's user list so a kicked or blocked user is stopped before the party screen opens. A
 * separate callback stores the expected password and opens the dialog, whose digit boxes check the
 * code as they are filled.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.helpers.MusicService;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.models.RoomUserTyped;
import com.cynonia.live.models.SearchModel;
import com.cynonia.live.models.UserLiveRoom.ResponseUserActiveRoom;
import com.cynonia.live.models.password_model.PasswordCheckResponse;

import app.adapter.UserSearchAdapter;
import app.api.requests.ApiRequests;
import app.api.requests.LoaderFragment;
import app.callbacks.ActiveRoomListener;
import app.callbacks.PasswordCheckListener;
import app.callbacks.UserSearchView;
import app.callbacks.RoomUserTypingListener;
import app.rtm.PartyChannelController;

import app.util.AppLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class SearchUserFragment extends LoaderFragment implements UserSearchView, ActiveRoomListener, RoomUserTypingListener, UserSearchAdapter.OnProfileActionListener, PasswordCheckListener {

    public List<SearchModel.DataBean> searchResults = new LinkedList<>();
    public EditText searchEditText;
    public Button searchButton;
    public UserSearchAdapter adapter;
    /**
     * Holds the text of the most recent search click.
     */
    public String searchQuery = "";
    public RecyclerView recyclerView;
    /**
     * Room and broadcast ids of the found user's active room; a search click sets both to null,
     * and onActiveRoomLoaded sets them again on a successful reply.
     */
    public String roomId;
    public String bcastId;
    /**
     * Recomputed from scratch on every room-user reply, so an earlier result never carries over.
     */
    public boolean isKicked;
    public PartyChannelController channelController;
    public UserSearchAdapter.OnProfileActionListener actionListener;
    /**
     * Sent to the party screen as the string extra "ownerUID"; the default 0 is sent as "0".
     */
    public int searchedUserId;
    public Dialog passwordDialog;
    public EditText passwordDigit1,passwordDigit2,passwordDigit3,passwordDigit4,passwordDigit5,passwordDigit6;
    /**
     * Reused buffer, cleared and rebuilt from all six boxes on every verifyPassword call.
     */
    public StringBuffer enteredPassword = new StringBuffer();
    public String currentDigit = "";
    public ImageView roomImageView;
    public TextView roomNameView;
    /**
     * Expected room password, filled by onPasswordChecked; it starts empty, so no six-character
     * entry can match it until then.
     */
    public String correctPassword = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_search_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The search click and onActionClick both send their requests through this loader, so it
        // must exist before either can fire.
        loader = new ApiRequests();
        searchEditText = view.findViewById(R.id.search_et);
        searchButton = view.findViewById(R.id.search_btn);
        recyclerView = view.findViewById(R.id.user_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchButton.setOnClickListener(new SearchClickListener());
        try{
            // If this lookup throws, the error is logged and channelController stays null, so
            // launchActivity will fail later when it tries to leave a channel.
            channelController = PartyChannelController.getInstance(getContext());
        }catch (Exception e){
            AppLog.logError(e,AppLog.message("initManager: "),"SearchUser");
        }
        actionListener = this::onActionClick;
        // The dialog and its views are built once per view and reused; it is shown only from
        // onPasswordChecked.
        passwordDialog=new Dialog(getActivity());
        passwordDialog.setContentView(R.layout.password_dialog2);
        passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        roomImageView=passwordDialog.findViewById(R.id.room_image_iv);
        roomNameView=passwordDialog.findViewById(R.id.room_name_tv);
        passwordDigit1=passwordDialog.findViewById(R.id.et1);
        passwordDigit2=passwordDialog.findViewById(R.id.et2);
        passwordDigit3=passwordDialog.findViewById(R.id.et3);
        passwordDigit4=passwordDialog.findViewById(R.id.et4);
        passwordDigit5=passwordDialog.findViewById(R.id.et5);
        passwordDigit6=passwordDialog.findViewById(R.id.et6);

        // Each box gets its own watcher that holds that box, so afterTextChanged can tell which
        // box changed and where focus should go.
        passwordDigit1.addTextChangedListener(new DigitWatcher(passwordDigit1));
        passwordDigit2.addTextChangedListener(new DigitWatcher(passwordDigit2));
        passwordDigit3.addTextChangedListener(new DigitWatcher(passwordDigit3));
        passwordDigit4.addTextChangedListener(new DigitWatcher(passwordDigit4));
        passwordDigit5.addTextChangedListener(new DigitWatcher(passwordDigit5));
        passwordDigit6.addTextChangedListener(new DigitWatcher(passwordDigit6));
    }

    @Override
    public void onRoomUserTyping(RoomUserTyped response) {
        try{
            if (response.isResult()){
                isKicked = false;
                for (int i = 0; i <response.getData().size() ; i++) {
                    if (response.getData().get(i).getIsKicked().equalsIgnoreCase("y")||response.getData().get(i).getIsBlocked().equalsIgnoreCase("y")){
                        // Appending "" turns the id into a string so it can be compared with the
                        // session's string id.
                        if ((response.getData().get(i).getFK_UserId()+"").equalsIgnoreCase(session.getUserId())){
                            isKicked = true;
                        }
                    }
                }
                if (session.getUserId().equalsIgnoreCase("101")){
                    launchActivity();

                }else if (!isKicked){
                    // Stops the background music service before entering the room.
                    stopMusic();
                    launchActivity();
                }else {
                    Toast.makeText(getContext(),"You kicked out from this room!",Toast.LENGTH_LONG).show();
                }

            }else {
                launchActivity();


            }

        }catch (Exception e){
            AppLog.logError(e,AppLog.message("typedUserResponse: "),"SearchUser");
        }
    }

    @Override
    public void onActiveRoomLoaded(ResponseUserActiveRoom response) {
        try{
            if (response.isResult()){
                Log.d("res",response.getData().getFKUserID()+"");
                roomId = response.getData().getRoomID();
                bcastId = response.getData().getBCastID();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v)
        {
            searchQuery = searchEditText.getText().toString();
            // Clearing both ids stops a room from an earlier search being joined while the new
            // lookup is still pending.
            roomId = bcastId = null;
            loader.doSearch(SearchUserFragment.this,searchQuery);
        }
    }

    /**
     * When a room id is present, it leaves the current channel only if the session is in a
     * different room, and it always disconnects the node connection. It then starts the party
     * screen with the owner, broadcast and room ids and request code 10. Any exception, such as
     * one from a null roomId or channelController, is logged and the screen is not started.
     */
    public final void launchActivity(){
        try{
            if (!roomId.equalsIgnoreCase("")){
                if (!session.getRoomId().equals(roomId)){
                    channelController.leaveChannel();
                }
                NodeManager.getInstance().disconnect();
            }
            Intent intent = new Intent(getContext(), PartyLiveActivity.class);
            intent.putExtra("ownerUID","" + searchedUserId);
            intent.putExtra("bcid",bcastId);
            intent.putExtra("roomid",roomId);
            startActivityForResult(intent, 10);
        }catch (Exception e){
            AppLog.logError(e,AppLog.message("launchActivity: "),"SearchUser");
        }
    }
    public final void stopMusic(){
        try{
            Intent intent = new Intent(getContext(), MusicService.class);
            (Objects.requireNonNull(getContext())).stopService(intent);
        }catch (Exception e){
            AppLog.logError(e,AppLog.message("stopMusic: "),"SearchUser");
        }
    }

    /**
     * Moves focus between the six password boxes and checks the password each time a box becomes
     * filled.
     */
    public class DigitWatcher implements TextWatcher {

        public View view;

        public DigitWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            currentDigit = "";
            currentDigit = s.toString();

            switch (view.getId()){
                case R.id.et1:
                    if (currentDigit.length()==1){
                        verifyPassword();
                        passwordDigit2.requestFocus();
                    }
                    break;

                case R.id.et2:
                    if (currentDigit.length()==1){
                        verifyPassword();
                        passwordDigit3.requestFocus();
                    }
                    else if (currentDigit.length()==0){
                        passwordDigit1.requestFocus();
                    }
                    break;

                case R.id.et3:
                    if (currentDigit.length()==1){
                        verifyPassword();
                        passwordDigit4.requestFocus();
                    }
                    else if (currentDigit.length()==0){
                        passwordDigit2.requestFocus();
                    }
                    break;

                case R.id.et4:
                    if (currentDigit.length()==1){
                        verifyPassword();
                        passwordDigit5.requestFocus();
                    }
                    else if (currentDigit.length()==0){
                        passwordDigit3.requestFocus();
                    }
                    break;

                case R.id.et5:
                    if (currentDigit.length()==1){
                        verifyPassword();
                        passwordDigit6.requestFocus();
                    }
                    else if (currentDigit.length()==0){
                        passwordDigit4.requestFocus();
                    }
                    break;

                case R.id.et6:
                    if (currentDigit.length()==1){
                        verifyPassword();
                        passwordDigit6.requestFocus();
                    }
                    else if (currentDigit.length()==0){
                        passwordDigit5.requestFocus();
                    }
                    break;
            }
        }
    }
    /**
     * Joins the text of the boxes in order and compares only when the total is exactly six
     * characters, ignoring case. With five boxes filled the length is 5 and nothing happens; a
     * mismatch shows a toast and leaves the dialog open.
     */
    public void verifyPassword(){
        try{
            enteredPassword.setLength(0);
            enteredPassword.append(passwordDigit1.getText().toString()).append(passwordDigit2.getText().toString()).append(passwordDigit3.getText().toString()).append(passwordDigit4.getText().toString()).append(passwordDigit5.getText().toString()).append(passwordDigit6.getText().toString());
            if (enteredPassword.toString().length()==6){

                if (correctPassword.equalsIgnoreCase(enteredPassword.toString())){
                    passwordDialog.dismiss();
                    // ends in a NullPointerException, which the catch below logs
                    throw null;

                }
                else {
                    Toast.makeText(getContext(), "Invalid Password", Toast.LENGTH_LONG).show();

                }
            }
        }catch (Exception e){
            AppLog.logError(e,AppLog.message("verifyPassword: "),"SearchUser");
        }
    }
    @Override
    public void onPasswordChecked(PasswordCheckResponse response) {
        try{

            if (!(response.getData().getRPwd().isEmpty())){
                correctPassword =  response.getData().getRPwd();
                passwordDialog.show();
            }
            else {
                // an empty password ends in a NullPointerException, which the catch below logs
                throw null;
            }

        }catch (Exception e){
            AppLog.logError(e,AppLog.message("onPasswordCheck: "),"SearchUser");
        }
    }

    @Override
    public void onActionClick() {
        try{
            if (TextUtils.isEmpty(roomId)&&TextUtils.isEmpty(bcastId)){
                Toast.makeText(getContext(),"Can't join room at the moment",Toast.LENGTH_LONG).show();
            }
            else {
                loader.fetchRoomUsers(SearchUserFragment.this,roomId);
            }

        }catch (Exception e){
            AppLog.logError(e,AppLog.message("userClickListener: "),"SearchUser");
        }
    }
}
