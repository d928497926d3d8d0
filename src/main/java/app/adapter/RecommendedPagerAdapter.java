package app.adapter;

import app.fragments.GiftFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

public class RecommendedPagerAdapter extends h0 {

    public RecommendedPagerAdapter(c0 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public m_2 p(int position) {
        // Only position 0 yields a fragment; every other position gets null.
        switch (position) {
            case 0:
                return new GiftFragment();
            default:
                return null;
        }
    }

    @Override
    public CharSequence e(int position) {
        switch (position) {
            case 0:
                return "Recommended";
            default:
                return null;
        }
    }

    @Override
    public int c() {
        // Returns 1, matching the single position that p and e handle.
        return 1;
    }

}
