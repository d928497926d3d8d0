/*
 * Supplies a three-page pager. Positions 0, 1 and 2 create FreeThemeFragment, FreeThemeFragment2
 * and MineThemeFragment, titled "Free", "Pay" and "Mine". getCount fixes the count at 3, so the
 * pager asks only for those positions and the null fallbacks are not reached.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.fragments.FreeThemeFragment;
import app.fragments.FreeThemeFragment2;
import app.fragments.MineThemeFragment;


public class MainTabsAdapter extends FragmentPagerAdapter {


    public MainTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * A new fragment is created per call. FragmentPagerAdapter calls this only when its
     * FragmentManager has no fragment stored for that page.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FreeThemeFragment();
        } else if (position == 1) {
            return new FreeThemeFragment2();
        } else if (position == 2) {
            return new MineThemeFragment();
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
            return "Free";
        } else if (position == 1) {
            return "Pay";
        } else if (position == 2) {
            return "Mine";
        }
        return null;
    }

}
