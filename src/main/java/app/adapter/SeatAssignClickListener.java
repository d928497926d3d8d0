package app.adapter;

import android.view.View;

import app.listeners.FamilyDetailListener;

/**
 * Reports the member at the stored position to updateUser with "A".
 */
public class SeatAssignClickListener implements View.OnClickListener {

    public final int position;
    public final FamilyMemberAdapter owner;

    public SeatAssignClickListener(FamilyMemberAdapter familyMemberAdapter, int i) {
        this.owner = familyMemberAdapter;
        this.position = i;
    }

    /**
     * The listener must be a FamilyDetailListener, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((FamilyDetailListener) this.owner.listener).updateUser(this.position, "A");
    }
}
