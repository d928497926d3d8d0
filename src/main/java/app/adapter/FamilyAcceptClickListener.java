/*
 * Reports an accept action for a family member row by calling updateUser with the row's bind-time
 * position and "A" on the adapter's listener, which must be a FamilyDetailListener.
 */
package app.adapter;

import android.view.View;

import app.listeners.FamilyDetailListener;

public class FamilyAcceptClickListener implements View.OnClickListener {

    public final int position;
    public final FamilyMemberAdapter owner;

    public FamilyAcceptClickListener(FamilyMemberAdapter familyMemberAdapter, int position) {
        this.owner = familyMemberAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((FamilyDetailListener) this.owner.listener).updateUser(this.position, "A");
    }
}
