package app.api.requests;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.BannedModel;

import app.callbacks.CancelListener;

public class BannedStatusCallback implements m.f_2<BannedModel> {
    public final CancelListener view;

    public BannedStatusCallback(CallbackFactory loader, CancelListener view){
        this.view = view;
    }


    @Override
    public void a(m.d_2<BannedModel> call, m.c0<BannedModel> response) {
        if (response.a.f == 200){
            PartyLiveActivity activity = (PartyLiveActivity) view;
            BannedModel banned = response.b;
            try {
                // A banned user is signed out and the app is closed.
                if (banned.getData().equalsIgnoreCase("Y")) {
                    activity.session.setUserId("");
                    activity.finishAffinity();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void b(m.d_2<BannedModel> call, Throwable t) {

    }
}
