/*
 * Runs the agency application screen. onCreate loads the country list and the stored user record,
 * chooses among three panels from that record, builds the country picker dialog whose search box
 * calls filterCountries, and opens a billing client connection. The submit button copies the five
 * form fields into the string fields and, once each is non-empty, calls createAgency; a completed
 * purchase whose order id passes a format check calls createAgency too. createAgency posts those
 * fields with country and countryCode as JSON, showing the inherited loadingDialog until the
 * response or error listener dismisses it, and a true result swaps the form for the review panel.
 */
package com.cynonia.live.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.razorpay.PaymentResultListener;
import com.cynonia.live.R;

import app.adapter.CountryAdapter2;
import app.api.requests.ApiClient;
import app.api.requests.PermissionActivity;
import app.listeners.CreateAgencyCodeListener;
import app.listeners.CreateAgencyListener;

import app.util.AppLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class CreateAgencyActivity extends PermissionActivity implements PurchasesUpdatedListener, View.OnClickListener, PaymentResultListener {
    public EditText searchEditText, nameEdit, agencyNameEdit, mobileEdit, emailEdit, numberOfHostsEdit;
    public LinearLayout countryLayout, reviewLayout, formLayout, approvedLayout;
    /**
     * Holds the BillingClient; purchase results come back through onPurchasesUpdated because this
     * activity is set as its listener.
     */
    public BillingClient purchaseListener;
    public RecyclerView countryRecycler;
    public CountryAdapter2 countryAdapter;
    public Dialog countryDialog;
    public TextView countryNameView, createView;

    /**
     * Stored user record for the signed-in user; only its agencyName and agencyStatus entries are
     * read, to pick the panel.
     */
    public Map<String, String> agencyInfo = new HashMap<>();
    /**
     * Form values copied from the edit texts on submit and read by createAgency; country and
     * countryCode start as India and 91 and go into the request with whatever they hold at that
     * time.
     */
    public String name = "", agencyName = "", mobile = "", email = "", numberOfHosts = "",
            country = "India", countryCode = "91", orderId = "";
    /**
     * Full country list of maps, each read by its "name" key; filterCountries hands subsets to the
     * adapter and leaves this list whole.
     */
    public List<Map<String, String>> countries = new LinkedList<>();

    /**
     * Case-insensitive substring match on "name"; empty text keeps every entry. An entry without a
     * "name" makes requireNonNull throw, which is logged and leaves the adapter's previous list in
     * place.
     */
    public static void filterCountries(CreateAgencyActivity createAgencyActivity, String text) {
        try {
            List<Map<String, String>> countries = new LinkedList<>();
            for (Map<String, String> country : createAgencyActivity.countries) {
                String countryName = Objects.requireNonNull(country.get("name")).toLowerCase();
                if (countryName.contains(text.toLowerCase()))
                    countries.add(country);
            }
            createAgencyActivity.countryAdapter.countries = countries;
            createAgencyActivity.countryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("filter: "), "CreateAgencyActivity");
        }
    }

    /**
     * Lets the anonymous Volley response listener in createAgency reach the inherited
     * loadingDialog.
     */
    public static void dismissLoadingDialog(CreateAgencyActivity createAgencyActivity) {
        createAgencyActivity.loadingDialog.dismiss();
    }

    /**
     * Gives the error listener in createAgency the same dialog to dismiss.
     */
    public static Dialog getLoadingDialog(CreateAgencyActivity createAgencyActivity) {
        return createAgencyActivity.loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_agency);
        // helper and session are inherited; the user id from session selects the stored record.
        countries = helper.getCountries();
        agencyInfo = helper.getUser(session.getUserId());
        reviewLayout = findViewById(R.id.review_ll);
        formLayout = findViewById(R.id.form_ll);
        approvedLayout = findViewById(R.id.approved_ll);
        countryLayout = findViewById(R.id.country_ll);
        countryNameView = findViewById(R.id.country_name_tv);
        createView = findViewById(R.id.create_tv);
        nameEdit = findViewById(R.id.name_et);
        agencyNameEdit = findViewById(R.id.agency_name_et);
        mobileEdit = findViewById(R.id.mobile_et);
        emailEdit = findViewById(R.id.email_et);
        numberOfHostsEdit = findViewById(R.id.nhost_et);
        countryLayout.setOnClickListener(this);
        createView.setOnClickListener(this);
        // The search field and the country list live in the country dialog
        countryDialog = new Dialog(this);
        countryDialog.setContentView(R.layout.country_dialog);
        searchEditText = countryDialog.findViewById(R.id.search_et);
        countryRecycler = countryDialog.findViewById(R.id.country_recycler);
        try {
            // The adapter gets the same list object as countries.
            countryAdapter = new CountryAdapter2(this, countries, new CreateAgencyCodeListener(this));
            countryRecycler.setAdapter(countryAdapter);
            // Panel choice: an empty or missing agencyName shows the form; otherwise agencyStatus
            // "Pending" or "Approved", matched ignoring case, shows the review or approved panel.
            // Any other status, for example "Rejected", changes no visibility and the layout's own
            // defaults stay.
            if (agencyInfo.get("agencyName") == null || Objects.requireNonNull(agencyInfo.get("agencyName")).isEmpty()) {
                formLayout.setVisibility(View.VISIBLE);
                approvedLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.GONE);
            } else if (agencyInfo.get("agencyStatus") != null && Objects.requireNonNull(agencyInfo.get("agencyStatus")).equalsIgnoreCase("Pending")) {
                reviewLayout.setVisibility(View.VISIBLE);
                approvedLayout.setVisibility(View.GONE);
                formLayout.setVisibility(View.GONE);
            } else if (agencyInfo.get("agencyStatus") != null && Objects.requireNonNull(agencyInfo.get("agencyStatus")).equalsIgnoreCase("Approved")) {
                reviewLayout.setVisibility(View.GONE);
                approvedLayout.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("findViewId: "), "CreateAgencyActivity");
        }
        try {
            // The Billing library requires enablePendingPurchases before build, and
            // setListener(this) sends purchase results to onPurchasesUpdated; a failure here is
            // only logged.
            purchaseListener = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            purchaseListener.startConnection(new CreateAgencyListener(this));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("setupBillingAccount: "), "CreateAgencyActivity");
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
                filterCountries(CreateAgencyActivity.this, editable.toString());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.country_ll:
                try {
                    // onCreate already sets countryDialog, so normally this only shows the
                    // existing dialog with its adapter and search watcher.
                    if (countryDialog == null) {
                        countryDialog = new Dialog(this);
                        countryDialog.setContentView(R.layout.country_dialog);
                        searchEditText = countryDialog.findViewById(R.id.search_et);
                        countryRecycler = countryDialog.findViewById(R.id.country_recycler);
                    }
                    countryDialog.show();
                } catch (Exception e) {
                    AppLog.logError(e, AppLog.message("createCountryDialog: "), "CreateAgencyActivity");
                }
                break;
            case R.id.create_tv:
                try {
                    name = nameEdit.getText().toString();
                    agencyName = agencyNameEdit.getText().toString();
                    mobile = mobileEdit.getText().toString();
                    email = emailEdit.getText().toString();
                    numberOfHosts = numberOfHostsEdit.getText().toString();
                    // Checks run in form order and stop at the first empty field, so with both
                    // name and email blank only the name field shows an error; text of spaces
                    // counts as filled.
                    if (name.isEmpty()) {
                        nameEdit.setError("Enter name");
                    } else if (agencyName.isEmpty()) {
                        agencyNameEdit.setError("Enter agency name");
                    } else if (mobile.isEmpty()) {
                        mobileEdit.setError("Enter mobile");
                    } else if (email.isEmpty()) {
                        emailEdit.setError("Enter email");
                    } else if (numberOfHosts.isEmpty()) {
                        numberOfHostsEdit.setError("Enter number of host");
                    } else {
                        createAgency();
                    }
                } catch (Exception e) {
                    AppLog.logError(e, AppLog.message("onClick: "), "CreateAgencyActivity");
                }
                break;
            case R.id.inapp_card:
                try {
                    if (purchaseListener.isReady()) {
                        throw new NullPointerException();
                    }
                } catch (Exception e) {
                    AppLog.logError(e, AppLog.message("onClick: "), "CreateAgencyActivity");
                }
                break;
            case R.id.razor_card:
                throw new NullPointerException();
            case R.id.close_iv:
                throw new NullPointerException();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult eventData, List<Purchase> list) {
        try {
            // Response code 0 is the Billing library's OK and 1 its user-cancelled code; any other
            // code is ignored without a message. Only the first purchase in the list is used.
            if (eventData.getResponseCode() == 0 && list != null) {
                Purchase purchase = list.get(0);
                JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                orderId = jsonObject.optString("orderId");
                // Gate on the order id shape: an id like "GPA.1234-5678-9012-34567" is 24
                // characters and contains "GPA", so it triggers createAgency; an id failing either
                // test is dropped silently.
                if (orderId.contains("GPA") && orderId.length() == 24) {
                    createAgency();
                }
            } else if (eventData.getResponseCode() == 1) {
                showToast("Purchase cancelled");
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onPurchasesUpdated: "), "CreateAgencyActivity");
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
    }

    @Override
    public void onPaymentError(int i, String s) {
        showToast("Payment Failed! Try Again");
    }

    public final void createAgency() {
        // Shown before building the request; both Volley listeners dismiss it.
        loadingDialog.show();
        // A new request queue is made on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("FK_UserID", Integer.parseInt(session.getUserId()));
            jsonObject.put("Name", name);
            jsonObject.put("AName", agencyName);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("EmailID", email);
            jsonObject.put("Country", country);
            // UState, UCity, PaymentMode, Filetype and IDImg are fixed values, the same for every
            // submission.
            jsonObject.put("UState", "UP");
            jsonObject.put("UCity", "LKO");
            jsonObject.put("CCode", countryCode);
            jsonObject.put("NumberHost", Integer.parseInt(numberOfHosts));
            jsonObject.put("PaymentMode", 1);
            jsonObject.put("Filetype", "jpg");
            jsonObject.put("IDImg", "");
            Log.v("CreateRequest", jsonObject.toString());
        } catch (Exception e) {
            Log.v("Exceptions", Objects.requireNonNull(e.getMessage()));
        }
        // URL built from ApiClient.baseUrl followed by the endpoint path.
        Request jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppLog.concat(new StringBuilder(), ApiClient.baseUrl, "Profile/saveagencyinfo"), jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoadingDialog(CreateAgencyActivity.this);
                        try {
                            // On a true result the form is replaced by the review panel, as
                            // onCreate shows for a pending agency; the server's message is toasted
                            // either way.
                            if (response.getBoolean("result")) {
                                formLayout.setVisibility(View.GONE);
                                reviewLayout.setVisibility(View.VISIBLE);
                            }
                            showToast(response.getString("message"));
                        } catch (Exception e) {
                            AppLog.logError(e, AppLog.message("onResponse: "), "CreateAgencyActivity");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getLoadingDialog(CreateAgencyActivity.this).dismiss();
                showToast("Failed try again");
                Log.v("sdgfjdsf", "" + error.getMessage());
            }
        });
        requestQueue.add(jsonObjectRequest);
        // Timeout of 100 * 60 * 1000 = 6,000,000 ms, that is 100 minutes, with one retry and a
        // backoff multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                100 * 60 * 1000, 1, 1.0f));
    }

}
