/*
 * Carries a result flag, a message and one nested DataBean with account fields, shaped like the
 * login response but declared as a separate type. All state is public fields mirrored by getters
 * and setters, with no validation.
 */
package com.cynonia.live.models;

public class PasswordModel {

    public DataBean data;
    public String message;
    /**
     * False until set, so an untouched instance reads as a failure.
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

    public static class DataBean {

        public String pwd;
        public Object fK_RoomID;
        public int uid;
        public String flag;
        public Object socialID;
        public String mobile;
        /**
         * Typed Object, so it accepts any value; callers must test the runtime type before
         * casting.
         */
        public Object ipAddress;
        /**
         * Unlike the String field of the same name in LoginResponse.DataBean this is Object, so
         * code moving a value between the two types cannot assign it directly.
         */
        public Object isProfileCreated;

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

        /**
         * An int, so an unset uid reads as 0 rather than null.
         */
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

        public Object getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(Object ipAddress) {
            this.ipAddress = ipAddress;
        }

        public Object getIsProfileCreated() {
            return isProfileCreated;
        }

        public void setIsProfileCreated(Object isProfileCreated) {
            this.isProfileCreated = isProfileCreated;
        }
    }
}
