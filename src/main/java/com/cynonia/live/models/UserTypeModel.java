/*
 * Holds a reply describing one user's place in a room: a success flag, a message and a large
 * record of room, broadcast, listener and seat details. The record mixes int ids, String flags and
 * untyped Object values. The accessors only read or write the public fields, and nothing derives
 * one field from another.
 */
package com.cynonia.live.models;

public class UserTypeModel {
    /**
     * Null until assigned, so callers should check it before reading seat or room details.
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

    public String message;

    /**
     * Static nested with no declared constructor, so it starts empty and is filled field by field.
     * The int fields read 0 until set, which cannot be told apart from a real 0, and the reference
     * fields read null.
     */
    public static class DataBean {
        public int userSeatedCount;
        /**
         * Yes/no states such as isAdmin, isMicMute, isKicked, isBlocked and isSeatLock are kept as
         * strings, not booleans, so callers compare text and must allow for null until a value is
         * set.
         */
        public String isAdmin;
        public String isMicMute;
        public int fK_RoomID;
        /**
         * Names, images, charm and wealth values are typed Object, so whatever is stored comes
         * back unchanged and must be type-checked before use.
         */
        public Object broadCasterName;
        public Object ownerImage;
        public int fK_BroadCasterID;
        public int broadCastID;
        public Object listnerImage;
        public int fK_ListnerID;
        public Object listnerName;
        public Object listnerCharm;
        public Object listnerWealth;
        public Object ownerCharm;
        public Object ownerWealth;
        public Object flag;
        /**
         * No code here ties this to userSeatedCount, so changing one leaves the other as it was.
         */
        public int seatNumber;
        public Object productURL;
        /**
         * Unlike the other fK_ ids in this record, which are ints, this one is an Object, so it
         * can hold null or any type.
         */
        public Object fK_PrdID;
        public int bHistoryID;
        public String isKicked;
        public String isBlocked;
        public Object cCode;
        public String isSeatLock;

        /**
         * Getter names capitalise the first letter after the prefix, so bHistoryID is read through
         * getBHistoryID and cCode through getCCode.
         */
        public int getBHistoryID() {
            return bHistoryID;
        }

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

        public String getIsAdmin() {
            return isAdmin;
        }

        public String getIsBlocked() {
            return isBlocked;
        }

        public String getIsKicked() {
            return isKicked;
        }

        public String getIsMicMute() {
            return isMicMute;
        }

        public String getIsSeatLock() {
            return isSeatLock;
        }

        public Object getListnerCharm() {
            return listnerCharm;
        }

        public Object getListnerImage() {
            return listnerImage;
        }

        public Object getListnerName() {
            return listnerName;
        }

        public Object getListnerWealth() {
            return listnerWealth;
        }

        public Object getOwnerCharm() {
            return ownerCharm;
        }

        public Object getOwnerImage() {
            return ownerImage;
        }

        public Object getOwnerWealth() {
            return ownerWealth;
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

        public void setBHistoryID(int bHistoryID) {
            this.bHistoryID = bHistoryID;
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

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setIsBlocked(String isBlocked) {
            this.isBlocked = isBlocked;
        }

        public void setIsKicked(String isKicked) {
            this.isKicked = isKicked;
        }

        public void setIsMicMute(String isMicMute) {
            this.isMicMute = isMicMute;
        }

        public void setIsSeatLock(String isSeatLock) {
            this.isSeatLock = isSeatLock;
        }

        public void setListnerCharm(Object listnerCharm) {
            this.listnerCharm = listnerCharm;
        }

        public void setListnerImage(Object listnerImage) {
            this.listnerImage = listnerImage;
        }

        public void setListnerName(Object listnerName) {
            this.listnerName = listnerName;
        }

        public void setListnerWealth(Object listnerWealth) {
            this.listnerWealth = listnerWealth;
        }

        public void setOwnerCharm(Object ownerCharm) {
            this.ownerCharm = ownerCharm;
        }

        public void setOwnerImage(Object ownerImage) {
            this.ownerImage = ownerImage;
        }

        public void setOwnerWealth(Object ownerWealth) {
            this.ownerWealth = ownerWealth;
        }

        public void setProductURL(Object productURL) {
            this.productURL = productURL;
        }

        /**
         * Any int is accepted, including zero and negative values, since nothing checks it against
         * a seat range.
         */
        public void setSeatNumber(int seatNumber) {
            this.seatNumber = seatNumber;
        }

        public void setUserSeatedCount(int userSeatedCount) {
            this.userSeatedCount = userSeatedCount;
        }
    }
}
