/*
 * Holds one logged-time record in a success/message envelope: a user id, a room id and a String
 * flag, exposed as public fields with plain accessors.
 */
package com.cynonia.live.models;

public class LogTimeModel {

    public DataBean data;
    public String message;
    public boolean result;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataBean {

        public int fK_UserID;
        /**
         * Named roomId rather than the fK_RoomID used by the other models, so code copying between
         * them has to map the two names itself; it reads 0 when unset.
         */
        public int roomId;
        /**
         * A String that stays null until set, so compare it with equals only after a null check.
         */
        public String flag;

        public int getFK_UserID() {
            return fK_UserID;
        }

        public String getFlag() {
            return flag;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }
}
