/*
 * Collects user feedback, made of a message, one of four types and an optional photo, and posts it
 * as JSON with Volley. The type buttons set feedbackType, and highlightType repaints them. Tapping
 * the photo opens a bottom sheet whose gallery and camera buttons start an activity for a result.
 * onActivityResult shows the returned bitmap, and encodeImage stores it in imageData as Base64
 * text. Submit reads the trimmed message, shows the inherited loadingDialog and queues the
 * request; its response and error listeners are given this activity.
 */
package com.cynonia.live.activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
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
import android.widget.EditText;
import android.widget.ImageView;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cynonia.live.R;

import app.api.requests.ApiClient;
import app.api.requests.PermissionActivity;
import app.listeners.FeedbackErrorListener;
import app.listeners.FeedbackResponseListener;
import app.util.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

public class FeedbackActivity extends PermissionActivity implements View.OnClickListener {
    public String feedbackText = "";
    /**
     * Sent as UFType. The default and the app button use "App", while the other buttons set
     * lowercase words, so the server receives exactly these strings.
     */
    public String feedbackType = "App";
    /**
     * Sent as UFImage. If no photo has been picked or encoding failed, the initial value is sent.
     */
    public String imageData = "";
    public Button appButton, suggestionButton, rechargeButton, otherButton, submitButton, galleryButton, cameraButton, cancelButton;
    /**
     * onActivityResult tells a camera result from a gallery result by these codes, so the two
     * values must differ.
     */
    public int cameraRequestCode = 1;
    public int galleryRequestCode = 2;
    public BottomSheetDialog optionsDialog;
    public EditText messageInput;
    public ImageView backImage, addPhotoIcon, photoImage;

    /**
     * Closes the loading dialog that the submit branch of onClick shows.
     */
    public static void dismissProgress(FeedbackActivity activity) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        backImage = findViewById(R.id.back_iv);
        addPhotoIcon = findViewById(R.id.add_ic_1);
        photoImage = findViewById(R.id.image_1);
        messageInput = findViewById(R.id.msg_et);
        appButton = findViewById(R.id.app_btn);
        suggestionButton = findViewById(R.id.suggestion_btn);
        rechargeButton = findViewById(R.id.recharge_btn);
        otherButton = findViewById(R.id.other_btn);
        submitButton = findViewById(R.id.submit_btn);
        backImage.setOnClickListener(this);
        appButton.setOnClickListener(this);
        suggestionButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);

         try {
            View view = getLayoutInflater().inflate(R.layout.image_option_bottomsheet, null);
            // The sheet is built only once per instance. Its three buttons share this activity's
            // onClick, so their ids are handled in the same switch as the screen's own buttons. If
            // a button id is missing from the inflated layout, findViewById returns null,
            // setOnClickListener throws and the catch logs it.
            if (optionsDialog == null) {
                optionsDialog = new BottomSheetDialog(this, R.style.BlackTransTheme);
                optionsDialog.setContentView(view);
                galleryButton = optionsDialog.findViewById(R.id.gallery_btn);
                cameraButton = optionsDialog.findViewById(R.id.camera_btn);
                cancelButton = optionsDialog.findViewById(R.id.cancel_btn);
                galleryButton.setOnClickListener(this);
                cameraButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("cameraOptions: "), "FeedbackActivity");
        }


        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only changes how the submit button looks. An empty or whitespace-only
                // message is still rejected when submit is pressed.
                if (!messageInput.getText().toString().trim().isEmpty()) {
                    submitButton.setBackgroundResource(R.drawable.blue_round_btn);
                } else {
                    submitButton.setBackgroundResource(R.drawable.light_gray_round);
                }
            }
        });


    }

     private void takePhotoUsingCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            optionsDialog.dismiss();
            startActivityForResult(intent, cameraRequestCode);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("takePhotoFromCamera: "), "FeedbackActivity");
        }
    }

    private void choosePhotoFromGallery() {
        try {
            Intent galleryIntent = new Intent();
            // ACTION_GET_CONTENT with an image MIME type, wrapped in a chooser, lets the user pick
            // from any app that offers images. The result arrives in onActivityResult under
            // galleryRequestCode.
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            optionsDialog.dismiss();
            startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), galleryRequestCode);

        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("choosePhotoFromGallary: "), "FeedbackActivity");
        }
    }

    /**
     * Compresses the bitmap to PNG and stores the bytes as Base64 text in imageData. PNG is
     * lossless, so the quality argument of 100 has no effect. Base64.DEFAULT wraps the output with
     * line breaks. On failure the error is logged and imageData keeps its previous value.
     */
    public void encodeImage(Bitmap bm) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] b = byteArrayOutputStream.toByteArray();
            imageData = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {

            AppLog.logError(e, AppLog.message("convert: "), "FeedbackActivity");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here, so the shown photo and imageData stay as they
        // were.
        if (resultCode == RESULT_CANCELED)
            return;

        try {
            if (requestCode == galleryRequestCode) {
                // The add icon is hidden before data is checked, so it is hidden even when no
                // image comes back.
                addPhotoIcon.setVisibility(View.GONE);
                if (data != null) {
                    Uri contentURI = data.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                        photoImage.setImageBitmap(bitmap);
                        encodeImage(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("Failed");
                    }
                }
            } else if (requestCode == cameraRequestCode) {
                addPhotoIcon.setVisibility(View.GONE);
                // A capture intent with no output URI returns only a small thumbnail, under the
                // "data" extra. If data or its extras are null, this line throws and the outer
                // catch logs it.
                Bitmap thumbnail = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
                photoImage.setImageBitmap(thumbnail);
                encodeImage(Objects.requireNonNull(thumbnail));
            }
        } catch (Exception e) {

            AppLog.logError(e, AppLog.message("onActivityResult: "), "FeedbackActivity");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.app_btn:
                feedbackType = "App";
                highlightType("app");
                break;
            case R.id.suggestion_btn:
                feedbackType = "suggestion";
                highlightType("suggestion");
                break;
            case R.id.recharge_btn:
                feedbackType = "recharge";
                highlightType("recharge");
                break;
            case R.id.other_btn:
                feedbackType = "other";
                highlightType("other");
                break;
            case R.id.image_1:
                optionsDialog.show();
                break;
            case R.id.gallery_btn:
                choosePhotoFromGallery();
                break;
            case R.id.camera_btn:
                takePhotoUsingCamera();
                break;
            case R.id.cancel_btn:
                optionsDialog.dismiss();
                break;

            case R.id.submit_btn:
                // Because of the trim, a message made only of spaces counts as empty.
                feedbackText = messageInput.getText().toString().trim();
                if (feedbackText.isEmpty()) {
                    showToast("Enter message");
                } else {
                    String url = ApiClient.baseUrl + "Profile/saveuserfeedback";
                    loadingDialog.show();
                    RequestQueue queue = Volley.newRequestQueue(FeedbackActivity.this);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        // If the session user id is not numeric, parseInt throws and the catch
                        // logs it. The request below is still built and sent with the object as
                        // filled up to that point.
                        jsonObject.put("FK_UserID", Integer.parseInt(session.getUserId()));
                        jsonObject.put("UFeedbackMsg", feedbackText);
                        jsonObject.put("UFType", feedbackType);
                        jsonObject.put("UFImage", imageData);
                        Log.v("CreateRoom", jsonObject.toString());
                    } catch (Exception e) {

                        AppLog.logError(e, AppLog.message("sendFeedback: "), "FeedbackActivity");
                    }
                    Request request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new FeedbackResponseListener(this), new FeedbackErrorListener(this));
                    queue.add(request);
                    // A 6000000 ms timeout is 100 minutes, with one retry allowed.
                    request.setRetryPolicy(new DefaultRetryPolicy(6000000, 1, 1.0f));
                }
                break;

        }
    }

    /**
     * Resets all four type buttons to the gray background, then gives the button matching data the
     * blue border. The match ignores case, so "App" and "app" both select the app button, and an
     * unknown value leaves all four gray.
     */
    public final void highlightType(String data) {
        try {
            appButton.setBackgroundResource(R.drawable.light_gray_round);
            suggestionButton.setBackgroundResource(R.drawable.light_gray_round);
            rechargeButton.setBackgroundResource(R.drawable.light_gray_round);
            otherButton.setBackgroundResource(R.drawable.light_gray_round);

            if (data.equalsIgnoreCase("app")) {
                appButton.setBackgroundResource(R.drawable.blue_border_radiu30);
            } else if (data.equalsIgnoreCase("suggestion")) {
                suggestionButton.setBackgroundResource(R.drawable.blue_border_radiu30);
            } else if (data.equalsIgnoreCase("recharge")) {
                rechargeButton.setBackgroundResource(R.drawable.blue_border_radiu30);
            } else if (data.equalsIgnoreCase("other")) {
                otherButton.setBackgroundResource(R.drawable.blue_border_radiu30);
            }
        } catch (Exception e) {

            AppLog.logError(e, AppLog.message("setChangeButton: "), "FeedbackActivity");
        }
    }
}
