/*
 * Carries a result flag, a message and a nested DataBean naming one user id, one room id and an
 * isAdmin value. Each field is public, and each getter or setter reads or writes that same field,
 * so direct field access and accessor calls always agree.
 */
package com.cynonia.live.models;

public class AdminModel {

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

        public int fK_UserID;
        public int fk_RoomID;
        /**
         * Kept as a String rather than a boolean, so any check on it is a text comparison, and
         * null means it was never set.
         */
        public String isAdmin;

        public int getFK_UserID() {
            return fK_UserID;
        }

        public void setFK_UserID(int uid) {
            this.fK_UserID = uid;
        }

        public int getFk_RoomID() {
            return fk_RoomID;
        }

        public void setFk_RoomID(int fk_RoomID) {
            this.fk_RoomID = fk_RoomID;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }
    }
}
