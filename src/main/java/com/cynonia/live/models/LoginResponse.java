/*
 * Carries the outcome of a login: a success flag, a message and one nested DataBean record with
 * the account's fields. Every value is a public field with a matching getter and setter, so
 * reading the field or calling the getter gives the same value; nothing is validated or derived
 * here.
 */
package com.cynonia.live.models;

public class LoginResponse {

    public DataBean data;
    public String message;
    /**
     * Defaults to false, so an instance whose flag was never set reads as unsuccessful.
     */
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

    /**
     * Static nested, so it can be created without an outer LoginResponse; the room and social ids
     * are typed Object, so their runtime type must be checked before any cast.
     */
    public static class DataBean {

        public String pwd;
        public Object fK_RoomID;
        public int uid;
        public String flag;
        public Object socialID;
        public String mobile;
        public String isProfileCreated;

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public Object getFK_RoomID() {
            return fK_RoomID;
        }

        public void setFK_RoomID(Object fK_RoomID) {
            this.fK_RoomID = fK_RoomID;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public Object getSocialID() {
            return socialID;
        }

        public void setSocialID(Object socialID) {
            this.socialID = socialID;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIsProfileCreated() {
            return isProfileCreated;
        }

        public void setIsProfileCreated(String isProfileCreated) {
            this.isProfileCreated = isProfileCreated;
        }
    }
}
