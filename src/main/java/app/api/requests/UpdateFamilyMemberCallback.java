/*
 * Applies a member-update reply to the open FamilyDetailActivity: on HTTP 200 with isResult true
 * it reads jointype, selectedPosition and selectedMember, which must be set before the request,
 * and changes one row of members.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.FamilyDetailActivity;
import com.cynonia.live.models.UpdateFamilyMemberModel;

import app.callbacks.FamilyMemberUpdateView;
import app.util.AppLog;

import java.util.Objects;

public class UpdateFamilyMemberCallback implements Callback<UpdateFamilyMemberModel> {
    public final FamilyMemberUpdateView view;

    public UpdateFamilyMemberCallback(ApiRequests loader, FamilyMemberUpdateView view){
        this.view = view;
    }

    @Override
    public void onResponse(Call<UpdateFamilyMemberModel> call, Response<UpdateFamilyMemberModel> response) {
        if (response.raw().code() == 200){
            FamilyDetailActivity activity = (FamilyDetailActivity) view;
            UpdateFamilyMemberModel result = response.body();
            try {
                if (result.isResult()) {
                    // The toast shows for every successful result, before the list change, even
                    // when jointype matches neither case.
                    activity.showToast("Request submitted ");
                    // "R" rejects the selected member, "A" approves it.
                    if (activity.jointype.equals("R")) {
                        // An out-of-range position throws, is caught and logged below, and leaves
                        // the list as it was.
                        activity.members.remove(activity.selectedPosition);
                        Objects.requireNonNull(activity.recyclerView.getAdapter()).notifyItemRemoved(activity.selectedPosition);
                    } else if (activity.jointype.equals("A")) {
                        // The selected member object is marked Approved and written back at the
                        // same index, so the adapter redraws only that row.
                        activity.selectedMember.setStatus("Approved");
                        activity.members.set(activity.selectedPosition, activity.selectedMember);
                        Objects.requireNonNull(activity.recyclerView.getAdapter()).notifyItemChanged(activity.selectedPosition);
                    }
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("callback: "), "FamilyDetailActivity");
            }
        }

    }

    @Override
    public void onFailure(Call<UpdateFamilyMemberModel> call, Throwable t) {

    }
}
