/*
 * Callback through which a loaded RoomModel reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.RoomModel;

public interface RoomListener {
    void onRoomLoaded(RoomModel  roomModel);
}
