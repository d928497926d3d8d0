/*
 * Supplies the two tabs of a fan ranking pager, one fragment for today's top fans and one for
 * overall top fans, each with a fixed title.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragments.FanRankFragment;
import app.fragments.TodayFansFragment;


public class FansRankPagerAdapter extends FragmentPagerAdapter {

    public FansRankPagerAdapter(@NonNull FragmentManager fa) {
        super(fa);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 pairs "Top Fans Today" with TodayFansFragment, and 1 pairs "Top Fans" with
        // FanRankFragment. Keep this, getItem and the 2 from getCount in step.
        if (position == 0) {
            return "Top Fans Today";
        } else if (position == 1) {
            return "Top Fans";
        } else return null;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter calls getItem only when the
        // FragmentManager holds no fragment for that position yet, so one instance normally serves
        // each page.
        if (position == 0) {
            return new TodayFansFragment();
        } else if (position == 1) {
            return new FanRankFragment();
        } else {
            return null;
        }
    }
}
