/*
 * Binds the seven views of one seat cell, looked up by resource id in the inflated item view, into
 * the fields of a SeatGridAdapter.ViewHolder, and clears them again on unbind. The constructor
 * fills every field at once, and each lookup is a required one, so a missing id or a view of
 * another type fails construction. unbind may run only once per binding, because it nulls the
 * stored target and a second call meets the guard and throws.
 */
package com.cynonia.live.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.R;
import com.cynonia.live.widget.SpreadView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SeatGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SeatGridAdapter.ViewHolder target;

    /**
     * source is the cell's root view; every lookup searches beneath it and casts to the type that
     * field declares.
     */
    public SeatGridAdapter$ViewHolder_ViewBinding(SeatGridAdapter.ViewHolder target, View source) {
        this.target = target;
        target.view_anim = Utils.findRequiredViewAsType(source, R.id.view_anim, "field 'view_anim'", SpreadView.class);
        target.iv_seat = Utils.findRequiredViewAsType(source, R.id.iv_seat, "field 'iv_seat'", CircleImageView.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.seat_coin_tv = Utils.findRequiredViewAsType(source, R.id.seat_coin_tv, "field 'seat_coin_tv'", TextView.class);
        target.loti_emo = Utils.findRequiredViewAsType(source, R.id.loti_emo, "field 'loti_emo'", LottieAnimationView.class);
        target.frame_view = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'frame_view'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        SeatGridAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind fails the null check
        // above.
        this.target = null;
        target.view_anim = null;
        target.iv_seat = null;
        target.iv_mute = null;
        target.name_tv = null;
        target.seat_coin_tv = null;
        target.loti_emo = null;
        target.frame_view = null;
    }
}
