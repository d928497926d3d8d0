/*
 * Last step of an agency sign-up. The applicant's details arrive as intent extras, and the user
 * picks a front ID image from the gallery or camera through a bottom sheet. That image is
 * PNG-compressed and Base64-encoded, and everything is POSTed as JSON with Volley. The response
 * and error go to AgencyDocumentImageCallback and AgencyDocumentErrorCallback, and the static
 * helpers expose the loading dialog to code outside this class. frontIdImage is the shared state:
 * it stays empty until an image has been encoded, and submit refuses to send while it is empty.
 */
package com.cynonia.live.activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;


import com.cynonia.live.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.listeners.AgencyDocumentErrorCallback;
import app.listeners.AgencyDocumentImageCallback;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class AgencyDocumentActivity extends PermissionActivity implements View.OnClickListener {

    public BottomSheetDialog bottomSheetDialog;

    public ImageView backIv, frontIv;
    public Button submitBtn, galleryBtn, cameraBtn, cancelBtn;

    /**
     * All detail fields default to empty; frontIdImage also serves as the has-image flag checked
     * on submit.
     */
    public String name = "", agencyName = "", mobile = "", mail = "", numberHost = "", country = "", countryCode = "", frontIdImage = "";
    /**
     * The two request codes tell the pickers apart in onActivityResult, so they must differ.
     */
    public int cameraRequestCode = 2;
    public int galleryRequestCode = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_document);

        try {
            // If the extras bundle is absent, the exception is only logged and initViews never
            // runs, leaving the screen without click listeners.
            Bundle extras = getIntent().getExtras();
            name = extras.getString("name");
            agencyName = extras.getString("agency_name");
            mobile = extras.getString("mobile");
            mail = extras.getString("mail");
            numberHost = extras.getString("number_host");
            country = extras.getString("country");
            countryCode = extras.getString("country_code");

            initViews();
        } catch (Exception e) {
            Log.e("AgencyDocumentActivity", "onCreate: " + e.getMessage());
        }

    }

    /**
     * Compresses to lossless PNG, where the quality value of 100 has no effect, and stores the
     * Base64 text in frontIdImage; Base64.DEFAULT inserts line breaks, and on failure the previous
     * value stays.
     */
    public void encodeBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            frontIdImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("AgencyDocumentActivity", "convert: " + e.getMessage());
        }
    }

    public final void initViews() {
        backIv = findViewById(R.id.back_iv);
        frontIv = findViewById(R.id.front_iv);
        submitBtn = findViewById(R.id.submit_btn);

        try {
            // The sheet is inflated once and reused; its buttons are looked up on the dialog
            // because they live in the sheet's layout, not the activity's.
            View view_layout = getLayoutInflater().inflate(R.layout.image_option_bottomsheet, null);
            bottomSheetDialog = new BottomSheetDialog(this, R.style.BlackTransTheme);
            bottomSheetDialog.setContentView(view_layout);

            galleryBtn = bottomSheetDialog.findViewById(R.id.gallery_btn);
            cameraBtn = bottomSheetDialog.findViewById(R.id.camera_btn);
            cancelBtn = bottomSheetDialog.findViewById(R.id.cancel_btn);
        } catch (Exception e) {
            Log.e("AgencyDocumentActivity", "createImageOption: " + e.getMessage());
        }

        //Setting click listener
        backIv.setOnClickListener(this);
        // This activity is the one listener for both the screen's views and the sheet's buttons,
        // and onClick tells them apart by view id.
        frontIv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        galleryBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves any earlier image and its encoding untouched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        try {
            // Gallery results carry a content URI that is decoded to a full bitmap, while camera
            // results without an output URI carry only a small thumbnail in the "data" extra.
            if (requestCode == galleryRequestCode) {
                if (data != null) {
                    Uri contentURI = data.getData();
                    try {
                        // A decoding failure shows a short toast; other errors fall through to the
                        // outer catch and are only logged.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                        frontIv.setImageBitmap(bitmap);
                        encodeBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == cameraRequestCode) {
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                frontIv.setImageBitmap(thumbnail);
                encodeBitmap(thumbnail);
            }
        } catch (Exception e) {
            Log.e("AgencyDocumentActivity", "onActivityResult: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.submit_btn:
                // Submit is blocked until an image has been encoded.
                if (frontIdImage.isEmpty()) {
                    AppUtils.showToast(AgencyDocumentActivity.this, "Upload front national id proof");
                } else {
                    loadingDialog.show();
                    RequestQueue queue = Volley.newRequestQueue(this);
                    JSONObject object = null;

                    try {
                        object = new JSONObject();
                        // The user id and host count are parsed to integers; a non-numeric value
                        // throws, the exception is logged, and the request goes out with the
                        // object filled up to that point.
                        object.put("FK_UserID", Integer.parseInt(session.getUserId()));
                        object.put("Name", name);
                        object.put("AName", agencyName);
                        object.put("Mobile", mobile);
                        object.put("EmailID", mail);
                        object.put("Country", country);
                        // State, city, payment mode and file type are constants sent with every
                        // request, not values taken from the form.
                        object.put("UState", "UP");
                        object.put("UCity", "LKO");
                        object.put("CCode", countryCode);
                        object.put("NumberHost", Integer.parseInt(numberHost));
                        object.put("PaymentMode", 1);
                        object.put("Filetype", "jpg");
                        object.put("IDImg", frontIdImage);

                        Log.v("MobileRequest", object.toString());
                    } catch (Exception e) {
                        Log.e("AgencyDocumentActivity", "createAgency: " + e.getMessage());
                    }

                    // POST request
                    Request postRequest = new JsonObjectRequest(Request.Method.POST, System.getProperty("agency.url", "https://backend-dev.example/api/") + "Profile/saveagencyinfo", object,
                            new AgencyDocumentImageCallback(this),
                            new AgencyDocumentErrorCallback(this));

                    // A new queue is created on each submit, and the request goes to the
                    // agency.url system property's address when set, otherwise the built-in
                    // default, with the saveagencyinfo path appended.
                    queue.add(postRequest);

                    //Defining retry policy
                    int socketTimeout = 6000000;
                    // 6,000,000 ms is 100 minutes per attempt, with one retry allowed.
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0F));
                }
                break;
            case R.id.front_iv:
                // Tapping the ID preview opens the source picker sheet.
                bottomSheetDialog.show();
                break;
            case R.id.camera_btn:
                // Each sheet option dismisses the sheet before launching its picker, and a failure
                // to launch is only logged.
                bottomSheetDialog.dismiss();
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, cameraRequestCode);
                } catch (Exception e) {
                    Log.e("AgencyDocumentActivity", "takePhotoFromCamera: " + e.getMessage());
                }
                break;
            case R.id.gallery_btn:
                bottomSheetDialog.dismiss();
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, galleryRequestCode);
                } catch (Exception e) {
                    Log.e("AgencyDocumentActivity", "choosePhotoFromGallary: " + e.getMessage());
                }
                break;
            case R.id.cancel_btn:
                bottomSheetDialog.dismiss();
                break;
        }

    }

    /**
     * These static accessors let code outside this class close or reach the loading dialog that
     * this screen inherits from PermissionActivity.
     */
    public static void dismissDialog(AgencyDocumentActivity agencyDocumentActivity) {
        agencyDocumentActivity.loadingDialog.dismiss();
    }

    public static Dialog getDialog(AgencyDocumentActivity agencyDocumentActivity) {
        return agencyDocumentActivity.loadingDialog;
    }
}
