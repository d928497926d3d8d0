/*
 * Supplies a three-page pager. Positions 0, 1 and 2 create FrameFragment, CarFragment and
 * OthersFragment, titled "Frame", "Car" and "ID". getCount fixes the count at 3, so only those
 * positions are requested and the null fallbacks are not reached.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.fragments.CarFragment;
import app.fragments.FrameFragment;
import app.fragments.OthersFragment;


public class VerificationTabsAdapter extends FragmentPagerAdapter {


    public VerificationTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Returns a fresh fragment each time. FragmentPagerAdapter calls this only for pages its
     * FragmentManager does not already hold.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FrameFragment();
        } else if (position == 1) {
            return new CarFragment();
        } else if (position == 2) {
            return new OthersFragment();
        }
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
