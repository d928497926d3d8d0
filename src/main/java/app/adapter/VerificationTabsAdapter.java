package app.adapter;

import app.fragments.CarFragment;
import app.fragments.FrameFragment;
import app.fragments.OthersFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

public class VerificationTabsAdapter extends h0 {


    public VerificationTabsAdapter(c0 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public m_2 p(int position) {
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
