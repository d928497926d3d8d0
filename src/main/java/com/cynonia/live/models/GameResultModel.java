/*
 * Holds one user's betting outcome in a success/message envelope: the user id, a betting id, a
 * status string, and the coins won and lost. All fields are public and the accessors do no checks.
 */
package com.cynonia.live.models;

public class GameResultModel {

    public DataBean data;
    public String message;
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

    public static class DataBean {

        /**
         * fK_UserID and bettingId are ints that read 0 when never set.
         */
        public int fK_UserID;
        /**
         * A free String; nothing here restricts it to known statuses.
         */
        public String userBettingStatus;
        public int bettingId;
        /**
         * Coin amounts are Strings, not numbers, so arithmetic needs parsing first, and
         * Integer.parseInt on a null or non-numeric value throws NumberFormatException.
         */
        public String userLostCoins;
        public String userWonCoins;

        public int getBettingId() {
            return bettingId;
        }

        public int getFK_UserID() {
            return fK_UserID;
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

        public void setUserBettingStatus(String userBettingStatus) {
            this.userBettingStatus = userBettingStatus;
        }

        public void setUserLostCoins(String userLostCoins) {
            this.userLostCoins = userLostCoins;
        }

        public void setUserWonCoins(String userWonCoins) {
            this.userWonCoins = userWonCoins;
        }
    }
}
