/*
 * Holds the result of taking a seat: a success envelope around a DataBean that adds a seat number,
 * a count of seated users, and a product id and URL to the usual broadcast, broadcaster, listener
 * and room ids. Six of its fields (product id, product URL, code, flag and both names) are Object,
 * so this class does not fix what type they hold. As elsewhere, fields are public and accessors do
 * no checks.
 */
package com.cynonia.live.models;

public class JoinSeatModel {

    public DataBean data;
    public String message;
    /**
     * Defaults to false when never set.
     */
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
         * seatNumber and userSeatedCount are ints that read 0 when unset, so seat 0 cannot be told
         * apart from a seat never set.
         */
        public int fK_BroadCasterID;
        public int seatNumber;
        public int userSeatedCount;
        /**
         * Object here but int in LiveUserModel, so moving a value between the two needs a type
         * check and a conversion; an Integer and a String "3" each need different handling.
         */
        public Object fK_PrdID;
        public Object flag;
        public int broadCastID;
        public int fK_ListnerID;
        public int fK_RoomID;
        public Object cCode;
        public Object broadCasterName;
        public Object listnerName;
        /**
         * Object-typed, so toString() works on any non-null value but throws a
         * NullPointerException when it is null.
         */
        public Object productURL;

        public int getBroadCastID() {
            return broadCastID;
        }

        public Object getBroadCasterName() {
            return broadCasterName;
        }

        public Object getCCode() {
            return cCode;
        }

        public int getFK_BroadCasterID() {
            return fK_BroadCasterID;
        }

        public int getFK_ListnerID() {
            return fK_ListnerID;
        }

        public Object getFK_PrdID() {
            return fK_PrdID;
        }

        public int getFK_RoomID() {
            return fK_RoomID;
        }

        public Object getFlag() {
            return flag;
        }

        public Object getListnerName() {
            return listnerName;
        }

        public Object getProductURL() {
            return productURL;
        }

        public int getSeatNumber() {
            return seatNumber;
        }

        public int getUserSeatedCount() {
            return userSeatedCount;
        }

        public void setBroadCastID(int broadCastID) {
            this.broadCastID = broadCastID;
        }

        public void setBroadCasterName(Object broadCasterName) {
            this.broadCasterName = broadCasterName;
        }

        public void setCCode(Object cCode) {
            this.cCode = cCode;
        }

        public void setFK_BroadCasterID(int fK_BroadCasterID) {
            this.fK_BroadCasterID = fK_BroadCasterID;
        }

        public void setFK_ListnerID(int fK_ListnerID) {
            this.fK_ListnerID = fK_ListnerID;
        }

        public void setFK_PrdID(Object fK_PrdID) {
            this.fK_PrdID = fK_PrdID;
        }

        public void setFK_RoomID(int fK_RoomID) {
            this.fK_RoomID = fK_RoomID;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setListnerName(Object listnerName) {
            this.listnerName = listnerName;
        }

        public void setProductURL(Object productURL) {
            this.productURL = productURL;
        }

        public void setSeatNumber(int seatNumber) {
            this.seatNumber = seatNumber;
        }

        public void setUserSeatedCount(int userSeatedCount) {
            this.userSeatedCount = userSeatedCount;
        }
    }
}
