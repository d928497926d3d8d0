package app.adapter;

import app.fragments.MineCarFragment;
import app.fragments.MineFrameFragment;
import app.fragments.OthersFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

/**
 * Three fixed tabs: 0 Frame, 1 Car and 2 ID. The p and e methods must stay in step with the count
 * of 3 returned by c.
 */
public class ProfilePagerAdapter extends h0 {
    public ProfilePagerAdapter(c0 fm) {
        super(fm);
    }

    @Override
    public m_2 p(int position) {
        if (position == 0) {
            return new MineFrameFragment();
        } else if (position == 1) {
            return new MineCarFragment();
        } else if (position == 2) {
            return new OthersFragment();
        }
        // Any position outside 0 to 2 yields null here and in e.
        return null;
    }

    @Override
    public int c() {
        return 3;
    }

    @Override
    public CharSequence e(int position) {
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
