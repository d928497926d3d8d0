package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragments.FriendsFragment;
import app.fragments.MessageFragment;


public class MessagePagerAdapter extends FragmentPagerAdapter {
    public MessagePagerAdapter(@NonNull FragmentManager fa) {
        super(fa);
    }

    /**
     * Position 0 gives MessageFragment, 1 gives FriendsFragment, and anything else gives null.
     * Keep this matched to the titles in getPageTitle and the 2 from getCount.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MessageFragment();
        }else if (position == 1) {
            return new FriendsFragment();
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
        if (position == 0) return "Message" ;
        else if (position == 1) return "Friends" ;
        else return null;
    }
}
