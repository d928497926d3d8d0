/*
 * Holds a list of per-user live-room entries in a success/message envelope. Each DataBean combines
 * room and broadcast ids, the owner's and listener's name, image, wealth and charm, seat details,
 * a product id and URL, and five state fields for mic mute, seat lock, blocked, kicked and admin.
 * Its ids, including fK_PrdID, are ints and all other fields are Strings, with no Object fields,
 * unlike JoinSeatModel. Fields are public and accessors are plain reads and writes, so nothing
 * checks that the state values or counts are consistent.
 */
package com.cynonia.live.models;

import java.util.List;

public class LiveUserModel {

    /**
     * May be null or empty; getData() returns this same list instance, so edits through it change
     * this model.
     */
    public List<DataBean> data;
    public String message;
    public boolean result;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(List<DataBean> data) {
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
         * Read and written through getBHistoryID and setBHistoryID; as an int it reads 0 when
         * never set.
         */
        public int bHistoryID;
        public String broadCasterName;
        public String listnerName;
        public int fK_RoomID;
        public String ownerImage;
        /**
         * Wealth and charm for owner and listener are Strings, so ranking by them needs parsing;
         * compared as text, "100" sorts before "20".
         */
        public String ownerWealth;
        public String ownerCharm;
        public String listnerImage;
        public String listnerWealth;
        public String listnerCharm;
        /**
         * cCode and flag are Strings here, whereas ExitBroadcast and JoinSeatModel type them as
         * Object.
         */
        public String cCode;
        /**
         * These five state fields are Strings, not booleans, so a check must compare the text with
         * equals, and an unset field returns null rather than false.
         */
        public String isMicMute;
        public String isSeatLock;
        public String isBlocked;
        public String isKicked;
        /**
         * Every int id in the bean, fK_PrdID included, reads 0 when never set.
         */
        public int fK_BroadCasterID;
        public String isAdmin;
        public String flag;
        public int broadCastID;
        public int fK_ListnerID;
        public int fK_PrdID;
        /**
         * Plain ints with no range check; any value, negative included, is stored as given.
         */
        public int seatNumber;
        public int userSeatedCount;
        /**
         * A String here but Object in JoinSeatModel.
         */
        public String productURL;

        public int getBHistoryID() {
            return bHistoryID;
        }

        public int getBroadCastID() {
            return broadCastID;
        }

        public String getBroadCasterName() {
            return broadCasterName;
        }

        public String getCCode() {
            return cCode;
        }

        public int getFK_BroadCasterID() {
            return fK_BroadCasterID;
        }

        public int getFK_ListnerID() {
            return fK_ListnerID;
        }

        public int getFK_PrdID() {
            return fK_PrdID;
        }

        public int getFK_RoomID() {
            return fK_RoomID;
        }

        public String getFlag() {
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

        public String getListnerCharm() {
            return listnerCharm;
        }

        public String getListnerImage() {
            return listnerImage;
        }

        public String getListnerName() {
            return listnerName;
        }

        public String getListnerWealth() {
            return listnerWealth;
        }

        public String getOwnerCharm() {
            return ownerCharm;
        }

        public String getOwnerImage() {
            return ownerImage;
        }

        public String getOwnerWealth() {
            return ownerWealth;
        }

        public String getProductURL() {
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

        public void setBroadCasterName(String broadCasterName) {
            this.broadCasterName = broadCasterName;
        }

        public void setCCode(String cCode) {
            this.cCode = cCode;
        }

        public void setFK_BroadCasterID(int fK_BroadCasterID) {
            this.fK_BroadCasterID = fK_BroadCasterID;
        }

        public void setFK_ListnerID(int fK_ListnerID) {
            this.fK_ListnerID = fK_ListnerID;
        }

        public void setFK_PrdID(int fK_PrdID) {
            this.fK_PrdID = fK_PrdID;
        }

        public void setFK_RoomID(int fK_RoomID) {
            this.fK_RoomID = fK_RoomID;
        }

        public void setFlag(String flag) {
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

        public void setListnerCharm(String listnerCharm) {
            this.listnerCharm = listnerCharm;
        }

        public void setListnerImage(String listnerImage) {
            this.listnerImage = listnerImage;
        }

        public void setListnerName(String listnerName) {
            this.listnerName = listnerName;
        }

        public void setListnerWealth(String listnerWealth) {
            this.listnerWealth = listnerWealth;
        }

        public void setOwnerCharm(String ownerCharm) {
            this.ownerCharm = ownerCharm;
        }

        public void setOwnerImage(String ownerImage) {
            this.ownerImage = ownerImage;
        }

        public void setOwnerWealth(String ownerWealth) {
            this.ownerWealth = ownerWealth;
        }

        public void setProductURL(String productURL) {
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
