/*
 * Lets a room owner edit the room's name, type, country, cover image and six-digit password, and
 * opens BlockedListActivity with type block, kick or admin. Starting values come from the
 * launching intent's extras and are kept in this activity's fields. The type list, the country
 * dialog and the two password dialogs write back into those fields through callbacks. Each save
 * posts the current field values to Room/createuserroom, so a password change also resends the
 * stored name, country and type. The cover image goes a separate way: crop, compress, decode,
 * encode, then upload through the loader.
 */
package com.cynonia.live.activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CountryAdapter2;
import app.adapter.TypeAdapter;
import app.callbacks.JsonResponseListener;
import app.callbacks.StringListener;
import app.api.requests.ApiClient;
import app.api.requests.ImageCompressTask;
import app.api.requests.PermissionActivity;

import com.theartofdev.edmodo.cropper.CropImage;


import com.cynonia.live.R;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class RoomSettings extends PermissionActivity implements StringListener, View.OnClickListener, JsonResponseListener {

    public ImageView backIv, coverIv, closePassIv;
    public RelativeLayout blockedlistRl, banRl, adminRl;
    public Switch switchBtn;
    public EditText roomNameEt, passEt1, passEt2, passEt3, passEt4, passEt5, passEt6, searchEt;
    public Button saveBtn, savePassBtn, confirmAlertBtn, cancelAlertBtn;
    public TextView countryNameTv;
    public Dialog passwordDialog, removePassDialog, countryDialog;
    public RecyclerView roomTypeRecycler, countryRecycler;
    public TypeAdapter roomTypeAdapter;
    public CountryAdapter2 countryAdapter;
    public List<Map<String, String>> countries = new LinkedList<>(), roomTypes = new LinkedList<>();
    public Map<String, String> userInfo = new HashMap<>();
    /**
     * An empty password means the room has no password; both the switch's starting state and its
     * listener decide what to do from this value.
     */
    public String imageBase64 = "", roomName = "", announcement = "", roomType = "", rcCode = "", country = "", password = "", roomImage;
    public LinearLayout countryLl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_settings);

        // Any exception during setup, such as a missing extras bundle, is only logged, and every
        // step after it is skipped.
        try {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle).getString("roomId");
            String rpass = bundle.getString("rpass");
            bundle.getString("bcId");
            roomName = bundle.getString("roomName");
            roomType = bundle.getString("roomType");
            rcCode = bundle.getString("rcCode");
            country = bundle.getString("rCountry");
            roomImage = bundle.getString("roomImage");
            announcement = bundle.getString("announcement");
            password = rpass;

            // bindViews has to run before the watchers below are added, because it creates
            // searchEt and the six passEt fields inside the country and password dialogs.
            bindViews();

            searchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The country list is refiltered after each edit of the search text.
                    filterCountries(s.toString());
                }
            });

            // Each watcher keeps its own field so that it can tell, by view id, which digit slot
            // changed.
            passEt1.addTextChangedListener(new PasswordDigitWatcher(passEt1));
            passEt2.addTextChangedListener(new PasswordDigitWatcher(passEt2));
            passEt3.addTextChangedListener(new PasswordDigitWatcher(passEt3));
            passEt4.addTextChangedListener(new PasswordDigitWatcher(passEt4));
            passEt5.addTextChangedListener(new PasswordDigitWatcher(passEt5));
            passEt6.addTextChangedListener(new PasswordDigitWatcher(passEt6));

        } catch (Exception e) {
            Log.e("RoomSettings", "onCreate: " + e);
        }
    }

    public final void bindViews() {
        try {
            // The user's "name" entry is later sent as the room owner name on every save.
            countries = helper.getCountries();
            userInfo = helper.getUser(session.getUserId());

            backIv = findViewById(R.id.back_iv);
            blockedlistRl = findViewById(R.id.blockedlist_rl);
            switchBtn = findViewById(R.id.switch_btn);
            banRl = findViewById(R.id.ban_rl);
            adminRl = findViewById(R.id.admin_rl);
            roomNameEt = findViewById(R.id.room_name_et);
            saveBtn = findViewById(R.id.save_btn);
            countryNameTv = findViewById(R.id.country_name_tv);
            roomTypeRecycler = findViewById(R.id.room_type_recycler);
            // roomTypes is still empty when it is passed here; initRoomTypes fills this same list
            // object at the next steps. The selected type is stored in roomType, which the next
            // save sends.
            roomTypeAdapter = new TypeAdapter(this, roomTypes, new TypeAdapter.TypeSelectListener() {
                @Override
                public void onSelected(String type) {
                    roomType = type;
                }
            });

            roomTypeRecycler.setAdapter(roomTypeAdapter);

            coverIv = findViewById(R.id.cover_iv);
            countryLl = findViewById(R.id.country_ll);

            // The order matters: initCountryDialog creates countryRecycler and searchEt, and
            // initPasswordDialog creates closePassIv and savePassBtn, which all get used below and
            // in onCreate.
            initCountryDialog();
            initRoomTypes();
            initPasswordDialog();
            initRemovePassDialog();

            backIv.setOnClickListener(this);
            countryLl.setOnClickListener(this);
            coverIv.setOnClickListener(this);
            saveBtn.setOnClickListener(this);
            blockedlistRl.setOnClickListener(this);
            adminRl.setOnClickListener(this);
            banRl.setOnClickListener(this);
            closePassIv.setOnClickListener(this);
            savePassBtn.setOnClickListener(this);

            // Picking a country closes the dialog, shows the name, and stores both name and code
            // for the next save.
            countryAdapter = new CountryAdapter2(this, countries, new CountryAdapter2.CountrySelectListener() {
                @Override
                public void onCountrySelected(String countryName, String countryCode) {
                    countryDialog.dismiss();
                    countryNameTv.setText(countryName);
                    country = countryName;
                    rcCode = countryCode;
                }
            });
            countryRecycler.setAdapter(countryAdapter);

            roomNameEt.setText(roomName);
            countryNameTv.setText(country);

            Glide.with(getApplicationContext()).load(roomImage).into(coverIv);

            // The switch is set before its listener is attached, so a room that already has a
            // password does not open any dialog at startup.
            if (!password.isEmpty())
                switchBtn.setChecked(true);

            // A dialog opens only when the switch and the password disagree. For example, turning
            // it on with password "" opens the password dialog, and turning it off with "123456"
            // opens the remove dialog. The setChecked calls in the cancel paths bring the two back
            // into agreement, so they reopen nothing.
            switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && password.isEmpty()) {
                        passwordDialog.show();
                    } else if (!isChecked && !password.isEmpty()) {
                        removePassDialog.show();
                    }
                }
            });

        } catch (Exception e) {
            Log.e("RoomSettings", "findViewId: " + e);
        }
    }

    public final void initRemovePassDialog() {
        removePassDialog = new Dialog(this);
        removePassDialog.setContentView(R.layout.remove_pass_alert_dialog);
        // With a transparent window background, only the layout's own background shows around the
        // dialog.
        Objects.requireNonNull(removePassDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        cancelAlertBtn = removePassDialog.findViewById(R.id.cancel_alert_btn);
        confirmAlertBtn = removePassDialog.findViewById(R.id.confirm_alert_btn);

        confirmAlertBtn.setOnClickListener(this);
        cancelAlertBtn.setOnClickListener(this);
        // Leaving it with back or a tap outside keeps the password, as cancel_alert_btn does.
        removePassDialog.setOnCancelListener(dialog -> switchBtn.setChecked(true));
    }

    public final void initPasswordDialog() {
        passwordDialog = new Dialog(this);
        passwordDialog.setContentView(R.layout.password_dialog);
        Objects.requireNonNull(passwordDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        savePassBtn = passwordDialog.findViewById(R.id.save_pass_btn);
        passEt1 = passwordDialog.findViewById(R.id.et1);
        passEt2 = passwordDialog.findViewById(R.id.et2);
        passEt3 = passwordDialog.findViewById(R.id.et3);
        passEt4 = passwordDialog.findViewById(R.id.et4);
        passEt5 = passwordDialog.findViewById(R.id.et5);
        passEt6 = passwordDialog.findViewById(R.id.et6);

        closePassIv = passwordDialog.findViewById(R.id.close_pass_iv);
        // Leaving the dialog with back or a tap outside saves no password either.
        passwordDialog.setOnCancelListener(dialog -> switchBtn.setChecked(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result ends here for any request code, before the crop result is read.
        if (resultCode == RESULT_CANCELED) return;

        // Result of the image picker started from the cover image click
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            try {

                // The crop library reads its result out of the returned intent.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri selectedUri = Objects.requireNonNull(result).getUri();
                    // The cropped image is shown right away, before it is compressed or uploaded.
                    coverIv.setImageURI(selectedUri);
                    String imagePath = selectedUri.getPath();
                    // The compress task reports back through onValue, which treats the value it
                    // gets as a file path.
                    new ImageCompressTask(this, this::onValue).execute(imagePath);

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Objects.requireNonNull(result).getError().printStackTrace();
                }

            } catch (Exception e) {
                Log.e("RoomSettings", "onActivityResult: " + e);
            }
        }
    }

    @Override
    public void onValue(String returnValue) {
        try {
            Uri savedUri = Uri.fromFile(new File(returnValue));
            // The compressed file is decoded into a bitmap through the content resolver, and that
            // bitmap is then encoded for upload.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), savedUri);
            uploadCover(bitmap);

        } catch (Exception e) {
            Log.e("RoomSettings", "response: " + e.getMessage());
        }

    }

    public void uploadCover(Bitmap bmp) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into the encoded text.
            imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // The dialog shown here is dismissed in onJsonResponse when the upload answer arrives.
            loadingDialog.show();
            loader.uploadUserImage(this, this, "R", session.getUserId(), imageBase64);

        } catch (Exception e) {
            Log.e("RoomSettings", "convert: " + e.getMessage());
        }
    }

    @Override
    public void onJsonResponse(JSONObject responses) {
        try {
            loadingDialog.dismiss();

            // A false result only closes the loading dialog and shows no message.
            if (responses.getBoolean("result")) {
                showToast("Image updated");
            }

        } catch (Exception e) {
            Log.e("RoomSettings", "updateImage: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Every click listener registered in this activity and its dialogs comes through here and
        // is told apart by view id.
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

            case R.id.country_ll:
                countryDialog.show();
                break;

            case R.id.cover_iv:
                CropImage.activity().start(this);
                break;

            case R.id.blockedlist_rl:
                Intent i = new Intent(this, BlockedListActivity.class);
                i.putExtra("type", "block");
                startActivity(i);
                break;

            case R.id.ban_rl:
                i = new Intent(this, BlockedListActivity.class);
                i.putExtra("type", "kick");
                startActivity(i);
                break;

            case R.id.admin_rl:
                i = new Intent(this, BlockedListActivity.class);
                i.putExtra("type", "admin");
                startActivity(i);
                break;

            case R.id.save_btn:
                // A name made only of spaces trims to "" and is rejected.
                roomName = roomNameEt.getText().toString().trim();

                if (roomName.isEmpty()) {
                    showToast("Enter room name");
                } else {
                    // The announcement is sent unchanged from the extra, since this screen has no
                    // field for editing it.
                    saveRoomDetails(roomName, userInfo.get("name"), session.getUserId(), this.announcement, country, rcCode, password, roomType);
                }

                break;

            case R.id.close_pass_iv:
                passwordDialog.dismiss();
                // No password was saved, so the switch goes back off. The listener then sees no
                // password and opens no dialog.
                switchBtn.setChecked(false);
                break;

            case R.id.save_pass_btn:
                // The six fields are joined in order, so 1,2,3,4,5,6 gives "123456"; if one field
                // is empty the length is 5 and the entry is rejected.
                password = passEt1.getText().toString() + passEt2.getText().toString() + passEt3.getText().toString() + passEt4.getText().toString() + passEt5.getText().toString() + passEt6.getText().toString();

                if (password.length() != 6) {
                    // The partial entry is dropped so that no other save sends it.
                    password = "";
                    showToast("Enter valid password");
                } else {
                    passwordDialog.dismiss();
                    // This sends the roomName field, which holds the intent's value or the value
                    // last read by the save button, not what is currently typed in roomNameEt.
                    saveRoomDetails(roomName, userInfo.get("name"), session.getUserId(), this.announcement, country, rcCode, password, roomType);
                }
                break;

            case R.id.confirm_alert_btn:
                removePassDialog.dismiss();
                // Clearing the password first makes the request send an empty RPwd and keeps it
                // consistent with the switch, which is now off.
                password = "";
                saveRoomDetails(roomName, userInfo.get("name"), session.getUserId(), this.announcement, country, rcCode, password, roomType);
                break;

            case R.id.cancel_alert_btn:
                removePassDialog.dismiss();
                // Cancelling keeps the password, so the switch is turned back on to match it.
                switchBtn.setChecked(true);
                break;
        }
    }

    public final void initCountryDialog() {
        countryDialog = new Dialog(this);
        countryDialog.setContentView(R.layout.country_dialog);

        searchEt = countryDialog.findViewById(R.id.search_et);
        countryRecycler = countryDialog.findViewById(R.id.country_recycler);
        countryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Matching is a case-insensitive substring test on each country's "name", so "ind" matches
     * "India" and an empty query matches every entry. Only the adapter gets the new list;
     * countries itself stays whole, so clearing the search brings everything back.
     */
    public void filterCountries(String query) {
        LinkedList<Map<String, String>> filteredList = new LinkedList<>();

        for (Map<String, String> item : countries) {
            // Each country map needs a "name" entry, or requireNonNull throws.
            if (Objects.requireNonNull(item.get("name")).toLowerCase().contains(query.toLowerCase()))
                filteredList.add(item);
        }

        countryAdapter.countries = filteredList;
        countryAdapter.notifyDataSetChanged();
    }

    public final void initRoomTypes() {

        // Every type starts with an empty "selected" value, which marks it as not chosen.
        Map<String, String> roomType1 = new HashMap<>();
        roomType1.put("name", "Chat");
        roomType1.put("selected", "");

        roomTypes.add(roomType1);

        roomType1 = new HashMap<>();
        roomType1.put("name", "Dating");
        roomType1.put("selected", "");

        roomTypes.add(roomType1);

        roomType1 = new HashMap<>();
        roomType1.put("name", "Love");
        roomType1.put("selected", "");

        roomTypes.add(roomType1);

        roomType1 = new HashMap<>();
        roomType1.put("name", "Jokes");
        roomType1.put("selected", "");

        roomTypes.add(roomType1);

        roomType1 = new HashMap<>();
        roomType1.put("name", "Singing");
        roomType1.put("selected", "");

        roomTypes.add(roomType1);

        roomType1 = new HashMap<>();
        roomType1.put("name", "Game");
        roomType1.put("selected", "");

        roomTypes.add(roomType1);

        roomType1 = new HashMap<>();
        roomType1.put("name", "Friends");
        roomType1.put("selected", "");

        roomTypes.add(roomType1);

        // The first name that matches the current roomType, ignoring case, gets that value as
        // "selected"; for example, "chat" marks Chat. If nothing matches, no type is marked.
        for (int i = 0; i < roomTypes.size(); i++) {
            Map<String, String> type = roomTypes.get(i);

            if (Objects.requireNonNull(type.get("name")).equalsIgnoreCase(roomType)) {
                type.put("selected", roomType);
                roomTypes.set(i, type);
                return;
            }
        }

    }

    // Moves focus between the six password digit fields as digits are typed or deleted
    public class PasswordDigitWatcher implements TextWatcher {
        /**
         * The field this watcher was created for, read by id to find its neighbours.
         */
        public View view;

        public PasswordDigitWatcher(View view) {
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
            // One character moves focus to the next slot and an empty slot moves it back to the
            // previous one. The first slot has no previous one, and other lengths leave focus
            // where it is.
            String text = s.toString();

            switch (view.getId()) {
                case R.id.et1:
                    if (text.length() == 1) passEt2.requestFocus();
                    break;
                case R.id.et2:
                    if (text.length() == 1) passEt3.requestFocus();
                    else if (text.length() == 0) passEt1.requestFocus();
                    break;
                case R.id.et3:
                    if (text.length() == 1) passEt4.requestFocus();
                    else if (text.length() == 0) passEt2.requestFocus();
                    break;
                case R.id.et4:
                    if (text.length() == 1) passEt5.requestFocus();
                    else if (text.length() == 0) passEt3.requestFocus();
                    break;
                case R.id.et5:
                    if (text.length() == 1) passEt6.requestFocus();
                    else if (text.length() == 0) passEt4.requestFocus();
                    break;
                case R.id.et6:
                    if (text.length() == 1) passEt6.requestFocus();
                    else if (text.length() == 0) passEt5.requestFocus();
                    break;
            }

        }
    }

    public final void saveRoomDetails(String roomName, String roomOwnername, String uid, String announcement, String country, String rcCode, String rPwd, String roomType) {
        // A new request queue is made on each save call.
        RequestQueue queue = Volley.newRequestQueue(this);
        JSONObject JParams = null;
        try {
            JParams = new JSONObject();
            JParams.put("RoomName", roomName);
            JParams.put("ROwnerName", roomOwnername);
            // A user id that is not numeric throws here. The catch below then leaves only RoomName
            // and ROwnerName in the body, and the request is still sent.
            JParams.put("FK_UserID", Integer.parseInt(uid));
            JParams.put("RAnnouncement", announcement);
            JParams.put("RCountry", country);
            JParams.put("RCCode", rcCode);
            JParams.put("RPwd", rPwd);
            JParams.put("RType", roomType);
        } catch (Exception e) {
            Log.v("Exception", Objects.requireNonNull(e.getMessage()));
        }

        Request jsonRequest = new JsonObjectRequest(Request.Method.POST,
                ApiClient.baseUrl + "Room/createuserroom", JParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject status) {

                try {

                    // On success, the server's rcCode is stored in preferences as roomCCode.
                    // Otherwise the server's message is shown.
                    if (status.getBoolean("result")) {
                        JSONObject data = status.getJSONObject("data");
                        session.prefs.edit().putString("roomCCode", data.getString("rcCode")).apply();

                        showToast("Room detail successfully updated");
                    } else showToast(status.getString("message"));

                } catch (Exception e) {
                    Log.e("RoomSettings", "onResponse: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged, and the user sees nothing.
                Log.d("RoomSettings", "onErrorResponse: " + error.getLocalizedMessage());
            }
        });

        queue.add(jsonRequest);
        // The retry policy sets an initial timeout of 6,000,000 ms, which is 100 minutes, with one
        // retry and a backoff multiplier of 1.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(6000000, 1, 1.0f));
    }

}
