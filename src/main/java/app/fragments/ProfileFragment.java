/*
 * Shows the signed-in user's profile summary and sends taps on it to other screens. View creation
 * finds the views and registers this fragment as click listener on 14 of them. When the network is
 * available it fills the text and images from the static MainActivity.profileData and the session;
 * otherwise it shows the no-internet layout. onResume repeats the check and the refresh, so
 * changes made on other screens appear on return. onClick maps each view ID to an activity, and
 * the family entry picks family details, family creation or agency creation from the profile data.
 */
package app.fragments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.activities.CreateAgencyActivity;
import com.cynonia.live.activities.CreateFamilyActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.FamilyDetailActivity;
import com.cynonia.live.activities.FeedbackActivity;
import com.cynonia.live.activities.FollowingFollowerFriendsActivity;
import com.cynonia.live.activities.LanguageActivity;
import com.cynonia.live.activities.LeaderboardActivity;
import com.cynonia.live.activities.LevelActivity;
import com.cynonia.live.activities.SettingActivity;
import com.cynonia.live.activities.StoreActivity;
import com.cynonia.live.activities.ViewProfileActivity;
import com.cynonia.live.activities.VipActivity;
import com.cynonia.live.activities.WalletActivity;
import com.cynonia.live.models.profile_data_models.TagsItem;


import app.api.requests.AppUtils;
import app.api.requests.LoaderFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class ProfileFragment extends LoaderFragment implements View.OnClickListener{

    public TextView nameText, starText, idText, diamondText, followingText, followersText, friendsText;
    public LinearLayout followingLayout, followersLayout, friendsLayout, walletLayout, levelLayout, mallLayout,
            vipLayout, languageLayout, familyLayout, feedbackLayout, settingLayout, rankingLayout, dataLayout;
    public RelativeLayout noInternetLayout;
    public CircleImageView profileImage;
    public ImageView editIcon, viewProfileIcon, blurImage, vipIdIcon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        friendsLayout = view.findViewById(R.id.friends_ll);
        followersLayout = view.findViewById(R.id.followers_ll);
        followingLayout = view.findViewById(R.id.following_ll);
        profileImage = view.findViewById(R.id.profile_civ);
        blurImage = view.findViewById(R.id.blur_iv);
        vipIdIcon = view.findViewById(R.id.vip_id_iv);
        editIcon = view.findViewById(R.id.edit_iv);
        viewProfileIcon = view.findViewById(R.id.view_profile_iv);
        nameText = view.findViewById(R.id.name_tv);
        starText = view.findViewById(R.id.star_tv);
        diamondText = view.findViewById(R.id.diamond_tv);
        idText = view.findViewById(R.id.id_tv);
        followingText = view.findViewById(R.id.following_tv);
        followersText = view.findViewById(R.id.followers_tv);
        friendsText = view.findViewById(R.id.friemds_tv);
        walletLayout = view.findViewById(R.id.wallet_rl);
        levelLayout = view.findViewById(R.id.level_rl);
        mallLayout = view.findViewById(R.id.mall_rl);
        vipLayout = view.findViewById(R.id.vip_rl);
        settingLayout = view.findViewById(R.id.setting_rl);
        familyLayout = view.findViewById(R.id.family_rl);
        feedbackLayout = view.findViewById(R.id.feedback_rl);
        noInternetLayout = view.findViewById(R.id.no_internet_rl);
        dataLayout = view.findViewById(R.id.data_ll);
        languageLayout = view.findViewById(R.id.language_rl);
        rankingLayout = view.findViewById(R.id.ranking_rl);

        editIcon.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        viewProfileIcon.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        followersLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);

        // requireActivity throws if the fragment is not attached, instead of passing null to the
        // network check.
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            dataLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            // Profile data is filled in only while online; offline, the data views keep their
            // layout defaults.
            updateProfileInfo();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }

        // Icons
        MainActivity.partyIcon.setImageResource(R.drawable.ic_home);
        // Only the user icon gets its blue variant, and the other three are reset. This runs at
        // view creation, not on resume.
        MainActivity.messageIcon.setImageResource(R.drawable.ic_message);
        MainActivity.discoverIcon.setImageResource(R.drawable.ic_discover);
        MainActivity.userIcon.setImageResource(R.drawable.ic_me_blue);
    }

    /**
     * Reads every value from MainActivity.profileData, which must already be loaded. Any
     * exception, such as a null profile or a bad colour string, is logged and skips the updates
     * after it.
     */
    public final void updateProfileInfo() {
        try {
            nameText.setText(MainActivity.profileData.getUName());
            // Example: refer ID "123" is shown as "ID: 123" until a VIP tag below replaces it with
            // the bare ID.
            idText.setText(String.format("ID: %s", session.getReferId()));
            starText.setText(String.valueOf(MainActivity.profileData.getUStarCount()));
            followingText.setText(String.valueOf(MainActivity.profileData.getUFollowingCount()));
            followersText.setText(String.valueOf(MainActivity.profileData.getUFollowersCount()));
            // Appending "" gives the same text as the String.valueOf calls above.
            friendsText.setText(MainActivity.profileData.getUFriendsCount() + "");
            // Both images load the same URL. The disk cache stores every variant while the memory
            // cache is skipped, so each refresh reloads from disk or network.
            Glide.with(profileImage).load(MainActivity.profileData.getUImage()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(profileImage);
            Glide.with(blurImage).load(MainActivity.profileData.getUImage()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(blurImage);

            // The colour is applied only when the value is non-empty. Color.parseColor throws on a
            // format it does not accept, which skips the tag loop. Example: "#FF0000 " is trimmed
            // to "#FF0000".
            if (MainActivity.profileData.getVipColor() != null && !MainActivity.profileData.getVipColor().isEmpty()){
                nameText.setTextColor(Color.parseColor(MainActivity.profileData.getVipColor().trim()));
            }

            // The first tag of type "1" supplies the VIP icon, and the loop stops there. A null
            // tag list throws and is caught below.
            for (int i = 0; i < MainActivity.profileData.getTags().size(); i++){
                if (MainActivity.profileData.getTags().get(i).getTagType().equals("1")){
                    Log.d("Me", "setInfo: "+MainActivity.profileData.getTags().get(i).getTagURL());
                    Glide.with(this).load(MainActivity.profileData.getTags().get(i).getTagURL()).skipMemoryCache(true).into(vipIdIcon);
                    vipIdIcon.setVisibility(View.VISIBLE);
                    // When a VIP icon is shown, the "ID: " prefix is dropped.
                    idText.setText(session.getReferId());
                    break;
                }
            }

        } catch (Exception e) {
            Log.e("Me", "setData: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Each case opens an activity started from getActivity(); IDs not listed do nothing.
        switch (view.getId()) {
            case R.id.wallet_rl: {
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            }
            case R.id.level_rl: {
                startActivity(new Intent(getActivity(), LevelActivity.class));
                break;
            }
            case R.id.mall_rl: {
                startActivity(new Intent(getActivity(), StoreActivity.class));
                break;
            }
            case R.id.vip_rl: {
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            }
            case R.id.setting_rl: {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            }
            case R.id.feedback_rl: {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
            case R.id.edit_iv: {
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            }
            case R.id.view_profile_iv: {
                startActivity(new Intent(getActivity(), ViewProfileActivity.class));
                // Gives this one transition a slide-up animation in place of the default.
                requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                break;
            }
            case R.id.family_rl: {
                try {
                    // Family details open only when the family URL is non-null, non-empty and not
                    // "NA", and the agency ID is non-null and non-empty. Each requireNonNull
                    // follows its own null check, so it does not throw. Example: a URL of "NA"
                    // goes to the else branch.
                    if (MainActivity.profileData.getFamilyURL() != null && !Objects.requireNonNull(MainActivity.profileData.getFamilyURL()).isEmpty() && !Objects.equals(MainActivity.profileData.getFamilyURL(), "NA") && MainActivity.profileData.getAgencyID() != null && !Objects.requireNonNull(MainActivity.profileData.getAgencyID()).isEmpty()) {
                        Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                        intent.putExtra("agencyID", MainActivity.profileData.getAgencyID());
                        intent.putExtra("userid", session.getUserId());
                        startActivity(intent);
                    } else {
                        // An agency type of "Paid", in any case, opens family creation; a null or
                        // any other type opens agency creation.
                        if (MainActivity.profileData.getAgencyType() != null && Objects.requireNonNull(MainActivity.profileData.getAgencyType()).equalsIgnoreCase("Paid")) {
                            startActivity(new Intent(getActivity(), CreateFamilyActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), CreateAgencyActivity.class));
                        }
                    }
                } catch (Exception e) {
                    Log.e("Me", "onClick: " + e.getMessage());
                }
                break;
            }
            case R.id.language_rl: {
                startActivity(new Intent(getActivity(), LanguageActivity.class));
                break;
            }
            case R.id.ranking_rl: {
                startActivity(new Intent(getActivity(), LeaderboardActivity.class));
                break;
            }
            case R.id.following_ll: {
                Intent intent = new Intent(getActivity(), FollowingFollowerFriendsActivity.class);
                // The "type" extra is "2" for the following row, "1" for followers and "3" for
                // friends.
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            }
            case R.id.followers_ll: {
                Intent intent = new Intent(getActivity(), FollowingFollowerFriendsActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            }
            case R.id.friends_ll: {
                Intent intent = new Intent(getActivity(), FollowingFollowerFriendsActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the network check and refresh from onViewCreated on every resume. On first
        // display both run, so the profile is filled twice.
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            dataLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            updateProfileInfo();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }
}
