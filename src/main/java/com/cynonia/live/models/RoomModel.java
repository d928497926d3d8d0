/*
 * Holds a result flag, a message and a list of DataBean rows. Each row names a room with its
 * broadcast id, room id, owner id and name, type, password, image and broadcast time. The
 * accessors only read or write the public fields, so the list is null until set, and getData
 * returns the same list object rather than a copy.
 */
package com.cynonia.live.models;

import java.util.List;

public class RoomModel {

    public String message;
    public boolean result;
    public List<DataBean> data;



    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be built without a RoomModel instance.
     */
    public static class DataBean {

        /**
         * The time is kept as the raw string it was set with; no parsing or time zone handling
         * happens here.
         */
        public String broadCastTime;
        /**
         * fK_BroadCastID, fK_RoomID and ownerUID are ints and read 0 when never set, so 0 also
         * stands for missing.
         */
        public int fK_BroadCastID;
        public int fK_RoomID;
        public int ownerUID;
        public String rOwnerName;
        public String rPwd;
        /**
         * rType is free text; nothing here limits it to a fixed set of values.
         */
        public String rType;
        public String roomImageURL;
        public String roomName;


        public String getBroadCastTime() {
            return broadCastTime;
        }

        public int getFK_BroadCastID() {
            return fK_BroadCastID;
        }

        public int getFK_RoomID() {
            return fK_RoomID;
        }

        public int getOwnerUID() {
            return ownerUID;
        }

        public String getROwnerName() {
            return rOwnerName;
        }

        public String getRPwd() {
            return rPwd;
        }

        public String getRType() {
            return rType;
        }

        public String getRoomImageURL() {
            return roomImageURL;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setBroadCastTime(String broadCastTime) {
            this.broadCastTime = broadCastTime;
        }

        public void setFK_BroadCastID(int fK_BroadCastID) {
            this.fK_BroadCastID = fK_BroadCastID;
        }

        public void setFK_RoomID(int fK_RoomID) {
            this.fK_RoomID = fK_RoomID;
        }

        public void setOwnerUID(int ownerUID) {
            this.ownerUID = ownerUID;
        }

        public void setROwnerName(String rOwnerName) {
            this.rOwnerName = rOwnerName;
        }

        public void setRPwd(String rPwd) {
            this.rPwd = rPwd;
        }

        public void setRType(String rType) {
            this.rType = rType;
        }

        public void setRoomImageURL(String roomImageURL) {
            this.roomImageURL = roomImageURL;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }
}
