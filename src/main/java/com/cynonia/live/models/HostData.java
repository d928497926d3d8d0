/*
 * Holds one host's activity figures in a success/message envelope: a user id plus daily and
 * monthly totals of gifts received and minutes completed, and dailyMinsTargetAcievedCount. All
 * fields are public with plain accessors and no validation, so the figures are stored exactly as
 * they are set.
 */
package com.cynonia.live.models;

public class HostData {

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
         * Every figure except the user id is a String, so sums and comparisons need parsing;
         * compared as text, "10" sorts before "9".
         */
        public String dailyMinsTargetAcievedCount;
        public String monthlyTotalGiftsReceived;
        public String totalMinsMonthly;
        /**
         * The only int in the bean; it reads 0 when never set.
         */
        public int fK_UserID;
        public String todayTotalGiftsReceived;
        public String todayTotalMinsCompleted;

        /**
         * The getter and setter keep the field's spelling exactly, so the names must be matched as
         * written.
         */
        public String getDailyMinsTargetAcievedCount() {
            return dailyMinsTargetAcievedCount;
        }

        public String getMonthlyTotalGiftsReceived() {
            return monthlyTotalGiftsReceived;
        }

        public String getTotalMinsMonthly() {
            return totalMinsMonthly;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public String getTodayTotalGiftsReceived() {
            return todayTotalGiftsReceived;
        }

        public String getTodayTotalMinsCompleted() {
            return todayTotalMinsCompleted;
        }

        public void setDailyMinsTargetAcievedCount(String dailyMinsTargetAcievedCount) {
            this.dailyMinsTargetAcievedCount = dailyMinsTargetAcievedCount;
        }

        public void setMonthlyTotalGiftsReceived(String monthlyTotalGiftsReceived) {
            this.monthlyTotalGiftsReceived = monthlyTotalGiftsReceived;
        }

        public void setTotalMinsMonthly(String totalMinsMonthly) {
            this.totalMinsMonthly = totalMinsMonthly;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setTodayTotalGiftsReceived(String todayTotalGiftsReceived) {
            this.todayTotalGiftsReceived = todayTotalGiftsReceived;
        }

        public void setTodayTotalMinsCompleted(String todayTotalMinsCompleted) {
            this.todayTotalMinsCompleted = todayTotalMinsCompleted;
        }
    }
}
