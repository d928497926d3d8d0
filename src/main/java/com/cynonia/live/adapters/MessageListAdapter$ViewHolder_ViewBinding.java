/*
 * ButterKnife Unbinder for MessageListAdapter.ViewHolder: the constructor fills each of the
 * holder's view fields from the given view, and unbind sets the same fields back to null so the
 * holder no longer references them. The holder is kept in target until unbind, and a second unbind
 * fails.
 */
package com.cynonia.live.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynonia.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$ViewHolder_ViewBinding
    implements Unbinder
{
    /**
     * Becomes null after unbind; that null state is how a repeated unbind is detected.
     */
    public MessageListAdapter.ViewHolder target;

    /**
     * Every lookup is required: a missing ID or a view of the wrong type throws, with the quoted
     * field name in the message.
     */
    public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder holder, View view)
    {
        this.target = holder;
        holder.user_civ = Utils.findRequiredViewAsType(view, R.id.user_civ, "field 'user_civ'", CircleImageView.class);
        holder.msg_tv = Utils.findRequiredViewAsType(view, R.id.msg_tv, "field 'msg_tv'", TextView.class);
        holder.name_tv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'name_tv'", TextView.class);
        holder.entry_ll = Utils.findRequiredViewAsType(view, R.id.entry_ll, "field 'entry_ll'", LinearLayout.class);
        holder.msg_ll = Utils.findRequiredViewAsType(view, R.id.msg_ll, "field 'msg_ll'", LinearLayout.class);
        holder.msg_ll2 = Utils.findRequiredViewAsType(view, R.id.msg_ll2, "field 'msg_ll2'", LinearLayout.class);
        holder.entry_name_tv =
            Utils.findRequiredViewAsType(view, R.id.entry_name_tv, "field 'entry_name_tv'", TextView.class);
        holder.level_tv = Utils.findRequiredViewAsType(view, R.id.level_tv, "field 'level_tv'", TextView.class);
        holder.level_tv2 = Utils.findRequiredViewAsType(view, R.id.level_tv2, "field 'level_tv2'", TextView.class);
        holder.tag_tv = Utils.findRequiredViewAsType(view, R.id.tag_tv, "field 'tag_tv'", TextView.class);
        holder.admin_tag_iv =
            Utils.findRequiredViewAsType(view, R.id.admin_tag_iv, "field 'admin_tag_iv'", ImageView.class);
        holder.vtag_iv =
            Utils.findRequiredViewAsType(view, R.id.vtag_iv, "field 'vtag_iv'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        MessageListAdapter.ViewHolder holder = this.target;
        if (holder == null) {
            // Unbinding twice fails loudly instead of silently succeeding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the holder is marked unbound from this point on.
        this.target = null;
        holder.user_civ = null;
        holder.msg_tv = null;
        holder.name_tv = null;
        holder.entry_ll = null;
        holder.msg_ll = null;
        holder.msg_ll2 = null;
        holder.entry_name_tv = null;
        holder.level_tv = null;
        holder.level_tv2 = null;
        holder.tag_tv = null;
        holder.admin_tag_iv = null;
        holder.vtag_iv = null;
    }
}
