/*
 * Supplies a two-page pager with a wealth fragment and a charm fragment, taking the tab titles
 * from string resources so they follow the app's language.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynonia.live.R;

import app.fragments.CharmFragment;
import app.fragments.WealthFragment;


public class WealthCharmPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept only to resolve the title strings; getPageTitle needs it set, or the call on it throws.
     */
    public Context context;
    public WealthCharmPagerAdapter(Context context, @NonNull FragmentManager fa) {
        super(fa);
        this.context=context;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles for positions 0 and 1 must match the pages from getItem and the 2 from getCount. Other
        // positions get null.
        if (position==0){
            return context.getString(R.string.wealth);
        }else if (position==1){
            return context.getString(R.string.charm);
        }else {
            return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; FragmentPagerAdapter asks for one only when the
        // FragmentManager has none for that position.
        if (position==0) {
            return new WealthFragment();
        } else if (position==1){
            return new CharmFragment();
        }else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return  2;
    }

}
