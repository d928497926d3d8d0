/*
 * Callback through which a RoomUserTyped event reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.RoomUserTyped;

public interface RoomUserTypingListener {
    void onRoomUserTyping(RoomUserTyped typed);
}
