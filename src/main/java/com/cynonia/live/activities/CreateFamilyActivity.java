/*
 * Creates a family for the user's agency from a picked image. Tapping the image opens the cropper;
 * onActivityResult shows the cropped file and starts ImageCompressTask with this activity as its
 * StringListener, and onValue turns a file path into a bitmap and then into base64Image through
 * encodeBitmap. The create button refuses to send until base64Image is filled, then posts the
 * agency id and the encoded image; handleResponse, on a true result, opens FamilyDetailActivity
 * and closes this screen. base64Image is the state carried from the image steps to the request.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.cynonia.live.R;

import app.api.requests.ApiClient;
import app.api.requests.ApiRequests;
import app.api.requests.ImageCompressTask;
import app.api.requests.NoOpErrorListener;
import app.api.requests.PermissionActivity;
import app.callbacks.FamilyCreateView;
import app.callbacks.StringListener;

import app.util.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreateFamilyActivity extends PermissionActivity implements View.OnClickListener, StringListener, FamilyCreateView {

    public ImageView imageView;
    public String imagePath = "", base64Image = "", agencyId = "";
    public Map<String, String> userInfo = new HashMap<>();

    /**
     * Encodes as PNG, where the quality value 100 has no effect because PNG is lossless;
     * Base64.DEFAULT wraps the output with line breaks. On failure, for example a null bitmap,
     * base64Image keeps its previous value.
     */
    public void encodeBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("convert: "), "CreateFamilyActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crerate_family);
        try {
            // Starts empty so the create button refuses until an image has been encoded.
            base64Image = "";
            userInfo = helper.getUser(session.getUserId());
            // The stored user record's agencyID; the create request needs it as an integer.
            agencyId = userInfo.get("agencyID");
            imageView = findViewById(R.id.image_iv);
            imageView.setOnClickListener(this);
            findViewById(R.id.back_iv).setOnClickListener(this);
            findViewById(R.id.create_btn).setOnClickListener(this);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onCreate: "), "CreateFamilyActivity");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.image_iv:
                CropImage.activity().start(this);
                break;
            case R.id.create_btn:
                if (base64Image.isEmpty()) {
                    showToast("Select family image");
                } else {
                    loadingDialog.show();
                    RequestQueue requestQueue = Volley.newRequestQueue(this);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("AID", Integer.parseInt(agencyId));
                        jsonObject.put("fileType", "png");
                        // File name is the current time in milliseconds, so each submission gets a
                        // new name.
                        jsonObject.put("fileName", "" + System.currentTimeMillis());
                        jsonObject.put("familybase64", base64Image);
                        Log.v("createFamily", jsonObject.toString());
                    } catch (Exception e) {
                        // No agency id to send (empty or not a number): nothing is sent
                        loadingDialog.dismiss();
                        showToast("Agency not found");
                        break;
                    }
                    Request jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            AppLog.concat(new StringBuilder(), ApiClient.baseUrl, "Profile/createagencygroup"), jsonObject,
                            response -> ApiRequests.handleFamilyResponse(this, response), new NoOpErrorListener(loader));
                    requestQueue.add(jsonObjectRequest);
                    // 100 * 60 * 1000 ms is a 100-minute timeout, with one retry and a backoff
                    // multiplier of 1.0.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                            100 * 60 * 1000, 1, 1.0f));
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled cropper returns early, leaving the previous image and base64Image as they
        // were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    imageView.setImageURI(resultUri);
                    imagePath = resultUri.getPath();
                    // imageView shows the crop at once, but base64Image is filled only later when
                    // onValue gets a file path; tapping create before then shows the "Select
                    // family image" toast.
                    new ImageCompressTask(CreateFamilyActivity.this, this).execute(imagePath);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Crop errors are printed only; nothing is shown to the user and base64Image
                    // keeps its old value.
                    Exception error = result.getError();
                    error.printStackTrace();
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("onActivityResult: "), "CreateFamilyActivity");
            }
        }
    }

    @Override
    public void onValue(String filePath) {
        try {
            Uri uri = Uri.fromFile(new File(filePath));
            Bitmap yourSelectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            encodeBitmap(yourSelectedImage);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("response: "), "CreateFamilyActivity");
        }
    }

    /**
     * Dismisses the loading dialog first so it closes whatever the result; on false nothing else
     * happens, and on true the returned data.aid and the session user id go to
     * FamilyDetailActivity as "agencyID" and "userid".
     */
    public void handleResponse(JSONObject jsonObject) {
        try {
            loadingDialog.dismiss();
            if (jsonObject.getBoolean("result")) {
                showToast("Family Created successfully");
                Intent i = new Intent(this, FamilyDetailActivity.class);
                i.putExtra("agencyID", jsonObject.getJSONObject("data").getString("aid"));
                i.putExtra("userid", session.getUserId());
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("responseCallback: "), "CreateFamilyActivity");
        }
    }
}
