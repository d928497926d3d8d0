/*
 * Wraps a single DataBean search hit, not a list, together with a result flag and a message; the
 * hit stays null until setData is called.
 */
package com.cynonia.live.models;

public class SearchModel {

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
        public String gender;
        public String id;
        /**
         * The field and its getter share the name isOnline, which Java allows because fields and
         * methods live in separate namespaces; the matching setter is setOnline.
         */
        public boolean isOnline;
        public String uName;
        public String uProfileImg;
        /**
         * uWealth is a String, so any numeric use needs parsing first, and null or non-numeric
         * text fails there.
         */
        public String uWealth;


        public int getFK_UserID() {
            return fK_UserID;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getUName() {
            return uName;
        }

        public String getUProfileImg() {
            return uProfileImg;
        }

        public String getUWealth() {
            return uWealth;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The parameter is named online, so the plain assignment writes the field without needing
         * this.
         */
        public void setOnline(boolean online) {
            isOnline = online;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public void setUProfileImg(String uProfileImg) {
            this.uProfileImg = uProfileImg;
        }

        public void setUWealth(String uWealth) {
            this.uWealth = uWealth;
        }
    }
}
