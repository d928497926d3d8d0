/*
 * Callback through which a loaded ResponseUserActiveRoom is handed to its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.UserLiveRoom.ResponseUserActiveRoom;

public interface ActiveRoomListener {
    void onActiveRoomLoaded(ResponseUserActiveRoom response);
}
