/*
 * Builds the message screen: a tab strip bound to a pager whose pages come from
 * MessagePagerAdapter, placed inside a data layout. When no network is found at view creation, a
 * no-internet layout replaces the data layout. On each resume it repaints the four
 * bottom-navigation icons, which are static fields on MainActivity, so that only the message icon
 * shows its blue variant.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynonia.live.MainActivity;
import com.cynonia.live.R;

import app.adapter.MessagePagerAdapter;
import app.api.requests.AppUtils;
import app.api.requests.LoaderFragment;

import java.util.Objects;

public class MessageFragment2 extends LoaderFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout dataLayout;
    public RelativeLayout noInternetLayout;
    public MessagePagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        dataLayout = view.findViewById(R.id.data_ll);
        noInternetLayout = view.findViewById(R.id.no_internet_rl);
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setTabIndicatorFullWidth(false);
        viewPager = view.findViewById(R.id.viewPager);
        // The adapter gets the child fragment manager, so the pager's page fragments are managed
        // by this fragment rather than by the activity.
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the pager's adapter, which is why setAdapter runs before this call.
        tabLayout.setupWithViewPager(viewPager);


        // Visibility is decided only when the view is created, not again on resume. requireNonNull
        // throws if getActivity() returns null.
        if (AppUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            dataLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // These icon views are static on MainActivity; if one is null when this fragment resumes,
        // the call throws.
        MainActivity.partyIcon.setImageResource(R.drawable.ic_home);
        MainActivity.messageIcon.setImageResource(R.drawable.ic_message_blue);
        MainActivity.discoverIcon.setImageResource(R.drawable.ic_discover);
        MainActivity.userIcon.setImageResource(R.drawable.ic_me);
    }
}
