package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.fragments.MineCarFragment;
import app.fragments.MineFrameFragment;
import app.fragments.OthersFragment;


/**
 * Three fixed tabs: 0 Frame, 1 Car and 2 ID. getItem and getPageTitle must stay in step with the
 * count of 3 returned by getCount.
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {
    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MineFrameFragment();
        } else if (position == 1) {
            return new MineCarFragment();
        } else if (position == 2) {
            return new OthersFragment();
        }
        // Any position outside 0 to 2 yields null here and in getPageTitle.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Frame";
        } else if (position == 1) {
            return "Car";
        } else if (position == 2) {
            return "ID";
        }
        return null;
    }
}
