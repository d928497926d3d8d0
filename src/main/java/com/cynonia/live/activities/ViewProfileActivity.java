/*
 * Shows the signed-in user's own profile, filling every view from the shared
 * MainActivity.profileData object and the session. onCreate binds the views, draws the profile
 * once and requests the user's received gifts, passing this activity as the listener. When the
 * gifts arrive, onGiftReceived shows them and asks the loader to fetch the profile again, and
 * onProfileLoaded stores the new data in MainActivity.profileData and redraws. onResume also
 * redraws, so changes made on other screens appear on return, and clicks lead back, to profile
 * editing or to the family detail screen.
 */
package com.cynonia.live.activities;

import com.bumptech.glide.Glide;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReceivedGiftAdapter;
import app.api.requests.ApiClient;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.api.requests.ReceivedGiftsCallback;
import app.callbacks.GiftReceivedListener;
import app.callbacks.ProfileDataListener;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.models.ReceivedGiftModel;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

public class ViewProfileActivity extends PermissionActivity implements View.OnClickListener, ProfileDataListener, GiftReceivedListener {

    public RelativeLayout familyRl;
    public TextView followingText, followersText, friendsText;
    public TextView activeText, languageText, countryText, daysText, bioText, ageText;
    public TextView usernameText, idText, vipNameText, wealthText, charmingText, idLabelText;
    public CircleImageView profileImage;
    public ImageView backImage, editImage, familyGifImage, vipIdImage, familyImage, blurImage;
    public LinearLayout familyLayout, noGiftLayout;
    public TextView familyNameText, familyIdText;

    public RecyclerView giftRecycler;
    public ReceivedGiftAdapter giftAdapter;

    /**
     * Both start empty and are filled by setInfo; the family click sends them as extras, so they
     * stay empty if setInfo fails before reaching them.
     */
    public String userId = "", agencyId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);

        familyRl = findViewById(R.id.family_rl);
        familyRl.setOnClickListener(this);

        familyLayout = findViewById(R.id.family_ll);
        familyImage = findViewById(R.id.family_iv);
        familyNameText = findViewById(R.id.family_name_tv);
        familyIdText = findViewById(R.id.family_id_tv);
        ageText = findViewById(R.id.age_tv);
        followingText = findViewById(R.id.following_tv);
        followersText = findViewById(R.id.followers_tv);
        friendsText = findViewById(R.id.friemds_tv);
        usernameText = findViewById(R.id.username_tv);
        profileImage = findViewById(R.id.profile_civ);
        vipNameText = findViewById(R.id.vip_name_tv);
        wealthText = findViewById(R.id.wealth_tv);
        charmingText = findViewById(R.id.charming_tv);
        activeText = findViewById(R.id.active_tv);
        languageText = findViewById(R.id.language_tv);
        countryText = findViewById(R.id.country_tv);
        daysText = findViewById(R.id.days_tv);
        bioText = findViewById(R.id.bio_tv);
        idText = findViewById(R.id.id_tv);
        idLabelText = findViewById(R.id.id_label_tv);
        vipIdImage = findViewById(R.id.vip_id_iv);
        blurImage = findViewById(R.id.blur_iv);

        backImage = findViewById(R.id.back_iv);
        editImage = findViewById(R.id.edit_iv);
        familyGifImage = findViewById(R.id.family_gif_iv);
        giftRecycler = findViewById(R.id.gift_recycler);
        noGiftLayout = findViewById(R.id.no_gift_ll);

        // The animated family border is loaded once here, outside setInfo, so later redraws do not
        // reload it.
        Glide.with(this).load("https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/family_border.gif?alt=media&token=STORAGE_TOKEN_PLACEHOLDER").skipMemoryCache(true).into(familyGifImage);

        backImage.setOnClickListener(this);
        editImage.setOnClickListener(this);
        // Errors from starting the gift request are only logged, so the profile still shows
        // without the gift list.
        try {
            setInfo();
            // load the received gifts of the current user
            if (loader != null && session != null && session.getUserId() != null) {
                String id = session.getUserId();
                // The callback gets this activity as its GiftReceivedListener, so the response
                // lands in onGiftReceived.
                ApiClient.getApi().getUserReceivedGifts(id).enqueue(new ReceivedGiftsCallback(loader, this));
            }
        } catch (Exception e) {
            Log.d("ViewProfileActivity", "findViewId: " + e.getMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On a fresh start setInfo runs twice, once in onCreate and again here; later runs pick up
        // any change to MainActivity.profileData.
        setInfo();
    }

    /**
     * One try wraps all the steps, so the first exception (a null field, a bad colour, an
     * unparsable year) stops every later field from updating and is only logged.
     */
    public final void setInfo() {
        try {
            usernameText.setText(MainActivity.profileData.getUName());

            vipNameText.setText(MainActivity.profileData.getUName());

            // The colour is applied only when non-empty and is trimmed first; Color.parseColor
            // throws on an unknown string, which the catch below absorbs.
            if (MainActivity.profileData.getVipColor() != null && !MainActivity.profileData.getVipColor().isEmpty()) {
                usernameText.setTextColor(Color.parseColor(MainActivity.profileData.getVipColor().trim()));
            }
            bioText.setText(MainActivity.profileData.getUBio());

            // The shown ID comes from the session, not from the profile data.
            idText.setText(session.getReferId());
            // Counts are turned into strings first, because setText with a plain int is read as a
            // string resource id.
            followingText.setText("" + MainActivity.profileData.getUFollowingCount());
            followersText.setText("" + MainActivity.profileData.getUFollowersCount());
            friendsText.setText("" + MainActivity.profileData.getUFriendsCount());

            // An empty image string skips both the sharp and the blurred picture, leaving whatever
            // they showed before.
            if (!MainActivity.profileData.getUImage().isEmpty()) {
                Glide.with(profileImage)
                        .load(MainActivity.profileData.getUImage())
                        .skipMemoryCache(true)
                        .into(profileImage);

                // blurred copy of the profile picture as background
                RequestCreator blurRequest = Picasso.get().load(MainActivity.profileData.getUImage());
                blurRequest.transform(new BlurTransformation(this, 8, 6));
                // Picasso loads the blurred copy with no callback, so load errors are not reported
                // here.
                blurRequest.into(blurImage, null);
            }


            // AppUtils turns the raw star count and charming level into the text shown for each
            // rank.
            wealthText.setText(AppUtils.getRankForScore(MainActivity.profileData.getUStarCount()));
            charmingText.setText(AppUtils.getLevelForAmount(MainActivity.profileData.getUCharmingLevel()));
            activeText.setText("" + MainActivity.profileData.getActiveLevel());
            languageText.setText(MainActivity.profileData.getLanguage());
            countryText.setText(MainActivity.profileData.getCountry());



            // birth year from an ISO date such as "yyyy-MM-ddT..."
            String yr = MainActivity.profileData.getDob().split("T")[0].split("-")[0].trim();

            // A non-numeric year throws NumberFormatException, which ends setInfo through the
            // catch.
            int birthYear = Integer.parseInt(yr);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Age counts years only: a birth year 20 years back shows 20 even if the birthday has
            // not yet passed this year.
            int age = currentYear - birthYear;


            ageText.setText("" + age);

            // Any gender other than "m" or "f" leaves the age badge's background unchanged.
            if (MainActivity.profileData.getGender().equalsIgnoreCase("m")) {
                ageText.setBackgroundResource(R.drawable.ic_blue_age);
            } else if (MainActivity.profileData.getGender().equalsIgnoreCase("f")) {
                ageText.setBackgroundResource(R.drawable.ic_pink_age);
            }


            // Kept even when the family row ends up hidden, since the family click still reads
            // these fields.
            agencyId = MainActivity.profileData.getAgencyID();
            userId = String.valueOf(MainActivity.profileData.getFKUserID());

            if (MainActivity.profileData.getAgencyID() != null && !MainActivity.profileData.getAgencyID().isEmpty()) {
                // The family row shows only for a non-empty agency ID whose type is exactly
                // "Paid"; the match is case-sensitive.
                if (MainActivity.profileData.getAgencyType().equals("Paid")) {
                    familyLayout.setVisibility(View.VISIBLE);
                    familyNameText.setText(MainActivity.profileData.getAgencyName());

                    // Pads short IDs to three digits: "7" shows "ID : 007" and "42" shows "ID :
                    // 042". Longer IDs show unchanged.
                    if (MainActivity.profileData.getAgencyID().length() == 1) {
                        familyIdText.setText("ID : 00" + MainActivity.profileData.getAgencyID());
                    } else if (MainActivity.profileData.getAgencyID().length() == 2) {
                        familyIdText.setText("ID : 0" + MainActivity.profileData.getAgencyID());
                    } else {
                        familyIdText.setText("ID : " + MainActivity.profileData.getAgencyID());
                    }

                    // The family picture is loaded only inside the paid branch.
                    Glide.with(familyImage).load(MainActivity.profileData.getFamilyURL()).skipMemoryCache(true).into(familyImage);

                } else {
                    familyLayout.setVisibility(View.GONE);
                }
            } else {
                familyLayout.setVisibility(View.GONE);
            }


            // Every tag of type "1" loads into the same vipIdImage, so with several such tags the
            // last one is what remains; each also hides the plain ID label.
            for (int i = 0; i < MainActivity.profileData.getTags().size(); i++) {
                if (MainActivity.profileData.getTags().get(i).getTagType().equals("1")) {
                    Glide.with(this).load(MainActivity.profileData.getTags().get(i).getTagURL()).skipMemoryCache(true).into(vipIdImage);
                    vipIdImage.setVisibility(View.VISIBLE);
                    idLabelText.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            Log.d("ViewProfileActivity", "setInfo: " + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.edit_iv:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;

            // FamilyDetailActivity receives the user and agency IDs under the keys "userid" and
            // "agencyID".
            case R.id.family_rl:
                Intent i = new Intent(this, FamilyDetailActivity.class);
                i.putExtra("userid", userId);
                i.putExtra("agencyID", agencyId);
                startActivity(i);
                break;


        }
    }

    @Override
    public void onGiftReceived(ReceivedGiftModel model) {
        try {
            // A failed result or an empty list shows the no-gift placeholder instead of the list.
            if (model.isResult() && model.getData().size() > 0) {
                // The adapter is built from the first non-empty response only; later responses set
                // that same adapter again.
                if (giftAdapter == null) {
                    giftAdapter = new ReceivedGiftAdapter(this, model.getData());
                }
                noGiftLayout.setVisibility(View.GONE);
                giftRecycler.setVisibility(View.VISIBLE);
                giftRecycler.setAdapter(giftAdapter);
            } else {
                noGiftLayout.setVisibility(View.VISIBLE);
                giftRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.d("ViewProfileActivity", "responseCallback: " + e.getMessage());
        }
        // reload the profile after the gifts were handled
        String ownerId = session.getUserId();
        String viewerId = session.getUserId();
        session.getToken();
        // Runs outside the try, so it happens even when gift handling threw; the session user is
        // passed as both owner and viewer, and the response comes back in onProfileLoaded.
        loader.fetchProfile(this, ownerId, viewerId);
    }

    @Override
    public void onProfileLoaded(ProfileDataResponse response) {
        try {
            if (response.isResult()) {
                // Replacing the shared static profile also changes what any other screen reading
                // MainActivity.profileData sees.
                MainActivity.profileData = response.getData();
                setInfo();
            } else {
                // On failure the server's message is shown and the stored profile is left as it
                // was.
                showToast(response.getMessage());
            }
        } catch (Exception e) {
            Log.d("ViewProfileActivity", "profileResponse: " + e.getMessage());
        }
    }

}
