/*
 * Holds a wallet update reply: a success flag, a message and one wallet record keyed by walletID
 * and fK_UserID. Every accessor just reads or writes a public field.
 */
package com.cynonia.live.models;

public class UpdateWalletModel {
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
     * Unlike WalletModel.DataBean, uAmt and uDiamond are typed Object here and flag is a String,
     * so code moving values between the two records needs conversion or casts.
     */
    public static class DataBean {
        public int walletID;
        /**
         * Stored as text, so any arithmetic on coins needs the caller to parse it first.
         */
        public String uCoins;
        public Object uAmt;
        public Object uDiamond;
        public int fK_UserID;
        public String flag;


        public int getFK_UserID() {
            return fK_UserID;
        }

        public String getFlag() {
            return flag;
        }

        public Object getUAmt() {
            return uAmt;
        }

        public String getUCoins() {
            return uCoins;
        }

        public Object getUDiamond() {
            return uDiamond;
        }

        public int getWalletID() {
            return walletID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setUAmt(Object uAmt) {
            this.uAmt = uAmt;
        }

        public void setUCoins(String uCoins) {
            this.uCoins = uCoins;
        }

        public void setUDiamond(Object uDiamond) {
            this.uDiamond = uDiamond;
        }

        public void setWalletID(int walletID) {
            this.walletID = walletID;
        }
    }
}
