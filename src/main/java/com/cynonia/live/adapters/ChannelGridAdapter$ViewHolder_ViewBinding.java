/*
 * ButterKnife Unbinder for ChannelGridAdapter$ViewHolder; the constructor looks up the required
 * iv_image ImageView in the given view, and unbind clears nothing.
 */
package com.cynonia.live.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynonia.live.R;

public class ChannelGridAdapter$ViewHolder_ViewBinding
    implements Unbinder
{

    public ChannelGridAdapter$ViewHolder_ViewBinding(ChannelGridAdapter$ViewHolder holder, View view)
    {
        // findRequiredViewAsType throws if iv_image is absent or is not an ImageView.
        ImageView imageView = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind()
    {
    }
}
