/*
 * Collects a host application form (an agency, a country, and front and back ID photos) and posts
 * it as JSON to the Profile/saveuserasagency endpoint. onCreate loads the country list, builds
 * three dialogs and their views, and only then wires listeners, because initListeners uses views
 * that exist only inside those dialogs. Picked agency and photos come back through
 * onActivityResult into the string fields. The isFront flag, set when an ID image is tapped,
 * decides which slot the next photo fills. On a successful response, updateImage clears every
 * field so the form starts over.
 */
package com.cynonia.live.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cynonia.live.R;

import app.adapter.CountryAdapter2;
import app.api.requests.ApiClient;
import app.api.requests.AppUtils;
import app.api.requests.ImageResultListener;
import app.api.requests.ImageUpdateErrorListener;
import app.api.requests.PermissionActivity;
import app.callbacks.JsonResponseListener;
import app.listeners.HostVerificationCallback;
import app.listeners.SearchTextWatcher;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class HostVerificationActivity extends PermissionActivity implements View.OnClickListener, JsonResponseListener {

    /**
     * countryRecycler and searchEt live inside countryDialog, and the three image-option buttons
     * inside imageOptionDialog, so they stay null until createCountryDialog and
     * createImageOptionDialog have run.
     */
    public RecyclerView countryRecycler;
    public ImageView backIv,frontIv, backImageIv;
    public EditText searchEt;
    public RelativeLayout familyRl, countriesRl;
    public Dialog countryDialog,  successDialog;
    public TextView agencyNameTv, countryNameTv;
    public Button cancelBtn, cameraBtn, galleryBtn,submitBtn;
    public BottomSheetDialog imageOptionDialog;

    /**
     * Base64 JPEG text of each ID side; an empty string means no photo was picked, and it is sent
     * as-is on submit.
     */
    public String frontImage = "";
    public String backImage = "";
    public String country = "";
    public String agencyId = "";
    public String agencyName = "";
    /**
     * Full country list from helper; filter never changes it, so each search starts again from
     * every country.
     */
    public List<Map<String, String>> countries = new LinkedList<>();

    public String lastSelection;
    /**
     * Set by the front_iv and back_image_iv taps just before the picker opens, then read in
     * onActivityResult to route the returned bitmap.
     */
    public boolean isFront = true;
    public CountryAdapter2 countryAdapter;

    // Shows only the countries whose name contains the search text.
    public static void filter(HostVerificationActivity activity, String text) {
        try {
            LinkedList<Map<String, String>> filtered = new LinkedList<>();
            for (Map<String, String> item : activity.countries) {
                if (Objects.requireNonNull(item.get("name")).toLowerCase().contains(text.toLowerCase())) {
                    filtered.add(item);
                }
            }
            CountryAdapter2 adapter = activity.countryAdapter;
            adapter.countries = filtered;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("HostVerificationActivit", "filter: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_verification);
        try {
            
            // helper and session are not declared here and must be inherited from
            // PermissionActivity.
            countries = helper.getCountries();
            // If any step throws, the rest of this block is skipped and listeners after the
            // failing one stay unset.
            findViewId();
            initListeners();
        } catch (Exception e) {
            Log.e("HostVerificationActivit", "findViewId: " + e.getMessage());
        }
    }

    private void findViewId() {
        backIv = findViewById(R.id.back_iv);
        agencyNameTv = findViewById(R.id.agency_name_tv);
        familyRl = findViewById(R.id.family_rl);
        countriesRl = findViewById(R.id.countries_rl);
        countryNameTv = findViewById(R.id.country_name_tv);
        frontIv = findViewById(R.id.front_iv);
        backImageIv = findViewById(R.id.back_image_iv);
        submitBtn = findViewById(R.id.submit_btn);
        // The dialogs are built here so that initListeners can reach their buttons, search field
        // and recycler.
        createImageOptionDialog();
        createCountryDialog();
        createSuccessDialog();
    }

    private void initListeners() {
        backIv.setOnClickListener(this);
        familyRl.setOnClickListener(this);
        countriesRl.setOnClickListener(this);
        frontIv.setOnClickListener(this);
        backImageIv.setOnClickListener(this);
        galleryBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        searchEt.addTextChangedListener(new SearchTextWatcher(this));
        // At first the adapter holds the same list object as countries; filter later swaps in its
        // own filtered list.
        countryAdapter = new CountryAdapter2(this, countries, new HostVerificationCallback(this));
        countryRecycler.setAdapter(countryAdapter);
    }

     private void createCountryDialog() {
        try {
            countryDialog = new Dialog(this);
            countryDialog.setContentView(R.layout.country_dialog);
            searchEt = countryDialog.findViewById(R.id.search_et);
            countryRecycler = countryDialog.findViewById(R.id.country_recycler);
            countryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        } catch (Exception e) {
            Log.e("HostVerificationActivit", "createCountryDialog: " + e.getMessage());
        }
    }

    private void createImageOptionDialog() {
        try {
            // The view is inflated with no parent because the bottom sheet becomes its parent
            // through setContentView.
            @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.image_option_bottomsheet, null);
            imageOptionDialog = new BottomSheetDialog(this, R.style.BlackTransTheme);
            imageOptionDialog.setContentView(view);
            // BottomSheetDialog.findViewById only finds these views after setContentView has run.
            galleryBtn = imageOptionDialog.findViewById(R.id.gallery_btn);
            cameraBtn = imageOptionDialog.findViewById(R.id.camera_btn);
            cancelBtn = imageOptionDialog.findViewById(R.id.cancel_btn);
        } catch (Exception e) {
            Log.e("HostVerificationActivit", "createImageOption: " + e.getMessage());
        }
    }

    private void createSuccessDialog() {
        try {
            successDialog = new Dialog(this);
            successDialog.setContentView(R.layout.success_dialog);
            Objects.requireNonNull(successDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            Log.e("HostVerificationActivit", "createSuccessDialog: " + e.getMessage());
        }
    }

     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or search leaves the current agency and photos unchanged.
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        // Request code 1 is the agency search started from family_rl; 2 is the camera and 3 the
        // gallery, for the ID side last tapped.
        if (requestCode == 1) {
            try {
                // A null Intent makes requireNonNull throw, which is logged, and the agency stays
                // as it was.
                agencyId = Objects.requireNonNull(data).getStringExtra("agencyid");
                agencyName = data.getStringExtra("agencyname");
                agencyNameTv.setText(agencyName);
                Log.v("HostVerificationActivit", agencyId);
            } catch (Exception e) {
                Log.e("HostVerificationActivit", "onActivityResult: " + e.getMessage());
            }
        } else if (requestCode == 2 || requestCode == 3) {
            try {
                // The camera intent has no output file, so the image comes back as the small
                // bitmap under the "data" extra. The gallery result is a content URI that
                // MediaStore decodes into a full bitmap.
                Bitmap bitmap = requestCode == 2 ? (Bitmap) Objects.requireNonNull(Objects.requireNonNull(data).getExtras()).get("data")
                        : MediaStore.Images.Media.getBitmap(getContentResolver(), Objects.requireNonNull(data).getData());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Base64.DEFAULT inserts line breaks into the output, and those line breaks end up
                // inside the JSON string.
                String encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                if (isFront) {
                    frontIv.setImageBitmap(bitmap);
                    frontImage = encoded;
                } else {
                    backImageIv.setImageBitmap(bitmap);
                    backImage = encoded;
                }
            } catch (Exception e) {
                Log.e("HostVerificationActivit", "onActivityResult: " + e.getMessage());
            }
        }
        
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.family_rl:
                startActivityForResult(new Intent(this, SearchFamilyActivity.class), 1);
                break;

            case R.id.countries_rl:
                countryDialog.show();
                break;

            case R.id.front_iv:
                // The flag is set before the dialog opens, so the photo that comes back fills the
                // front slot even though the choice is made later.
                isFront = true;
                imageOptionDialog.show();
                break;

            case R.id.back_image_iv:
                isFront = false;
                imageOptionDialog.show();
                break;

            case R.id.cancel_btn:
                imageOptionDialog.dismiss();
                break;

            case R.id.gallery_btn:
                imageOptionDialog.dismiss();
                try {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
                   
                } catch (Exception e) {
                    Log.e("HostVerificationActivit", "choosePhotoFromGallary: " + e.getMessage());
                }
                break;

            case R.id.camera_btn:
                imageOptionDialog.dismiss();
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 2);
                    
                } catch (Exception e) {
                    Log.e("HostVerificationActivit", "takePhotoFromCamera: " + e.getMessage());
                }
                break;

             case R.id.submit_btn:
                // Agency is checked before country, so the agency toast wins when both are empty.
                // Photos are not required.
                if (agencyId.isEmpty()) {
                    showToast("Select Agency");
                } else if (country.isEmpty()) {
                    showToast("Select Country");
                } else {
                    // loadingDialog and loader are inherited; loadingDialog is closed again in
                    // updateImage.
                    loadingDialog.show();
                    String userId = session.getUserId();
                    String ipAddress = AppUtils.getIpAddress(true);
                    RequestQueue queue = Volley.newRequestQueue(this);
                    JSONObject params = null;
                    try {
                        params = new JSONObject();
                        // parseInt throws on a blank or non-numeric id. That exception is
                        // swallowed by the empty catch, and params keeps only the keys put before
                        // the failure.
                        params.put("FK_UserID", Integer.parseInt(userId.trim()));
                        params.put("AgencyID", Integer.parseInt(agencyId));
                        params.put("ACountry", country);
                        params.put("UserIP", ipAddress);
                        params.put("IDFrontImg", frontImage);
                        params.put("IDFrontImgType", "jpg");
                        params.put("IDBackImg", backImage);
                        params.put("IDBackImgType", "jpg");
                        Log.v("MobileRequest", params.toString());
                    } catch (Exception e) {}
                    Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST,
                            ApiClient.baseUrl + "Profile/saveuserasagency", params,
                            new ImageResultListener(loader, this), new ImageUpdateErrorListener(loader, this));
                    queue.add(request);
                    // 6000000 ms is a 100-minute timeout, with one retry and a backoff multiplier
                    // of 1.0.
                    request.setRetryPolicy(new DefaultRetryPolicy(6000000, 1, 1.0F));
                }
                break;
         }
           
    }

    /**
     * The loading dialog closes whatever the reply says. Only a true "result" resets the images,
     * labels and ids and shows the success dialog. A false result leaves the form filled in for
     * another try. A missing "result" key throws JSONException, which is logged.
     */
    private void updateImage(JSONObject response) {
        try {
            loadingDialog.dismiss();
            if (response.getBoolean("result")){
            frontIv.setImageResource(R.drawable.ic_front_id_card);
            backImageIv.setImageResource(R.drawable.ic_back_id_card);
            countryNameTv.setText("Countries");
            agencyNameTv.setText("Agency");
            backImage = "";
            frontImage = "";
            agencyName = "";
            // With agencyId and country cleared, another submit is refused until both are chosen
            // again.
            agencyId = "";
            country = "";
            successDialog.show();
            }
        } catch (Exception e) {
            Log.e("HostVerificationActivit", "updateImage: " + e.getMessage());
        }
    }

    @Override
    public void onJsonResponse(JSONObject response) {
        updateImage(response);
    }
}
