package com.cynonia.live.activities;

import d.a.a.d_2;
import d.a.a.j_2;
import app.listeners.PartyLiveAnimatorListener;
import app.listeners.PartyLiveFooterRunnable;

public class PrimaryAnimationListener implements j_2 {

    public final PartyLiveActivity activity;

    public PrimaryAnimationListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        d_2 result = (d_2) o;
        activity.runOnUiThread(new PartyLiveFooterRunnable(this));
        activity.previewAnim.setComposition(result);
        activity.previewAnim.g();
        // registers the listener directly on the view's animator
        activity.previewAnim.j.f.e.add(new PartyLiveAnimatorListener(this));
    }
}
