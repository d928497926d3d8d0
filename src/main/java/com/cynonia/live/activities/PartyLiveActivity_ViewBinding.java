/*
 * Butter Knife binding for PartyLiveActivity: the constructor finds view_anim in the given root as
 * a SpreadView, failing if it is absent, and unbind clears the target and that field.
 */
package com.cynonia.live.activities;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cynonia.live.R;
import com.cynonia.live.widget.SpreadView;

public class PartyLiveActivity_ViewBinding implements Unbinder {

    public PartyLiveActivity target;

    public PartyLiveActivity_ViewBinding(PartyLiveActivity target, View source) {
        this.target = target;

        target.view_anim = Utils.findRequiredViewAsType(source, R.id.view_anim, "field 'view_anim'", SpreadView.class);
    }


    public void unbind() {
        PartyLiveActivity target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.view_anim = null;
        }
    }
}
