/*
 * Carries a result flag, a message and a nested DataBean that links one broadcast to a room, a
 * broadcaster and a listener, each with an int id, plus a code, two names and a flag. Every
 * accessor only reads or writes its public field.
 */
package com.cynonia.live.models;

public class CreateBroadcast {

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
         * The code and both names are Strings here. In EndBroadcast the same fields are Object, so
         * the two DataBeans are not interchangeable.
         */
        public String cCode;
        /**
         * Int ids default to 0 when never assigned, so a 0 here cannot be told apart from a real
         * id of 0.
         */
        public int fK_ListnerID;
        /**
         * Flag is Object, unlike the String flag in CreateRoomModel's DataBean, so its runtime
         * type depends on what was stored and needs a check before casting.
         */
        public Object flag;
        public int broadCastID;
        public int fK_RoomID;
        /**
         * listnerName and broadCasterName are separate fields, and setting one never changes the
         * other.
         */
        public String listnerName;
        public int fK_BroadCasterID;
        public String broadCasterName;

        /**
         * Returns the String as stored, with no trimming or case change.
         */
        public String getCCode() {
            return cCode;
        }

        public void setCCode(String cCode) {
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

        public String getListnerName() {
            return listnerName;
        }

        public void setListnerName(String listnerName) {
            this.listnerName = listnerName;
        }

        public int getFK_BroadCasterID() {
            return fK_BroadCasterID;
        }

        public void setFK_BroadCasterID(int fK_BroadCasterID) {
            this.fK_BroadCasterID = fK_BroadCasterID;
        }

        public String getBroadCasterName() {
            return broadCasterName;
        }

        public void setBroadCasterName(String broadCasterName) {
            this.broadCasterName = broadCasterName;
        }
    }
}
