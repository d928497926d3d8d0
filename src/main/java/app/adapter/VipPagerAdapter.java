package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

import com.cynonia.live.fragments.VIP1;

public class VipPagerAdapter extends h0 {
    public VipPagerAdapter(@NonNull c0 fa) {
        super(fa);
    }

    /**
     * There is a single page: only position 0 yields a fragment, matching the 1 returned by c.
     */
    @Override
    public m_2 p(int position) {
        if (position == 0) {
            return new VIP1();
        } else {
            return null;
        }
    }

    @Override
    public int c() {
        return 1;
    }

    @Nullable
    @Override
    public CharSequence e(int position) {
        if (position == 0) {
            return "VIP1";
        } else return null;
    }
}
