/*
 * Supplies a one-page ViewPager holding a GiftFragment titled "Recommended".
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.fragments.GiftFragment;


public class RecommendedPagerAdapter extends FragmentPagerAdapter {

    public RecommendedPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when it has no fragment for the position
                // yet, so this new GiftFragment is reused afterwards.
                return new GiftFragment();
            default:
                // Not reached while getCount returns 1.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Recommended";
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Returns 1, matching the single position that getItem and getPageTitle handle.
        return 1;
    }

}
