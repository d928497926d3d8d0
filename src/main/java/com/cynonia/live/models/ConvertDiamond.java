/*
 * Carries a result flag, a message and a nested DataBean describing one wallet: a user id, a
 * wallet id, a diamond value and several loosely typed fields. The getters and setters only read
 * and write the public fields, with no conversion or checks.
 */
package com.cynonia.live.models;

public class ConvertDiamond {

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

    /**
     * Five of the eight fields are Object, so their runtime type is whatever was assigned, and
     * readers must test with instanceof before casting.
     */
    public static class DataBean {

        public Object uCoins;
        public int fK_UserID;
        /**
         * The diamond value is a String, so arithmetic on it needs a parse, and Integer.parseInt
         * throws NumberFormatException on text such as "12a".
         */
        public String uDiamond;
        /**
         * An unset int reads 0, which cannot be told apart from a wallet id of 0.
         */
        public int walletID;
        public Object uAmt;
        public Object uCharming;
        public Object flag;
        public Object paymentID;

        public Object getUCoins() {
            return uCoins;
        }

        public void setUCoins(Object uCoins) {
            this.uCoins = uCoins;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public String getUDiamond() {
            return uDiamond;
        }

        public void setUDiamond(String uDiamond) {
            this.uDiamond = uDiamond;
        }

        public int getWalletID() {
            return walletID;
        }

        public void setWalletID(int walletID) {
            this.walletID = walletID;
        }

        public Object getUAmt() {
            return uAmt;
        }

        public void setUAmt(Object uAmt) {
            this.uAmt = uAmt;
        }

        public Object getUCharming() {
            return uCharming;
        }

        public void setUCharming(Object uCharming) {
            this.uCharming = uCharming;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public Object getPaymentID() {
            return paymentID;
        }

        public void setPaymentID(Object paymentID) {
            this.paymentID = paymentID;
        }
    }
}
