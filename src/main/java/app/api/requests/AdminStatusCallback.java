package app.api.requests;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.AdminModel;

import app.callbacks.AdminView;
import d.b.b.a.a_2;

public class AdminStatusCallback implements m.f_2<AdminModel> {
    public final AdminView view;
    public AdminStatusCallback(CallbackFactory loader, AdminView view){
        this.view = view;
    }

    @Override
    public void a(m.d_2<AdminModel> call, m.c0<AdminModel> response) {
        if (response.a.f == 200) {
            PartyLiveActivity activity = (PartyLiveActivity) view;
            AdminModel admin = response.b;
            try {
                if (admin.isResult()) {
                    activity.isAdmin = admin.getData().getIsAdmin().equals("Y");
                }
                activity.loader.loadUserData(activity, activity.session.getUserId());
            } catch (Exception e) {
                a_2.s(e, a_2.i("adminResponse: "), "PartyLiveActivity");
            }
        }

    }

    @Override
    public void b(m.d_2<AdminModel> call, Throwable t) {

    }
}
