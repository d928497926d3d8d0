/*
 * Empty RecyclerView view holder whose protected constructor passes a null item view to the
 * superclass.
 */
package com.cynonia.live.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MemberListAdapter$ViewHolder
    extends RecyclerView.ViewHolder
{

    protected MemberListAdapter$ViewHolder()
    {
        super((View)null);
    }
}
