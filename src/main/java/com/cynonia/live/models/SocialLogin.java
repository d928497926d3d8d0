/*
 * A Gson-annotated reply that holds a result flag, a message and a Data record with a user id, a
 * social id, a flag and several loosely typed fields. Each @SerializedName fixes the JSON key for
 * its field, so a field can be renamed in Java without changing the key it maps to.
 */
package com.cynonia.live.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLogin {


    @Expose
    @SerializedName("data")
    public SocialLogin.Data data;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("result")
    public boolean result;


    public SocialLogin.Data getData() {
        return data;
    }

    public void setData(SocialLogin.Data data) {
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
     * A non-static inner class, so code that creates one directly needs an enclosing SocialLogin
     * instance.
     */
    public class Data {

        /**
         * The Java name drops the underscore while the JSON key keeps it, so the key fK_RoomID
         * fills fKRoomID.
         */
        @Expose
        @SerializedName("fK_RoomID")
        public Object fKRoomID;
        @Expose
        @SerializedName("flag")
        public String flag;
        /**
         * Object-typed fields (fKRoomID, ipAddress, isProfileCreated, mobile, pwd) take whatever
         * type Gson produces for the JSON value; with default settings a JSON number arrives as a
         * Double. Readers must check the runtime type before casting.
         */
        @Expose
        @SerializedName("ipAddress")
        public Object ipAddress;
        @Expose
        @SerializedName("isProfileCreated")
        public Object isProfileCreated;
        @Expose
        @SerializedName("mobile")
        public Object mobile;
        @Expose
        @SerializedName("pwd")
        public Object pwd;
        @Expose
        @SerializedName("socialID")
        public String socialID;
        /**
         * uid is a long, so ids above the int range still fit; a missing key leaves it at 0.
         */
        @Expose
        @SerializedName("uid")
        public long uid;

        public Object getFKRoomID() {
            return fKRoomID;
        }

        public void setFKRoomID(Object fKRoomID) {
            this.fKRoomID = fKRoomID;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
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

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getPwd() {
            return pwd;
        }

        public void setPwd(Object pwd) {
            this.pwd = pwd;
        }

        public String getSocialID() {
            return socialID;
        }

        public void setSocialID(String socialID) {
            this.socialID = socialID;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }



    }
}
