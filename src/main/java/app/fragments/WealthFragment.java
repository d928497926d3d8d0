/*
 * Shows the current user's wealth level and links to the VIP and store screens. onViewCreated
 * binds the views, loads the profile image from the locally stored user row and requests the
 * user's own profile. onProfileLoaded turns the star count into starCount and calls updateLevel.
 * updateLevel picks one of 51 levels, 0 to 50, from fixed star thresholds and writes the level
 * number, current stars, stars still needed and the progress bar. The vip row opens VipActivity,
 * and the frame and car rows both open StoreActivity.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cynonia.live.R;
import com.cynonia.live.activities.StoreActivity;
import com.cynonia.live.activities.VipActivity;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

import app.api.requests.LoaderFragment;
import app.callbacks.ProfileDataListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class WealthFragment extends LoaderFragment implements ProfileDataListener, View.OnClickListener {
    /**
     * The clickable rows; onClick tells them apart by view id.
     */
    public RelativeLayout vipLayout, frameLayout, carLayout;
    public CircleImageView profileImage;
    public TextView levelText ,currentExpText ,requiredExpText ;
    public ProgressBar progressBar ;
    /**
     * Replaced in onViewCreated by the stored user row. Only the "image" entry is read here.
     */
    public Map<String, String> profileData = new HashMap<>();
    /**
     * The star count from the last profile response and the only input of updateLevel. It stays 0
     * until a response parses, and 0 falls into level 0.
     */
    public int starCount = 0 ;
    /**
     * The text form of the star count, kept between the getter and parseInt.
     */
    public String starCountText = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_wealth, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        vipLayout = view.findViewById(R.id.vip_rl);
        frameLayout = view.findViewById(R.id.frame_rl);
        carLayout = view.findViewById(R.id.car_rl);
        profileImage = view.findViewById(R.id.profile_civ);

        levelText = view.findViewById(R.id.level_tv);
        currentExpText = view.findViewById(R.id.current_exp_tv);
        requiredExpText = view.findViewById(R.id.required_exp_tv);
        progressBar = view.findViewById(R.id.progress_bar);

        // Replaces the initial empty map with the stored row for the session user, so the image
        // can show before any network response.
        profileData = helper.getUser(session.getUserId());
        // The image comes from local storage, not from the profile request below.
        Glide.with(requireActivity()).load(profileData.get("image")).into(profileImage);
        // When loader is null, no profile request is made and the level views keep their layout
        // values.
        if (loader != null) {
            String userId = session.getUserId();
            // The same id is passed as both arguments, so the viewer asks for their own profile.
            String profileId = session.getUserId();
            loader.fetchProfile(this,
                    userId,
                    profileId
            );
        }

        // Listeners are set only after every findViewById call. onClick compares ids, so each row
        // must keep its id.
        carLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vip_rl:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            // frame_rl falls through to car_rl, so both rows open the same StoreActivity.
            case R.id.frame_rl:
            case R.id.car_rl:
                startActivity(new Intent(getActivity(), StoreActivity.class));
                break;
        }
    }

    @Override
    public void onProfileLoaded(ProfileDataResponse profileDataResponse) {
        try {
            if (profileDataResponse.isResult()) {
                // Concatenating with "" turns the getter value into text whatever its type. A null
                // value becomes "null", which parseInt rejects.
                starCountText =""+profileDataResponse.getData().getUStarCount();
                // A non-numeric value throws here and is logged below. updateLevel is then not
                // called, so the previous level stays on screen.
                starCount = Integer.parseInt(starCountText);
                // updateLevel runs only after a successful, parsed response; onViewCreated never
                // calls it.
                updateLevel();
            }
        } catch (Exception e) {
            Log.e("Wealth", "profileResponse: " + e);
        }
    }

    /**
     * Maps starCount to a level by testing the upper bounds in ascending order. Each branch sets
     * the same values: the level number, current stars, stars left to the band's upper bound,
     * progress max as that bound minus 1, and progress as the raw starCount. Because the band's
     * lower bound is not subtracted, the bar starts partly filled; at the start of level 2 it
     * shows 1500 of 2499. A starCount of 8078500 or more matches no branch and leaves every view
     * as it was.
     */
    public final void updateLevel(){
        try {
            // Level 0 covers every value below 500, negatives included. Each later lower-bound
            // test repeats what the failed earlier test already guarantees, so the bands leave no
            // gaps.
            if(starCount<500){
                levelText.setText("0");
                currentExpText.setText(""+starCount);
                // Example: 120 stars shows 120 current and 380 required.
                requiredExpText.setText(""+(500- starCount));
                // Max is one less than the band's upper bound, 499 here, so a count of 499 fills
                // the bar exactly.
                progressBar.setMax(499);
                // ProgressBar clamps progress to its range, so a negative starCount shows an empty
                // bar while the required text exceeds 500.
                progressBar.setProgress(starCount);
                // Only level 0 uses ic_wealth_0. Levels 1 to 10 use ic_wealth1, 11 to 20 use
                // ic_wealth2, and 21 to 30 use ic_wealth3.
                levelText.setBackgroundResource(R.drawable.ic_wealth_0);
            }else
            if(starCount>= 500&&starCount<1500){
                // Trace for 1200 stars: it is not below 500 but is below 1500, so level 1 shows
                // 1200 current, 300 required, max 1499 and the bar at 1200.
                levelText.setText("1");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(1500- starCount));
                // At the start of level 1, 500 stars, the bar shows 500 of 1499, about a third
                // full.
                progressBar.setMax(1499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if(starCount>= 1500&&starCount<2500){
                // Levels 1 to 4 are each 1000 stars wide, from 500 up to 4500.
                levelText.setText("2");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(2500- starCount));
                progressBar.setMax(2499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if(starCount>= 2500&&starCount<3500){
                // At exactly 2500 the level-2 test fails on its strict upper bound, so 2500 starts
                // level 3 with 1000 required.
                levelText.setText("3");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(3500- starCount));
                progressBar.setMax(3499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if(starCount>= 3500&&starCount<4500){
                // The upper bound of each band, 4500 here, is the lower bound of the next, so
                // bands share bounds and never overlap.
                levelText.setText("4");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(4500- starCount));
                progressBar.setMax(4499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if (starCount>= 4500&&starCount<6500){
                // Levels 5 and 6 widen to 2000 stars each, from 4500 to 8500.
                levelText.setText("5");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(6500- starCount));
                progressBar.setMax(6499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            } else
            if (starCount>= 6500&&starCount<8500){
                levelText.setText("6");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(8500- starCount));
                progressBar.setMax(8499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if (starCount>= 8500&&starCount<12500){
                // Level 7 spans 4000 stars, and level 8 spans 8000, from 12500 to 20500.
                levelText.setText("7");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(12500- starCount));
                progressBar.setMax(12499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if (starCount>= 12500&&starCount<20500){
                levelText.setText("8");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(20500- starCount));
                progressBar.setMax(20499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if (starCount>= 20500&&starCount<32500){
                // Level 9 spans 12000 stars. From level 10 the width grows to 24000.
                levelText.setText("9");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(32500- starCount));
                progressBar.setMax(32499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if (starCount>= 32500&&starCount<56500){
                // Level 10 is the last band that uses ic_wealth1.
                levelText.setText("10");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(56500- starCount));
                progressBar.setMax(56499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth1);
            }else
            if (starCount>= 56500&&starCount<80500){
                // Levels 11 to 13 keep the 24000 width and switch the background to ic_wealth2.
                // Example: 60000 stars gives level 11 with 20500 required.
                levelText.setText("11");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(80500- starCount));
                progressBar.setMax(80499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 80500&&starCount<104500){
                levelText.setText("12");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(104500- starCount));
                progressBar.setMax(104499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 104500&&starCount<128500){
                levelText.setText("13");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(128500- starCount));
                progressBar.setMax(128499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 128500&&starCount<178500){
                // Levels 14 to 19 are 50000 stars wide, from 128500 up to 428500.
                levelText.setText("14");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(178500- starCount));
                progressBar.setMax(178499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 178500&&starCount<228500){
                levelText.setText("15");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(228500- starCount));
                progressBar.setMax(228499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 228500&&starCount<278500){
                levelText.setText("16");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(278500- starCount));
                progressBar.setMax(278499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 278500&&starCount<328500){
                levelText.setText("17");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(328500- starCount));
                progressBar.setMax(328499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 328500&&starCount<378500){
                levelText.setText("18");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(378500- starCount));
                progressBar.setMax(378499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 378500&&starCount<428500){
                levelText.setText("19");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(428500- starCount));
                progressBar.setMax(428499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 428500&&starCount<528500){
                // Level 20 doubles the width to 100000 and is the last ic_wealth2 band.
                levelText.setText("20");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(528500- starCount));
                progressBar.setMax(528499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth2);
            }else
            if (starCount>= 528500&&starCount<628500){
                // Levels 21 to 24 are 100000 wide and use ic_wealth3.
                levelText.setText("21");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(628500- starCount));
                progressBar.setMax(628499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 628500&&starCount<728500){
                levelText.setText("22");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(728500- starCount));
                progressBar.setMax(728499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 728500&&starCount<828500){
                levelText.setText("23");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(828500- starCount));
                progressBar.setMax(828499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 828500&&starCount<928500){
                levelText.setText("24");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(928500- starCount));
                progressBar.setMax(928499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 928500&&starCount<1078500){
                // Levels 25 to 29 are 150000 wide, from 928500 up to 1678500.
                levelText.setText("25");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(1078500- starCount));
                progressBar.setMax(1078499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 1078500&&starCount<1228500){
                levelText.setText("26");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(1228500- starCount));
                progressBar.setMax(1228499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 1228500&&starCount<1378500){
                levelText.setText("27");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(1378500- starCount));
                progressBar.setMax(1378499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 1378500&&starCount<1528500){
                levelText.setText("28");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(1528500- starCount));
                progressBar.setMax(1528499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 1528500&&starCount<1678500){
                levelText.setText("29");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(1678500- starCount));
                progressBar.setMax(1678499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 1678500&&starCount<1878500){
                // Level 30 spans 200000 and is the last branch that sets a background.
                levelText.setText("30");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(1878500- starCount));
                progressBar.setMax(1878499);
                progressBar.setProgress(starCount);
                levelText.setBackgroundResource(R.drawable.ic_wealth3);
            }else
            if (starCount>= 1878500&&starCount<2078500){
                // From level 31 on, no background is set, so levelText keeps whichever background
                // the layout or an earlier call gave it.
                levelText.setText("31");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(2078500- starCount));
                progressBar.setMax(2078499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 2078500&&starCount<2478500){
                // Level 32 spans 400000 stars, twice the 200000 of levels 31, 33 and 34.
                levelText.setText("32");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(2478500- starCount));
                progressBar.setMax(2478499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 2478500&&starCount<2678500){
                levelText.setText("33");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(2678500- starCount));
                progressBar.setMax(2678499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 2678500&&starCount<2878500){
                levelText.setText("34");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(2878500- starCount));
                progressBar.setMax(2878499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 2878500&&starCount<3128500){
                // Levels 35 to 39 are 250000 wide, from 2878500 up to 4128500.
                levelText.setText("35");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(3128500- starCount));
                progressBar.setMax(3128499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 3128500&&starCount<3378500){
                levelText.setText("36");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(3378500- starCount));
                progressBar.setMax(3378499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 3378500&&starCount<3628500){
                levelText.setText("37");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(3628500- starCount));
                progressBar.setMax(3628499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 3628500&&starCount<3878500){
                levelText.setText("38");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(3878500- starCount));
                progressBar.setMax(3878499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 3878500&&starCount<4128500){
                levelText.setText("39");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(4128500- starCount));
                progressBar.setMax(4128499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 4128500&&starCount<4428500){
                // Levels 40 to 44 are 300000 wide, from 4128500 up to 5628500.
                levelText.setText("40");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(4428500- starCount));
                progressBar.setMax(4428499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 4428500&&starCount<4728500){
                // Example: 4500000 stars falls in 4428500 to 4728500, which gives level 41 with
                // 228500 required.
                levelText.setText("41");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(4728500- starCount));
                progressBar.setMax(4728499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 4728500&&starCount<5028500){
                levelText.setText("42");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(5028500- starCount));
                progressBar.setMax(5028499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 5028500&&starCount<5328500){
                levelText.setText("43");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(5328500- starCount));
                progressBar.setMax(5328499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 5328500&&starCount<5628500){
                levelText.setText("44");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(5628500- starCount));
                progressBar.setMax(5628499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 5628500&&starCount<6028500){
                // Levels 45 to 49 are 400000 wide, from 5628500 up to 7628500.
                levelText.setText("45");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(6028500- starCount));
                progressBar.setMax(6028499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 6028500&&starCount<6428500){
                levelText.setText("46");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(6428500- starCount));
                progressBar.setMax(6428499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 6428500&&starCount<6828500){
                levelText.setText("47");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(6828500- starCount));
                progressBar.setMax(6828499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 6828500&&starCount<7228500){
                levelText.setText("48");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(7228500- starCount));
                progressBar.setMax(7228499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 7228500&&starCount<7628500){
                levelText.setText("49");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(7628500- starCount));
                progressBar.setMax(7628499);
                progressBar.setProgress(starCount);
            }else
            if (starCount>= 7628500&&starCount<8078500){
                // Level 50 is the last band, from 7628500 up to 8078500 (450000 wide). No branch
                // covers higher counts.
                levelText.setText("50");
                currentExpText.setText(""+starCount);
                requiredExpText.setText(""+(8078500- starCount));
                progressBar.setMax(8078499);
                progressBar.setProgress(starCount);
            }
        }catch (Exception e){
            // Any exception, such as from a view that is not yet bound, is logged and stops the
            // update partway, so some views may already show new values.
            Log.e("Wealth", "levelCalculation: "+e);
        }
    }
}
