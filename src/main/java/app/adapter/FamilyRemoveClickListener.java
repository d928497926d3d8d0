package app.adapter;

import android.view.View;

import app.listeners.FamilyDetailListener;

/**
 * Represents the action of removing a user from the family
 */
public class FamilyRemoveClickListener implements View.OnClickListener {
    public final FamilyMemberAdapter adapter;
    public final int position;

    public FamilyRemoveClickListener(FamilyMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The adapter must be given a FamilyDetailListener, or this cast throws. "R" is the same code
     * the leave action sends.
     */
    @Override
    public void onClick(View v) {
        // ON MEMBER REMOVED
        ((FamilyDetailListener) adapter.listener).updateUser(position, "R");
    }
}
