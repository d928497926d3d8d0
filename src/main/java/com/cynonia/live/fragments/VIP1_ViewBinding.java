/*
 * Wires VIP1 to its layout by finding nine views by id, casting each to its field type and
 * assigning it to the fragment, then routing clicks on the purchase view to onViewClick. Each
 * lookup is required, so a missing id fails construction. unbind does nothing, so the fields and
 * the click listener remain after it is called.
 */
package com.cynonia.live.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VIP1_ViewBinding implements Unbinder {
    /**
     * The purchase view is kept on the binding as well as on the fragment.
     */
    public View purchaseView;
    public VIP1_ViewBinding(VIP1 target, View source) {
        target.vip_recycler = Utils.findRequiredViewAsType(source, R.id.vip_recycler, "field 'vip_recycler'",
                RecyclerView.class);
        target.loti_frame = Utils.findRequiredViewAsType(source, R.id.loti_frame, "field 'loti_frame'",
                LottieAnimationView.class);
        target.profile_civ = Utils.findRequiredViewAsType(source, R.id.profile_civ, "field 'profile_civ'",
                CircleImageView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
        target.validity_tv = Utils.findRequiredViewAsType(source, R.id.validity_tv, "field 'validity_tv'", TextView.class);
        target.renew_tv = Utils.findRequiredViewAsType(source, R.id.renew_tv, "field 'renew_tv'", TextView.class);
        View view;
        // One lookup serves both the purchase_tv field and the click wiring, so the cast field and
        // the listener's view are the same object.
        view = Utils.findRequiredView(source, R.id.purchase_tv, "field 'purchase_tv' and method 'onViewClick'");
        target.purchase_tv = Utils.castView(view, R.id.purchase_tv, "field 'purchase_tv'",
                TextView.class);
        purchaseView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap is less likely
        // to send two purchase requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
