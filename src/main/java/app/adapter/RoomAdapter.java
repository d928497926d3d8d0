/*
 * Lists rooms with title, type tag, lock icon and image, and handles joining them. Locked rooms go
 * through a six-digit PIN dialog built once in the constructor. Row taps go to
 * RoomJoinClickListener with this adapter and the position. onPasswordChecked joins at once when
 * the server reports no password, and otherwise shows the dialog. Each digit box's
 * PasswordTextWatcher moves focus and calls checkPassword, which sends the PIN once six characters
 * are in and joins on success.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.requests.ApiClient;
import app.api.requests.ApiRequests;
import app.api.requests.AppUtils;
import app.api.requests.PasswordCheckCallback;
import app.api.requests.UserPrefs;
import app.callbacks.PasswordCheckListener;

import com.cynonia.live.R;
import com.cynonia.live.models.RoomModel;
import com.cynonia.live.models.password_model.PasswordCheckResponse;


import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter implements PasswordCheckListener {
    public RoomJoinListener listener;
    public Context context;
    public List<RoomModel.DataBean> rooms;
    public ApiRequests appHelper;
    public UserPrefs userSession;
    /**
     * Index of the room being joined. The value -1 means none has been chosen. onPasswordChecked
     * and checkPassword both index rooms with it, so it must hold the tapped row before either
     * runs.
     */
    public int selectedPosition = -1;
    /**
     * A single dialog serves every locked room. Its title, image and digit views are found once
     * here and refilled per room.
     */
    public Dialog passwordDialog;
    public EditText digit1, digit2, digit3, digit4, digit5, digit6;
    /**
     * lastDigit holds the latest text of whichever box changed. enteredPin holds the six boxes
     * joined in order.
     */
    public String lastDigit = "";
    public String enteredPin = "";
    public ImageView roomImage;
    public TextView roomName;
    /**
     * Overwritten on every bind, so it holds the last bound row, not the selected room. The join
     * paths use selectedPosition instead.
     */
    public RoomModel.DataBean currentRoom;

    @SuppressLint("SetTextI18n")
    public RoomAdapter(Context context, List<RoomModel.DataBean> rooms, RoomJoinListener listener) {
        this.context = context;
        this.rooms = rooms;
        this.listener = listener;
        this.appHelper = new ApiRequests();
        this.userSession = new UserPrefs(context);

        // The dialog is built from the adapter context, which therefore must be able to host a
        // window, such as an Activity.
        passwordDialog = new Dialog(context);
        passwordDialog.setContentView(R.layout.password_dialog2);
        // A transparent window background removes the default dialog frame so only the layout's
        // own drawing shows.
        passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        roomImage = passwordDialog.findViewById(R.id.room_image_iv);
        roomName = passwordDialog.findViewById(R.id.room_name_tv);
        digit1 = passwordDialog.findViewById(R.id.et1);
        digit2 = passwordDialog.findViewById(R.id.et2);
        digit3 = passwordDialog.findViewById(R.id.et3);
        digit4 = passwordDialog.findViewById(R.id.et4);
        digit5 = passwordDialog.findViewById(R.id.et5);
        digit6 = passwordDialog.findViewById(R.id.et6);

        // Each watcher keeps its own box, which lets afterTextChanged branch on that box's id.
        digit1.addTextChangedListener(new PasswordTextWatcher(digit1));
        digit2.addTextChangedListener(new PasswordTextWatcher(digit2));
        digit3.addTextChangedListener(new PasswordTextWatcher(digit3));
        digit4.addTextChangedListener(new PasswordTextWatcher(digit4));
        digit5.addTextChangedListener(new PasswordTextWatcher(digit5));
        digit6.addTextChangedListener(new PasswordTextWatcher(digit6));
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
        currentRoom = rooms.get(position);
        roomViewHolder.titleText.setText(currentRoom.getRoomName());
        roomViewHolder.tagText.setText(currentRoom.getRType());
        // An empty room password hides the lock icon. Both branches set visibility explicitly
        // because holders are recycled between locked and open rooms.
        if (currentRoom.getRPwd().isEmpty()) {
            roomViewHolder.lockImage.setVisibility(View.GONE);
        } else {
            roomViewHolder.lockImage.setVisibility(View.VISIBLE);
        }
        // Images are center-cropped. The app logo drawable is shown when the load fails.
        Glide.with(context)
                .load(currentRoom.getRoomImageURL())
                .centerCrop()
                .error(R.drawable.ic_v_logo)
                .into(roomViewHolder.roomImage);

        // The position is captured at bind time for the join click listener.
        roomViewHolder.itemView.setOnClickListener(new RoomJoinClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.party_item, parent, false);
        return new RoomViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPasswordChecked(PasswordCheckResponse checkResponse) {

        try {

            // The decision follows the password in the server response, not the local room data.
            // When it is empty, the ids are passed to onJoin as strings along with name and image
            // URL. When it is not, the dialog shows the selected room and joining waits for
            // checkPassword.
            if (checkResponse.getData().getRPwd().isEmpty()) {
                listener.onJoin("" + rooms.get(selectedPosition).getFK_BroadCastID(), "" + rooms.get(selectedPosition).getFK_RoomID(), "" + rooms.get(selectedPosition).getOwnerUID(), rooms.get(selectedPosition).getRoomName(), rooms.get(selectedPosition).getRoomImageURL());

            } else {
                roomName.setText(rooms.get(selectedPosition).getRoomName());
                Glide.with(context)
                        .load(rooms.get(selectedPosition).getRoomImageURL())
                        .into(roomImage);
                passwordDialog.show();
            }

        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * All ids reach the listener as strings built by concatenating with an empty string.
     */
    public interface RoomJoinListener {
        void onJoin(String activityId, String roomId, String ownerId, String roomName, String roomImage);
    }

    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        public ImageView roomImage, flagImage, lockImage;
        public TextView titleText, tagText;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            roomImage = itemView.findViewById(R.id.image_iv);
            flagImage = itemView.findViewById(R.id.flag_iv);
            tagText = itemView.findViewById(R.id.tag_tv);
            lockImage = itemView.findViewById(R.id.lock_iv);
        }
    }

    // Once all six digits are in, the server checks them against the room password; a match joins
    public static void checkPassword(RoomAdapter roomsAdapter){
        // The test is on the total length, not on each box. Six characters spread any way across
        // the boxes trigger the request. Example: "1","2","3","4","5" with an empty sixth box
        // gives "12345", length 5, so nothing is sent.
        roomsAdapter.enteredPin = "";
        roomsAdapter.enteredPin = roomsAdapter.digit1.getText().toString() + roomsAdapter.digit2.getText().toString() + roomsAdapter.digit3.getText().toString() + roomsAdapter.digit4.getText().toString() + roomsAdapter.digit5.getText().toString() + roomsAdapter.digit6.getText().toString();
        if (roomsAdapter.enteredPin.length() == 6) {

            // The room id is read when the request is sent. The callback reads selectedPosition
            // again when the reply arrives, so a change in between would join with the newer
            // room's data.
            int roomId = roomsAdapter.rooms.get(roomsAdapter.selectedPosition).getFK_RoomID();
            ApiClient.getApi().checkRoomPassword(roomId, roomsAdapter.enteredPin).enqueue(new PasswordCheckCallback(roomsAdapter.appHelper, response -> {
            if (response.isResult()) {

                // The dialog is dismissed before onJoin so it does not stay over whatever the join
                // opens.
                roomsAdapter.passwordDialog.dismiss();
                roomsAdapter.listener.onJoin("" + roomsAdapter.rooms.get(roomsAdapter.selectedPosition).getFK_BroadCastID(), "" + roomsAdapter.rooms.get(roomsAdapter.selectedPosition).getFK_RoomID(), "" + roomsAdapter.rooms.get(roomsAdapter.selectedPosition).getOwnerUID(), roomsAdapter.rooms.get(roomsAdapter.selectedPosition).getRoomName(), roomsAdapter.rooms.get(roomsAdapter.selectedPosition).getRoomImageURL());
            } else {
                // A wrong PIN only shows a toast. The dialog stays open with the entered digits
                // still in the boxes.
                AppUtils.showToast(roomsAdapter.context, "Invalid Password");
            }
            }));
        }
    }

    public class PasswordTextWatcher implements TextWatcher {

        public View view;

        public PasswordTextWatcher(View view) {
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

            // One character in a box calls checkPassword and then moves focus forward. An empty
            // box moves focus back. checkPassword runs on every box, so the request fires from
            // whichever box completes six characters.
            lastDigit = "";
            lastDigit = s.toString();
            switch (view.getId()) {

                // The first box has no backspace branch because no box precedes it.
                case R.id.et1:

                    if (lastDigit.length() == 1) {
                        checkPassword(RoomAdapter.this);
                        digit2.requestFocus();
                    }
                    break;

                case R.id.et2:

                    if (lastDigit.length() == 1) {
                        checkPassword(RoomAdapter.this);
                        digit3.requestFocus();
                    } else if (lastDigit.length() == 0) {  //this is for backspace
                        digit1.requestFocus();
                    }
                    break;

                case R.id.et3:

                    if (lastDigit.length() == 1) {
                        checkPassword(RoomAdapter.this);
                        digit4.requestFocus();
                    } else if (lastDigit.length() == 0) {  //this is for backspace
                        digit2.requestFocus();
                    }
                    break;

                case R.id.et4:

                    if (lastDigit.length() == 1) {
                        checkPassword(RoomAdapter.this);
                        digit5.requestFocus();
                    } else if (lastDigit.length() == 0) {  //this is for backspace
                        digit3.requestFocus();
                    }
                    break;

                case R.id.et5:
                    if (lastDigit.length() == 1) {
                        checkPassword(RoomAdapter.this);
                        digit6.requestFocus();
                    } else if (lastDigit.length() == 0) {  //this is for backspace
                        digit4.requestFocus();
                    }
                    break;

                case R.id.et6:
                    // The last box keeps focus on itself after entry because no box follows it.
                    if (lastDigit.length() == 1) {
                        checkPassword(RoomAdapter.this);
                        digit6.requestFocus();
                    }else if (lastDigit.length() == 0) {  //this is for backspace
                        digit5.requestFocus();
                    }
                    break;

            }


        }
    }

}
