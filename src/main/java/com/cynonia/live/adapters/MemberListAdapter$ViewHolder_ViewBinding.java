/*
 * ButterKnife Unbinder for MemberListAdapter$ViewHolder; the constructor looks up the required
 * iv_avatar ImageView in the given view, and unbind clears nothing.
 */
package com.cynonia.live.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynonia.live.R;

public class MemberListAdapter$ViewHolder_ViewBinding
    implements Unbinder
{

    public MemberListAdapter$ViewHolder_ViewBinding(MemberListAdapter$ViewHolder holder, View view)
    {
        // findRequiredViewAsType throws if iv_avatar is absent or is not an ImageView.
        ImageView imageView = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind()
    {
    }
}
