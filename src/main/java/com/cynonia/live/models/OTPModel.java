package com.cynonia.live.models;

/**
 * Reply of Login/sendotp: the code sent to the number, and the number.
 */
public class OTPModel {

    public DataBean data;
    public boolean result;

    public DataBean getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public static class DataBean {

        public String otp;
        public String mobile;

        public String getOtp() {
            return otp;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
