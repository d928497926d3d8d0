/*
 * Fills the family detail screen from the members reply. On HTTP 200 with isResult true it sets
 * the header from the first entry, builds the member list, attaches the adapter and sets the join
 * button. The view must be a FamilyDetailActivity; the callback writes straight into its fields
 * (members, isMember, adapter) and reads the static FamilyDetailActivity.userId, comparing it with
 * the session user. Any exception is logged and leaves the screen partly filled.
 */
package app.api.requests;

import com.bumptech.glide.Glide;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

import com.cynonia.live.activities.FamilyDetailActivity;
import com.cynonia.live.models.FamilyMemberModel;

import app.adapter.FamilyMemberAdapter;
import app.callbacks.FamilyMembersView;
import app.listeners.FamilyDetailListener;
import app.util.AppLog;

import java.util.Objects;

public class FamilyMembersCallback implements Callback<FamilyMemberModel> {
    public final FamilyMembersView view;

    public FamilyMembersCallback(ApiRequests loader, FamilyMembersView view){
        this.view = view;
    }

    @Override
    public void onResponse(Call<FamilyMemberModel> call, Response<FamilyMemberModel> response) {
        if (response.raw().code() == 200){
            FamilyDetailActivity activity = (FamilyDetailActivity) view;
            FamilyMemberModel result = response.body();
            try {
                if (result.isResult()) {
                    // get(0) needs a non-empty data list; an empty list throws here and is logged,
                    // so nothing below runs.
                    activity.familyNameView.setText(result.getData().get(0).getFamilyGroupName());
                    // Family ids are shown padded to three digits.
                    if (activity.agencyId.length() == 1) {
                        activity.familyIdView.setText("ID : 00" + activity.agencyId);
                    } else if (activity.agencyId.length() == 2) {
                        activity.familyIdView.setText("ID : 0" + activity.agencyId);
                    } else {
                        // Lengths of three or more, and zero, fall here unpadded; for example 7
                        // gives ID : 007, 42 gives ID : 042 and 1234 gives ID : 1234.
                        activity.familyIdView.setText("ID : " + activity.agencyId);
                    }
                    Glide.with(activity.userImage).load(result.getData().get(0).getUImg()).into(activity.userImage);
                    Glide.with(activity.familyImage).load(result.getData().get(0).getFamilyGroupURL())
                            .into(activity.familyImage);
                    // Membership and filtering are done in the same pass; this method only appends
                    // to members and never clears it.
                    for (int i = 0; i < result.getData().size(); i++) {
                        // The session id is compared as text against FK_UserID converted with
                        // String.valueOf.
                        if (activity.session.getUserId()
                                .equals(String.valueOf(result.getData().get(i).getFK_UserID()))) {
                            activity.isMember = true;
                        }
                        // Only the owner sees members that are not approved yet.
                        if (!FamilyDetailActivity.userId.equalsIgnoreCase(activity.session.getUserId())) {
                            if (result.getData().get(i).getStatus().equals("Approved")) {
                                activity.members.add(result.getData().get(i));
                            }
                        } else {
                            activity.members.add(result.getData().get(i));
                        }
                    }
                    // The adapter is created once and reused; it wraps the same members list, so
                    // later appends show after notifyDataSetChanged.
                    if (activity.adapter == null) {
                        activity.adapter = new FamilyMemberAdapter(activity, activity.members, new FamilyDetailListener(activity));
                    }
                    activity.recyclerView.setAdapter(activity.adapter);
                    Objects.requireNonNull(activity.recyclerView.getAdapter()).notifyDataSetChanged();
                    // The owner never sees Join; others see it only when no entry matched their
                    // id.
                    if (activity.session.getUserId().equals(FamilyDetailActivity.userId)) {
                        activity.join_btn.setVisibility(View.GONE);
                    } else if (!activity.isMember) {
                        activity.join_btn.setVisibility(View.VISIBLE);
                    } else {
                        activity.join_btn.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("getMemberCallback: "), "FamilyDetailActivity");
            }
        }
    }

    @Override
    public void onFailure(Call<FamilyMemberModel> call, Throwable t) {

    }
}
