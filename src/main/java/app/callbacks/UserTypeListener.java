/*
 * Callback through which a loaded UserTypeModel reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.UserTypeModel;

public interface UserTypeListener {
    void onUserTypeLoaded(UserTypeModel  userTypeModel);
}
