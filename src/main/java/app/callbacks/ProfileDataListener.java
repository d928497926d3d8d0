/*
 * Callback through which a loaded ProfileDataResponse reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

public interface ProfileDataListener {
    void onProfileLoaded(ProfileDataResponse profileDataResponse);
}
