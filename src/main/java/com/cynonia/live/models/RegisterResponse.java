/*
 * Carries a registration result flag, a message and one DataBean with the new account's fields,
 * all as public fields mirrored by getters and setters.
 */
package com.cynonia.live.models;

public class RegisterResponse {

    public DataBean data;
    public String message;
    /**
     * Defaults to false, so a response whose flag was never set reads as a failed registration.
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
     * A smaller record than LoginResponse.DataBean, with no room id or profile-created flag, so
     * converting between the two leaves those unset.
     */
    public static class DataBean {

        public String pwd;
        public int uid;
        public String flag;
        /**
         * Typed Object, so its runtime type must be checked before casting; uid, by contrast, is
         * an int and reads 0 when unset.
         */
        public Object socialID;
        public String mobile;

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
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
    }
}
