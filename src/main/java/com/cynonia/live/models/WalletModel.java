/*
 * Holds a wallet reply: a success flag, a message and one wallet record with coin, amount and
 * diamond values kept as strings. The accessors only read or write the public fields.
 */
package com.cynonia.live.models;

public class WalletModel {
    public DataBean data;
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

    public String message;


    /**
     * Same fields as UpdateWalletModel.DataBean but with uAmt and uDiamond as String and flag as
     * Object, so the two records are not interchangeable without conversion.
     */
    public static class DataBean {
        public int walletID;
        public String uCoins;
        public String uAmt;
        public String uDiamond;
        /**
         * Reads 0 until set, the same as a real id of 0.
         */
        public int fK_UserID;
        /**
         * Typed Object, so the getter returns whatever was stored and callers must check its type
         * before use.
         */
        public Object flag;

        public int getFK_UserID() {
            return fK_UserID;
        }

        public Object getFlag() {
            return flag;
        }

        public String getUAmt() {
            return uAmt;
        }

        public String getUCoins() {
            return uCoins;
        }

        public String getUDiamond() {
            return uDiamond;
        }

        public int getWalletID() {
            return walletID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setUAmt(String uAmt) {
            this.uAmt = uAmt;
        }

        public void setUCoins(String uCoins) {
            this.uCoins = uCoins;
        }

        public void setUDiamond(String uDiamond) {
            this.uDiamond = uDiamond;
        }

        public void setWalletID(int walletID) {
            this.walletID = walletID;
        }
    }
}
