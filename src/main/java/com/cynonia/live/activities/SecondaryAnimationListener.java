package com.cynonia.live.activities;

import d.a.a.d_2;
import d.a.a.j_2;
import app.listeners.PartyLiveHeaderAnimatorListener;
import app.listeners.PartyLiveHeaderRunnable;

public class SecondaryAnimationListener implements j_2 {

    public final PartyLiveActivity activity;

    public SecondaryAnimationListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        d_2 result = (d_2) o;
        activity.runOnUiThread(new PartyLiveHeaderRunnable(this));
        activity.entryAnim.setComposition(result);
        activity.entryAnim.g();
        // registers the listener directly on the view's animator
        activity.entryAnim.j.f.e.add(new PartyLiveHeaderAnimatorListener(this));
    }
}
