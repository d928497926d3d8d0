package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragments.FanRankFragment;
import app.fragments.TodayFansFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

public class FansRankPagerAdapter extends h0 {

    public FansRankPagerAdapter(@NonNull c0 fa) {
        super(fa);
    }

    @Override
    public int c() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence e(int position) {
        // Position 0 pairs "Top Fans Today" with TodayFansFragment, and 1 pairs "Top Fans" with
        // FanRankFragment. Keep this, p and the 2 from c in step.
        if (position == 0) {
            return "Top Fans Today";
        } else if (position == 1) {
            return "Top Fans";
        } else return null;
    }

    @Override
    public m_2 p(int position) {
        if (position == 0) {
            return new TodayFansFragment();
        } else if (position == 1) {
            return new FanRankFragment();
        } else {
            return null;
        }
    }
}
