package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragments.PopularRoomsFragment;
import app.fragments.SearchUserFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

public class UserRoomPagerAdapter extends h0 {

    public UserRoomPagerAdapter(@NonNull c0 fa) {
        super(fa);
    }

    /**
     * Position 0 gives SearchUserFragment, 1 gives PopularRoomsFragment, and anything else gives
     * null. Keep this in step with the titles in e and the 2 returned by c.
     */
    @Override
    public m_2 p(int position) {
        if (position == 0) {
            return new SearchUserFragment();
        }else if (position == 1) {
            return new PopularRoomsFragment();
        }else {
            return null;
        }
    }

    @Override
    public int c() {
        return  2;
    }

    @Nullable
    @Override
    public CharSequence e(int position) {
        if (position == 0) return "User" ;
        else if (position == 1) return "Room" ;
        else return null;
    }
}
