/*
 * Carries a result flag, a message and a nested DataBean with the same field names as
 * CreateBroadcast's. These are int ids for the broadcast, room, broadcaster and listener, plus a
 * code, two names and a flag. Accessors only read or write the public fields.
 */
package com.cynonia.live.models;

public class EndBroadcast {

    public DataBean data;
    public String message;
    public boolean result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataBean {

        /**
         * cCode and both names are Object here, so reading them as text needs an instanceof check
         * or String.valueOf, and String.valueOf turns null into the text "null".
         */
        public Object cCode;
        /**
         * The int ids read 0 when never assigned, so a 0 cannot be told apart from a real id of 0.
         */
        public int fK_ListnerID;
        public Object flag;
        public int broadCastID;
        public int fK_RoomID;
        public Object listnerName;
        public int fK_BroadCasterID;
        public Object broadCasterName;

        /**
         * Returns the stored Object as is, with no conversion to String.
         */
        public Object getCCode() {
            return cCode;
        }

        public void setCCode(Object cCode) {
            this.cCode = cCode;
        }

        public int getFK_ListnerID() {
            return fK_ListnerID;
        }

        public void setFK_ListnerID(int fK_ListnerID) {
            this.fK_ListnerID = fK_ListnerID;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public int getBroadCastID() {
            return broadCastID;
        }

        public void setBroadCastID(int broadCastID) {
            this.broadCastID = broadCastID;
        }

        public int getFK_RoomID() {
            return fK_RoomID;
        }

        public void setFK_RoomID(int fK_RoomID) {
            this.fK_RoomID = fK_RoomID;
        }

        public Object getListnerName() {
            return listnerName;
        }

        public void setListnerName(Object listnerName) {
            this.listnerName = listnerName;
        }

        public int getFK_BroadCasterID() {
            return fK_BroadCasterID;
        }

        public void setFK_BroadCasterID(int fK_BroadCasterID) {
            this.fK_BroadCasterID = fK_BroadCasterID;
        }

        public Object getBroadCasterName() {
            return broadCasterName;
        }

        public void setBroadCasterName(Object broadCasterName) {
            this.broadCasterName = broadCasterName;
        }
    }
}
