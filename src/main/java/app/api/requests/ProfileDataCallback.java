package app.api.requests;

import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

import app.callbacks.ProfileDataListener;
import d.b.b.a.a_2;

public class ProfileDataCallback implements m.f_2<ProfileDataResponse> {

    public final ProfileDataListener profileView;

    public ProfileDataCallback(ApiRequests apiRequests, ProfileDataListener profileView) {
        this.profileView = profileView;
    }

    @Override
    public void a(m.d_2<ProfileDataResponse> call, m.c0<ProfileDataResponse> response) {
        // The try also covers the listener call, so anything the listener throws is logged and
        // dropped here.
        try {
            ProfileDataResponse profileDataResponse;
            int statusCode = response.a.f;
            if (statusCode == 200) {
                profileDataResponse = response.b;
                profileView.onProfileLoaded(profileDataResponse);
            }
        } catch (Exception e) {
            a_2.r(e, a_2.i("onResponse: "), "WebApiCall");
        }

    }

    @Override
    public void b(m.d_2<ProfileDataResponse> call, Throwable t) {
    }
}
