/*
 * Holds the outcome of one betting round: a success flag, a text message and a nested record with
 * the user's status, won and lost coins and three bucket totals. Every field is public and also
 * has a getter and setter, so callers may read or write it either way, and nothing here checks,
 * converts or computes values. The two toString methods nest, so printing the outer object also
 * prints the record inside it.
 */
package com.cynonia.live.models;

public class TeenPattiResultModel {
    /**
     * Null until assigned; toString then prints data=null instead of calling the record's own
     * toString.
     */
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

    /**
     * Declared after the accessors but still an ordinary instance field that starts as null, so
     * getMessage returns null until setMessage is called or the field is written directly.
     */
    public String message;

    @Override
    public String toString() {
        return "TeenPattiResultModel{" +
                "data=" + data +
                ", result=" + result +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer instance. Coin amounts and bucket totals
     * are kept as strings, so any sum or comparison needs the caller to parse them first. The int
     * ids read 0 until set, which looks the same as a real 0.
     */
    public static class DataBean {
        public int bettingId;
        public String userBettingStatus;
        public String userWonCoins;
        public String userLostCoins;
        public String totalCoinsA_Bucket;
        public String totalCoinsB_Bucket;
        public String totalCoinsC_Bucket;
        public int fK_UserID;

        public int getBettingId() {
            return bettingId;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public String getTotalCoinsA_Bucket() {
            return totalCoinsA_Bucket;
        }

        public String getTotalCoinsB_Bucket() {
            return totalCoinsB_Bucket;
        }

        public String getTotalCoinsC_Bucket() {
            return totalCoinsC_Bucket;
        }

        public String getUserBettingStatus() {
            return userBettingStatus;
        }

        public String getUserLostCoins() {
            return userLostCoins;
        }

        public String getUserWonCoins() {
            return userWonCoins;
        }

        public void setBettingId(int bettingId) {
            this.bettingId = bettingId;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setTotalCoinsA_Bucket(String totalCoinsA_Bucket) {
            this.totalCoinsA_Bucket = totalCoinsA_Bucket;
        }

        public void setTotalCoinsB_Bucket(String totalCoinsB_Bucket) {
            this.totalCoinsB_Bucket = totalCoinsB_Bucket;
        }

        public void setTotalCoinsC_Bucket(String totalCoinsC_Bucket) {
            this.totalCoinsC_Bucket = totalCoinsC_Bucket;
        }

        public void setUserBettingStatus(String userBettingStatus) {
            this.userBettingStatus = userBettingStatus;
        }

        public void setUserLostCoins(String userLostCoins) {
            this.userLostCoins = userLostCoins;
        }

        public void setUserWonCoins(String userWonCoins) {
            this.userWonCoins = userWonCoins;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and null ones print as 'null'; for
            // bettingId 7 with nothing else set the text begins DataBean{bettingId=7,
            // userBettingStatus='null'.
            return "DataBean{" +
                    "bettingId=" + bettingId +
                    ", userBettingStatus='" + userBettingStatus + '\'' +
                    ", userWonCoins='" + userWonCoins + '\'' +
                    ", userLostCoins='" + userLostCoins + '\'' +
                    ", totalCoinsA_Bucket='" + totalCoinsA_Bucket + '\'' +
                    ", totalCoinsB_Bucket='" + totalCoinsB_Bucket + '\'' +
                    ", totalCoinsC_Bucket='" + totalCoinsC_Bucket + '\'' +
                    ", fK_UserID=" + fK_UserID +
                    '}';
        }
    }
}
