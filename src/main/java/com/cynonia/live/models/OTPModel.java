package com.cynonia.live.models;

/**
 * Reply of Login/sendotp: the number the code was sent to. The code itself reaches only the phone
 * (by SMS), so otp stays null; the server checks the code the user types.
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
