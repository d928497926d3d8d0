/*
 * Holds the result of leaving a broadcast: a success flag, a message and one DataBean with numeric
 * ids for the broadcast, broadcaster, listener and room, plus four loosely typed extras. Every
 * field is public and every accessor only reads or writes its field, so direct field access and
 * the setters have the same effect, and no value is checked.
 */
package com.cynonia.live.models;

public class ExitBroadcast {

    /**
     * Null until set; dereferencing getData() before then throws a NullPointerException.
     */
    public DataBean data;
    public String message;
    /**
     * Defaults to false, so an envelope that was never filled reads as unsuccessful.
     */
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
         * The int ids read 0 when never set, so an id of 0 cannot be told apart from a missing
         * one.
         */
        public int broadCastID;
        /**
         * cCode, flag and both names are typed Object, so any value can be stored and a caller
         * must check the runtime type before casting; JoinBroadcast types cCode, flag and
         * listnerName as String instead.
         */
        public Object cCode;
        public int fK_BroadCasterID;
        public int fK_ListnerID;
        public int fK_RoomID;
        public Object flag;
        public Object broadCasterName;
        public Object listnerName;

        public int getBroadCastID() {
            return broadCastID;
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

        public Object getBroadCasterName() {
            return broadCasterName;
        }

        public Object getListnerName() {
            return listnerName;
        }

        public void setBroadCastID(int broadCastID) {
            this.broadCastID = broadCastID;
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

        public void setBroadCasterName(Object broadCasterName) {
            this.broadCasterName = broadCasterName;
        }

        public void setListnerName(Object listnerName) {
            this.listnerName = listnerName;
        }
    }
}
