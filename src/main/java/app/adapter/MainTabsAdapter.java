package app.adapter;

import app.fragments.FreeThemeFragment;
import app.fragments.FreeThemeFragment2;
import app.fragments.MineThemeFragment;

import b.l.d.c0;
import b.l.d.h0;
import b.l.d.m_2;

public class MainTabsAdapter extends h0 {


    public MainTabsAdapter(c0 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public m_2 p(int position) {
        if (position == 0) {
            return new FreeThemeFragment();
        } else if (position == 1) {
            return new FreeThemeFragment2();
        } else if (position == 2) {
            return new MineThemeFragment();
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
            return "Free";
        } else if (position == 1) {
            return "Pay";
        } else if (position == 2) {
            return "Mine";
        }
        return null;
    }

}
