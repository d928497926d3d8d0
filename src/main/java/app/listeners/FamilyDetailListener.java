/*
 * Changes a family member's join type when it is chosen in the member list. It records the
 * selected position and member on the activity, then sends the agency id, the member's user id and
 * the new join type to the API.
 */
package app.listeners;

import com.cynonia.live.activities.FamilyDetailActivity;

import app.adapter.FamilyMemberAdapter;
import app.api.requests.ApiClient;
import app.api.requests.UpdateFamilyMemberCallback;

import app.util.AppLog;

public class FamilyDetailListener implements FamilyMemberAdapter.FamilyMemberListener {
   public final FamilyDetailActivity activity;

    public FamilyDetailListener(FamilyDetailActivity activity) {
        this.activity = activity;
    }

    public void updateUser(int i, String joinType) {
        activity.selectedPosition = i;
        // An index outside members throws here, before the try, so that exception is not caught.
        activity.selectedMember = activity.members.get(i);
        String userId = String.valueOf(activity.selectedMember.getFK_UserID());
        try {
            // joinType is both remembered and sent as the new value.
            activity.jointype = joinType;
            ApiClient.getApi().updateFamilyMember(activity.agencyId, userId, joinType).enqueue(new UpdateFamilyMemberCallback(activity.loader, activity));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("updateUser: "), "FamilyDetailActivity");
        }
    }
}
