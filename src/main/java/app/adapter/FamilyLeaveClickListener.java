/*
 * Handles a tap on a family member row's leave button by passing the bound row position and the
 * code "R" to the adapter's listener. That listener must be a FamilyDetailListener, or the cast
 * throws.
 */
package app.adapter;

import android.view.View;

import app.listeners.FamilyDetailListener;

/**
 * REPRESENTS THE ACTION OF THE USER WHO LEAVES THE FAMILY
 */
public class FamilyLeaveClickListener implements View.OnClickListener {
    public final FamilyMemberAdapter adapter;
    public final int position;

    public FamilyLeaveClickListener(FamilyMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((FamilyDetailListener) adapter.listener).updateUser(position, "R");
    }
}
