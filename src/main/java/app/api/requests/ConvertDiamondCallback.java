package app.api.requests;

import com.cynonia.live.activities.DiamondsActivity;
import com.cynonia.live.models.ConvertDiamond;

import app.callbacks.ResumeListener;
import d.b.b.a.a_2;

public class ConvertDiamondCallback implements m.f_2<ConvertDiamond> {

    public final ResumeListener diamondsView;

    public ConvertDiamondCallback(ApiRequests apiRequests, ResumeListener diamondsView) {
        this.diamondsView = diamondsView;
    }

    @Override
    public void a(m.d_2<ConvertDiamond> call, m.c0<ConvertDiamond> response) {
        ConvertDiamond convertDiamond;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            convertDiamond = response.b;
            // The view must be a DiamondsActivity. This cast sits outside the try.
            DiamondsActivity activity = (DiamondsActivity) diamondsView;
            try {
                // Only a successful conversion reloads the wallet. A false result shows the user
                // nothing.
                if (convertDiamond.isResult()) {
                    activity.apiRequests.getWalletDetails(activity, activity.userPreferences.getUserId());
                }
            } catch (Exception e) {
                a_2.r(e, a_2.i("convertResponse: "), "DiamondsActivity");
            }
        }
    }

    @Override
    public void b(m.d_2<ConvertDiamond> call, Throwable t) {
    }
}
