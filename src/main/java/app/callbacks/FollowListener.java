/*
 * Callback through which a FollowUnfollowModel result reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.FollowUnfollowModel;

public interface FollowListener {
    void onFollowChanged(FollowUnfollowModel followUnfollowModel);
}
