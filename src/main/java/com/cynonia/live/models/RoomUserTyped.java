/*
 * Holds a result flag, a message and a list of DataBean entries, one per user tied to a room. Each
 * entry has the user's id, name and image and admin, blocked and kicked states. Every accessor is
 * a bare read or write of a public field, so the list is null until setData is called.
 */
package com.cynonia.live.models;

import java.util.List;

public class RoomUserTyped {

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

    public static class DataBean {

        public int fK_UserId;
        /**
         * id is a String while fK_UserId and roomId are ints, so the two kinds of id cannot be
         * compared without conversion.
         */
        public String id;
        /**
         * isAdmin, isBlocked and isKicked are Strings rather than booleans, so checks on them
         * compare text and must allow for null.
         */
        public String isAdmin;
        public String isBlocked;
        public String isKicked;
        public int roomId;
        public String uImage;
        public String uName;



        /**
         * Accessor names keep the field's capitalisation after the prefix, as in getFK_UserId and
         * getUName.
         */
        public int getFK_UserId() {
            return fK_UserId;
        }

        public String getId() {
            return id;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public String getIsBlocked() {
            return isBlocked;
        }

        public String getIsKicked() {
            return isKicked;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getUImage() {
            return uImage;
        }

        public String getUName() {
            return uName;
        }

        public void setFK_UserId(int fK_UserId) {
            this.fK_UserId = fK_UserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setIsBlocked(String isBlocked) {
            this.isBlocked = isBlocked;
        }

        public void setIsKicked(String isKicked) {
            this.isKicked = isKicked;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setUImage(String uImage) {
            this.uImage = uImage;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }
    }
}
