package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragments.PopularRoomsFragment;
import app.fragments.SearchUserFragment;


public class UserRoomPagerAdapter extends FragmentPagerAdapter {

    public UserRoomPagerAdapter(@NonNull FragmentManager fa) {
        super(fa);
    }

    /**
     * Position 0 gives SearchUserFragment, 1 gives PopularRoomsFragment, and anything else gives
     * null. Keep this in step with the titles in getPageTitle and the 2 returned by getCount.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new SearchUserFragment();
        }else if (position == 1) {
            return new PopularRoomsFragment();
        }else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return  2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) return "User" ;
        else if (position == 1) return "Room" ;
        else return null;
    }
}
