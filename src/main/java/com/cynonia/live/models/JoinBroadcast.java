/*
 * Holds the result of joining a broadcast: a success flag, a message and one DataBean with
 * broadcast, broadcaster, listener and room ids plus a code, a flag and two names. The bean has
 * the same field names as ExitBroadcast's, but here cCode, flag and listnerName are Strings while
 * broadCasterName stays Object, so values do not copy across without conversion.
 */
package com.cynonia.live.models;

public class JoinBroadcast {

    /**
     * Null until set, so getData() must be checked before its ids are read.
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

    public static class DataBean {

        /**
         * Unset int ids read 0.
         */
        public int broadCastID;
        public String cCode;
        public int fK_BroadCasterID;
        public int fK_ListnerID;
        public int fK_RoomID;
        /**
         * flag is a String here, so a caller can compare it with equals, after checking it for
         * null.
         */
        public String flag;
        /**
         * The one Object field in this bean; its getter returns Object, so callers must check the
         * type before casting, e.g. to String.
         */
        public Object broadCasterName;
        public String listnerName;

        public int getBroadCastID() {
            return broadCastID;
        }

        public Object getBroadCasterName() {
            return broadCasterName;
        }

        public String getCCode() {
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

        public String getFlag() {
            return flag;
        }

        public String getListnerName() {
            return listnerName;
        }

        public void setBroadCastID(int broadCastID) {
            this.broadCastID = broadCastID;
        }

        public void setBroadCasterName(Object broadCasterName) {
            this.broadCasterName = broadCasterName;
        }

        public void setCCode(String cCode) {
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

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setListnerName(String listnerName) {
            this.listnerName = listnerName;
        }
    }
}
