/*
 * Holds a reply made of a result flag, a message and one DataBean record of broadcast,
 * broadcaster, listener and room ids and names. Every field is public, and each getter or setter
 * only reads or writes its own field, so nothing is checked or converted on the way in or out.
 */
package com.cynonia.live.models;

public class RemoveUserFromEvent {

    /**
     * A single record, not a list; it stays null until set, so code reading getData() must allow
     * for null.
     */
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

    /**
     * Static nested, so a record can be created without an outer RemoveUserFromEvent instance.
     */
    public static class DataBean {

        public int broadCastID;
        /**
         * Typed Object, so any stored value (a string, a number or null) is kept as it is, and the
         * reader must check and cast it; the same holds for cCode, flag and listnerName.
         */
        public Object broadCasterName;
        public Object cCode;
        /**
         * Int ids default to 0 when never set, so a 0 here cannot be told apart from an unset
         * value.
         */
        public int fK_BroadCasterID;
        public int fK_ListnerID;
        public int fK_RoomID;
        public Object flag;
        public Object listnerName;


        public int getBroadCastID() {
            return broadCastID;
        }

        public Object getBroadCasterName() {
            return broadCasterName;
        }

        public Object getCCode() {
            return cCode;
        }

        public int getFK_BroadCasterID() {
            return fK_BroadCasterID;
        }

        public int getFK_ListnerID() {
            return fK_ListnerID;
        }

        public int getFK_RoomID() {
            return fK_RoomID;
        }

        public Object getFlag() {
            return flag;
        }

        public Object getListnerName() {
            return listnerName;
        }

        public void setBroadCastID(int broadCastID) {
            this.broadCastID = broadCastID;
        }

        public void setBroadCasterName(Object broadCasterName) {
            this.broadCasterName = broadCasterName;
        }

        public void setCCode(Object cCode) {
            this.cCode = cCode;
        }

        public void setFK_BroadCasterID(int fK_BroadCasterID) {
            this.fK_BroadCasterID = fK_BroadCasterID;
        }

        public void setFK_ListnerID(int fK_ListnerID) {
            this.fK_ListnerID = fK_ListnerID;
        }

        public void setFK_RoomID(int fK_RoomID) {
            this.fK_RoomID = fK_RoomID;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setListnerName(Object listnerName) {
            this.listnerName = listnerName;
        }
    }
}
