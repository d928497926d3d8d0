package app.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynonia.live.R;

import app.fragments.CharmFragment;
import app.fragments.WealthFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

public class WealthCharmPagerAdapter extends h0 {
    /**
     * Kept to resolve the wealth and charm titles from string resources.
     */
    public Context context;
    public WealthCharmPagerAdapter(Context context, @NonNull c0 fa) {
        super(fa);
        this.context=context;
    }

    @Nullable
    @Override
    public CharSequence e(int position) {
        // Titles for positions 0 and 1 must match the pages from p and the 2 returned by c. Other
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
    public m_2 p(int position) {
        if (position==0) {
            return new WealthFragment();
        } else if (position==1){
            return new CharmFragment();
        }else {
            return null;
        }
    }

    @Override
    public int c() {
        return  2;
    }

}
