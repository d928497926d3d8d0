package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragments.FriendsFragment;
import app.fragments.MessageFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

public class MessagePagerAdapter extends h0 {
    public MessagePagerAdapter(@NonNull c0 fa) {
        super(fa);
    }

    /**
     * Position 0 gives MessageFragment, 1 gives FriendsFragment, and anything else gives null.
     * Keep this matched to the titles in e and the 2 from c.
     */
    @Override
    public m_2 p(int position) {
        if (position == 0) {
            return new MessageFragment();
        }else if (position == 1) {
            return new FriendsFragment();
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
        if (position == 0) return "Message" ;
        else if (position == 1) return "Friends" ;
        else return null;
    }
}
