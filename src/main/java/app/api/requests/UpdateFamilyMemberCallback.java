package app.api.requests;

import com.cynonia.live.activities.FamilyDetailActivity;
import com.cynonia.live.models.UpdateFamilyMemberModel;

import app.callbacks.ChangeListener;
import d.b.b.a.a_2;

import java.util.Objects;

public class UpdateFamilyMemberCallback implements m.f_2<UpdateFamilyMemberModel> {
    public final ChangeListener view;

    public UpdateFamilyMemberCallback(CallbackFactory loader, ChangeListener view){
        this.view = view;
    }

    @Override
    public void a(m.d_2<UpdateFamilyMemberModel> call, m.c0<UpdateFamilyMemberModel> response) {
        if (response.a.f == 200){
            FamilyDetailActivity activity = (FamilyDetailActivity) view;
            UpdateFamilyMemberModel result = response.b;
            try {
                if (result.isResult()) {
                    activity.showToast("Request submitted ");
                    // "R" rejects the selected member, "A" approves it.
                    if (activity.action.equals("R")) {
                        activity.members.remove(activity.selectedPosition);
                        Objects.requireNonNull(activity.recyclerView.getAdapter()).e(activity.selectedPosition);
                    } else if (activity.action.equals("A")) {
                        activity.selectedMember.setStatus("Approved");
                        activity.members.set(activity.selectedPosition, activity.selectedMember);
                        Objects.requireNonNull(activity.recyclerView.getAdapter()).c(activity.selectedPosition);
                    }
                }
            } catch (Exception e) {
                a_2.r(e, a_2.i("callback: "), "FamilyDetailActivity");
            }
        }

    }

    @Override
    public void b(m.d_2<UpdateFamilyMemberModel> call, Throwable t) {

    }
}
