/*
 * Holds a result flag, a message and one DataBean that describes a seat: its broadcast, room and
 * user ids plus its mic and lock states. The accessors only read or write public fields.
 */
package com.cynonia.live.models;

public class SeatStatus {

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

        /**
         * Ids here use the fk_ prefix where the sibling models use fK_, and the accessors keep
         * that spelling, as in getFk_BCastID.
         */
        public int fk_BCastID;
        public int fk_RoomID;
        public int fk_UserID;
        /**
         * The mic and lock states are Strings, so tests on them are text comparisons that must
         * allow for null.
         */
        public String isMicMuted;
        public String isSetaLocked;


        public int getFk_BCastID() {
            return fk_BCastID;
        }

        public int getFk_RoomID() {
            return fk_RoomID;
        }

        public int getFk_UserID() {
            return fk_UserID;
        }

        public String getIsMicMuted() {
            return isMicMuted;
        }

        public String getIsSetaLocked() {
            return isSetaLocked;
        }

        public void setFk_BCastID(int fk_BCastID) {
            this.fk_BCastID = fk_BCastID;
        }

        public void setFk_RoomID(int fk_RoomID) {
            this.fk_RoomID = fk_RoomID;
        }

        public void setFk_UserID(int fk_UserID) {
            this.fk_UserID = fk_UserID;
        }

        public void setIsMicMuted(String isMicMuted) {
            this.isMicMuted = isMicMuted;
        }

        public void setIsSetaLocked(String isSetaLocked) {
            this.isSetaLocked = isSetaLocked;
        }
    }
}
