/*
 * Connects VipActivity's back button to its onViewClick method; the constructor finds the view and
 * installs the click listener.
 */
package com.cynonia.live.activities;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynonia.live.R;

public class VipActivity_ViewBinding implements Unbinder {
    public VipActivity target;
    public View backView;

    public VipActivity_ViewBinding(final VipActivity vipActivity, View view) {
        this.target = vipActivity;
        // findRequiredView throws if the layout has no back_iv view, naming onViewClick in the
        // message.
        View back = Utils.findRequiredView(view, R.id.back_iv, "method 'onViewClick'");
        this.backView = back;
        // The debouncing listener drops rapid repeated taps before forwarding a click to
        // onViewClick.
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vipActivity.onViewClick(view);
            }
        });
    }

    public void unbind() {
        return;
    }
}
