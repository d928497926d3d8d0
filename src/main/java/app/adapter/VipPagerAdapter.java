/*
 * Supplies a pager with a single VIP page, a VIP1 fragment titled "VIP1".
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.cynonia.live.fragments.VIP1;

public class VipPagerAdapter extends FragmentPagerAdapter {
    public VipPagerAdapter(@NonNull FragmentManager fa) {
        super(fa);
    }

    /**
     * There is a single page: only position 0 yields a fragment, matching the 1 returned by getCount.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VIP1();
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        // Raising this count needs matching cases in getItem and getPageTitle, which both return
        // null for every position but 0.
        return 1;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "VIP1";
        } else return null;
    }
}
