package com.cynonia.live.models;

/**
 * Keys of the RTM channel attributes of a room: "anchorId" and one "seat<index>" per seat.
 */
public class AttributeKey {

    public static final String KEY_SEAT = "seat";

    public static String seatKey(int index) {
        return KEY_SEAT + index;
    }

    /**
     * The seat index a key names, or -1 when the key is not a seat key of this room.
     */
    public static int indexOfSeatKey(String key) {
        if (key == null || !key.startsWith(KEY_SEAT)) {
            return -1;
        }
        try {
            int index = Integer.parseInt(key.substring(KEY_SEAT.length()));
            return index >= 0 && index < ChannelData.SEAT_COUNT ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
