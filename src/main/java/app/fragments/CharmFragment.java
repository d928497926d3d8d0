/*
 * Shows the signed-in user's charm level as a numbered badge, the experience held, the experience
 * still needed and a progress bar. onViewCreated binds the views, loads the avatar with Glide from
 * the stored user record, and asks the loader for the same user's profile, passing this fragment
 * as the listener. When a successful profile arrives, onProfileLoaded copies its charm value into
 * charmExp and calls levelCalculation, which finds the band holding that value and writes all four
 * views. The view fields are shared state set only in onViewCreated, so levelCalculation needs
 * them bound first; failures in these three methods are caught and logged under the "Charm" tag
 * rather than thrown.
 */
package app.fragments;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynonia.live.R;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;


import app.api.requests.LoaderFragment;
import app.callbacks.ProfileDataListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The helper, session and loader used below are not declared here and come from LoaderFragment;
 * implementing ProfileDataListener is what lets this fragment be handed to the loader as the
 * receiver of profile results.
 */
public class CharmFragment extends LoaderFragment implements ProfileDataListener {

    /**
     * The view fields stay null until onViewCreated binds them from frag_charm; levelCalculation
     * dereferences them, so calling it before that ends in its catch and only logs.
     */
    public TextView levelText;
    public CircleImageView avatarImage;
    public TextView currentExpText;
    public TextView requiredExpText;
    public ProgressBar progressBar;
    /**
     * Holds total charm experience, not experience within the current level; it stays 0 until a
     * successful profile response replaces it, so a levelCalculation before then would show level
     * 0.
     */
    public int charmExp = 0;
    /**
     * Starts empty and is replaced wholesale by the stored user record in onViewCreated; only its
     * "image" entry is read.
     */
    public Map<String, String> profileData = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_charm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // findViewById returns null for an id absent from frag_charm, so a missing id does not
            // fail here; it only shows up later when levelCalculation uses that field.
            progressBar = view.findViewById(R.id.progress_bar);
            levelText = view.findViewById(R.id.level_tv);
            currentExpText = view.findViewById(R.id.current_exp_tv);
            requiredExpText = view.findViewById(R.id.required_exp_tv);
            avatarImage = view.findViewById(R.id.profile_civ);
            // Reads the locally stored user record by the session id; it feeds only the avatar
            // below, while the level numbers come from the fetched profile.
            profileData = helper.getUser(session.getUserId());
            String userId = session.getUserId();
            // Both ids are the session user's, so the profile requested is the viewer's own.
            String profileId = session.getUserId();
            // This fragment is passed as the ProfileDataListener, so the result comes back through
            // onProfileLoaded, which updates charmExp and redraws; the code after this call does
            // not wait for it.
            loader.fetchProfile(this, userId, profileId);
            // Objects.requireNonNull throws if getActivity() returns null, and the catch below only logs it.
            // A missing "image" key passes null into the call chain.
            Glide.with(Objects.requireNonNull(getActivity())).load(profileData.get("image")).into(avatarImage);
        } catch (Exception e) {
            // The tag text says findViewId, but this catch also covers the user lookup, the fetch
            // call and the Glide load, so an error from any of them is logged here.
            Log.e("Charm", "findViewId: " + e.getMessage());
        }

    }


    /**
     * Maps charmExp to a level from 0 to 50 by testing fixed, increasing bands in order; each band
     * includes its lower bound and excludes its upper one, so the first true test wins and the
     * repeated lower-bound checks never change which branch runs. In every branch the current text
     * shows the total, the required text shows the upper bound minus the total, and the bar runs
     * from zero to the upper bound with progress at the total, so it measures the whole climb
     * rather than progress within the band.
     */
    public final void levelCalculation() {
        try {
            // Anything below 1000, negatives included, lands here as level 0, the only band that
            // uses the ic_charm_0 drawable. Example: 400 shows 400 held, 600 required and the bar
            // at 400 of 1000.
            if (charmExp < 1000) {
                levelText.setText("0");
                // Concatenating with an empty string turns the int into its decimal text; passing
                // the bare int to setText would be taken as a string resource id instead.
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((1000-charmExp) + "");
                // setMax runs before setProgress so the progress is clamped against this band's
                // maximum rather than the one left from an earlier call.
                progressBar.setMax(1000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm_0);
            } else if (charmExp >= 1000 && charmExp < 3000) {
                // Example: 2000 fails the first test, falls in 1000 to 3000 and shows level 1 with
                // 1000 required and the bar at 2000 of 3000, about two thirds full although the
                // value sits halfway through the band.
                levelText.setText("1");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((3000-charmExp) + "");
                progressBar.setMax(3000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            } else if (charmExp >= 3000 && charmExp < 5000) {
                // From this level up to level 29 the badge drawable is ic_charm1; levels 2, 3 and
                // 4 each span 2000.
                levelText.setText("2");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((5000-charmExp) + "");
                progressBar.setMax(5000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }

            else if (charmExp >= 5000 && charmExp < 7000) {
                levelText.setText("3");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((7000-charmExp) + "");
                progressBar.setMax(7000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 7000 && charmExp < 9000) {
                levelText.setText("4");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((9000-charmExp) + "");
                progressBar.setMax(9000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 9000 && charmExp < 13000) {
                // Levels 5 and 6 each span 4000. Example: 9500 lands here with 3500 required and
                // the bar at 9500 of 13000.
                levelText.setText("5");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((13000-charmExp) + "");
                progressBar.setMax(13000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }

            else if (charmExp >= 13000 && charmExp < 17000) {
                levelText.setText("6");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((17000-charmExp) + "");
                progressBar.setMax(17000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 17000 && charmExp < 25000) {
                // Level 7 spans 8000 and level 8 spans 16000, each double the width before it.
                levelText.setText("7");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((25000-charmExp) + "");
                progressBar.setMax(25000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 25000 && charmExp < 41000) {
                levelText.setText("8");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((41000-charmExp) + "");
                progressBar.setMax(41000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }

            else if (charmExp >= 41000 && charmExp < 65000) {
                // Level 9 spans 24000; levels 10 through 13 then each span 48000.
                levelText.setText("9");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((65000-charmExp) + "");
                progressBar.setMax(65000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 65000 && charmExp < 113000) {
                levelText.setText("10");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((113000-charmExp) + "");
                progressBar.setMax(113000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 113000 && charmExp < 161000) {
                levelText.setText("11");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((161000-charmExp) + "");
                progressBar.setMax(161000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 161000 && charmExp < 209000) {
                levelText.setText("12");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((209000-charmExp) + "");
                progressBar.setMax(209000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 209000 && charmExp < 257000) {
                levelText.setText("13");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((257000-charmExp) + "");
                progressBar.setMax(257000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }

            else if (charmExp >= 257000 && charmExp < 357000) {
                // Levels 14 through 19 each span 100000. Example: 300000 is at least 257000 and
                // below 357000, so it shows level 14 with 57000 required.
                levelText.setText("14");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((357000-charmExp) + "");
                progressBar.setMax(357000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 357000 && charmExp < 457000) {
                levelText.setText("15");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((457000-charmExp) + "");
                progressBar.setMax(457000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 457000 && charmExp < 557000) {
                levelText.setText("16");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((557000-charmExp) + "");
                progressBar.setMax(557000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 557000 && charmExp < 657000) {
                levelText.setText("17");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((657000-charmExp) + "");
                progressBar.setMax(657000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 657000 && charmExp < 757000) {
                levelText.setText("18");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((757000-charmExp) + "");
                progressBar.setMax(757000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 757000 && charmExp < 857000) {
                levelText.setText("19");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((857000-charmExp) + "");
                progressBar.setMax(857000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 857000 && charmExp < 1057000) {
                // Levels 20 through 24 each span 200000, starting at 857000.
                levelText.setText("20");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((1057000-charmExp) + "");
                progressBar.setMax(1057000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 1057000 && charmExp < 1257000) {
                levelText.setText("21");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((1257000-charmExp) + "");
                progressBar.setMax(1257000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 1257000 && charmExp < 1457000) {
                levelText.setText("22");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((1457000-charmExp) + "");
                progressBar.setMax(1457000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 1457000 && charmExp < 1657000) {
                levelText.setText("23");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((1657000-charmExp) + "");
                progressBar.setMax(1657000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 1657000 && charmExp < 1857000) {
                levelText.setText("24");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((1857000-charmExp) + "");
                progressBar.setMax(1857000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 1857000 && charmExp < 2157000) {
                // Levels 25 through 29 each span 300000, starting at 1857000.
                levelText.setText("25");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((2157000-charmExp) + "");
                progressBar.setMax(2157000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 2157000 && charmExp < 2457000) {
                levelText.setText("26");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((2457000-charmExp) + "");
                progressBar.setMax(2457000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 2457000 && charmExp < 2757000) {
                levelText.setText("27");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((2757000-charmExp) + "");
                progressBar.setMax(2757000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 2757000 && charmExp < 3057000) {
                levelText.setText("28");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((3057000-charmExp) + "");
                progressBar.setMax(3057000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 3057000 && charmExp < 3357000) {
                levelText.setText("29");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((3357000-charmExp) + "");
                progressBar.setMax(3357000);
                progressBar.setProgress(charmExp);
                levelText.setBackgroundResource(R.drawable.ic_charm1);
            }
            else if (charmExp >= 3357000 && charmExp < 3757000) {
                // Levels 30 and 31 each span 400000, starting at 3357000.
                levelText.setText("30");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((3757000-charmExp) + "");
                progressBar.setMax(3757000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 3757000 && charmExp < 4157000) {
                levelText.setText("31");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((4157000-charmExp) + "");
                progressBar.setMax(4157000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 4157000 && charmExp < 4957000) {
                // Level 32 runs from 4157000 to 4957000, a span of 800000; levels 33 and 34 then
                // span 400000 each.
                levelText.setText("32");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((4957000-charmExp) + "");
                progressBar.setMax(4957000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 4957000 && charmExp < 5357000) {
                levelText.setText("33");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((5357000-charmExp) + "");
                progressBar.setMax(5357000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 5357000 && charmExp < 5757000) {
                levelText.setText("34");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((5757000-charmExp) + "");
                progressBar.setMax(5757000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 5757000 && charmExp < 6257000) {
                // Levels 35 through 39 each span 500000, starting at 5757000.
                levelText.setText("35");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((6257000-charmExp) + "");
                progressBar.setMax(6257000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 6257000 && charmExp < 6757000) {
                levelText.setText("36");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((6757000-charmExp) + "");
                progressBar.setMax(6757000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 6757000 && charmExp < 7257000) {
                levelText.setText("37");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((7257000-charmExp) + "");
                progressBar.setMax(7257000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 7257000 && charmExp < 7757000) {
                levelText.setText("38");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((7757000-charmExp) + "");
                progressBar.setMax(7757000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 7757000 && charmExp < 8257000) {
                levelText.setText("39");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((8257000-charmExp) + "");
                progressBar.setMax(8257000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 8257000 && charmExp < 8857000) {
                // Levels 40 through 44 each span 600000. Example: 8500000 is at least 8257000 and
                // below 8857000, so it shows level 40 with 357000 required.
                levelText.setText("40");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((8857000-charmExp) + "");
                progressBar.setMax(8857000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 8857000 && charmExp < 9457000) {
                levelText.setText("41");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((9457000-charmExp) + "");
                progressBar.setMax(9457000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 9457000 && charmExp < 10057000) {
                levelText.setText("42");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((10057000-charmExp) + "");
                progressBar.setMax(10057000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 10057000 && charmExp < 10657000) {
                levelText.setText("43");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((10657000-charmExp) + "");
                progressBar.setMax(10657000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 10657000 && charmExp < 11257000) {
                levelText.setText("44");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((11257000-charmExp) + "");
                progressBar.setMax(11257000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 11257000 && charmExp < 12057000) {
                // Levels 45 through 49 each span 800000, starting at 11257000.
                levelText.setText("45");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((12057000-charmExp) + "");
                progressBar.setMax(12057000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 12057000 && charmExp < 12857000) {
                levelText.setText("46");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((12857000-charmExp) + "");
                progressBar.setMax(12857000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 12857000 && charmExp < 13657000) {
                levelText.setText("47");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((13657000-charmExp) + "");
                progressBar.setMax(13657000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 13657000 && charmExp < 14457000) {
                levelText.setText("48");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((14457000-charmExp) + "");
                progressBar.setMax(14457000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 14457000 && charmExp < 15257000) {
                levelText.setText("49");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((15257000-charmExp) + "");
                progressBar.setMax(15257000);
                progressBar.setProgress(charmExp);
            }
            else if (charmExp >= 15257000 && charmExp < 16157000) {
                // Level 50, spanning 900000, is the last band; a total of 16157000 or more matches
                // no branch, so the views keep whatever they showed before.
                levelText.setText("50");
                currentExpText.setText(charmExp + "");
                requiredExpText.setText((16157000-charmExp) + "");
                progressBar.setMax(16157000);
                progressBar.setProgress(charmExp);
            }




        } catch (Exception e) {
            // A null view from an unbound layout lands here; since each branch sets the views one
            // at a time, they may be left partly updated when the method returns.
            Log.e("Charm", "levelCalculation: " + e.getMessage());
        }
    }

    /**
     * Receives the fetched profile; a response whose result flag is false leaves charmExp and the
     * views untouched.
     */
    @Override
    public void onProfileLoaded(ProfileDataResponse profileDataResponse) {
        try {
            if (profileDataResponse.isResult()) {
                // The profile's charm value overwrites the stored total before the redraw; a null
                // data object throws here and is logged below.
                charmExp = profileDataResponse.getData().getUCharmingLevel();
                // Must come after the assignment, since levelCalculation reads only the charmExp
                // field and takes no argument.
                levelCalculation();
            }
        } catch (Exception e) {
            Log.e("Charm", "profileResponse: " + e.getMessage());
        }
    }


}
