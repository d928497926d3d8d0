/*
 * Exposes three public fields through getters only: an int user id that reads 0 until assigned,
 * and bCastID and roomID as Strings that read null.
 */
package com.cynonia.live.models;

public class DataUserRoom {
    public int fKUserID;
    public String bCastID;
    public String roomID;

    public String getBCastID() {
        return bCastID;
    }

    public int getFKUserID() {
        return fKUserID;
    }

    public String getRoomID() {
        return roomID;
    }
}
