/*
 * Carries a result flag, a message and a list of DataBean rows. Each row is a flat record that
 * mixes room details (name, picture, type, announcement, owner, password), the user's profile
 * (name, image, gender, birth date, charm, wealth, follow state) and a seat with its mic and lock
 * state. Every accessor reads or writes one public field with no checks or conversion. The list is
 * null until setData is called and may be empty, so readers should check for both before they
 * iterate.
 */
package com.cynonia.live.models;

import java.util.List;

public class RoomInfo {

    public String message;
    public boolean result;
    /**
     * getData returns this same list object, not a copy, so changes made through it show in this
     * RoomInfo.
     */
    public List<DataBean> data;


    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be built without a RoomInfo instance.
     */
    public static class DataBean {

        /**
         * The int ids (bCastID, fK_ListnerID, fK_PrdID, fK_UserID, roomID) read 0 when never set,
         * and that cannot be told apart from a real 0.
         */
        public int bCastID;
        /**
         * Dates such as dob and rCreationDate are kept as raw strings, so any parsing or
         * formatting happens wherever they are read.
         */
        public String dob;
        public int fK_ListnerID;
        public int fK_PrdID;
        public int fK_UserID;
        /**
         * The only Object field in the row: the stored value keeps its runtime type, and a reader
         * must check or cast it before use.
         */
        public Object flag;
        public String gender;
        /**
         * States such as isFollowed, isFollowing, isMicMute and isSeatLock are held as String
         * rather than boolean, so any test on them is a string comparison, and the reader must
         * handle null.
         */
        public String isFollowed;
        public String isFollowing;
        public String isMicMute;
        public String isSeatLock;
        public String listnerUniqueID;
        public String ownerThemeURL;
        public String ownerUniqueID;
        /**
         * prdURL, ownerThemeURL and soundURL are plain strings; nothing here checks that they are
         * well formed.
         */
        public String prdURL;
        public String rAnnouncement;
        public String rCountry;
        public String rCreationDate;
        public String rOwnerImage;
        public String rOwnerName;
        public String rPwd;
        public String rType;
        public String rcCode;
        public int roomID;
        public String roomName;
        public String roomPic;
        /**
         * seatId is a String while the other ids in the row are ints, so it is compared as text.
         */
        public String seatId;
        public String soundURL;
        /**
         * uCharm and uWealth are Strings, so any arithmetic on them needs parsing first, and a
         * null or non-numeric value fails at that step.
         */
        public String uCharm;
        public String uImage;
        public String uWealth;
        public String uname;


        /**
         * Accessor names capitalise the first letter after the prefix, so getBCastID reads
         * bCastID; the setters follow the same pattern.
         */
        public int getBCastID() {
            return bCastID;
        }

        public String getDob() {
            return dob;
        }

        public int getFK_ListnerID() {
            return fK_ListnerID;
        }

        public int getFK_PrdID() {
            return fK_PrdID;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public Object getFlag() {
            return flag;
        }

        public String getGender() {
            return gender;
        }

        public String getIsFollowed() {
            return isFollowed;
        }

        public String getIsFollowing() {
            return isFollowing;
        }

        public String getIsMicMute() {
            return isMicMute;
        }

        public String getIsSeatLock() {
            return isSeatLock;
        }

        public String getListnerUniqueID() {
            return listnerUniqueID;
        }

        public String getOwnerThemeURL() {
            return ownerThemeURL;
        }

        public String getOwnerUniqueID() {
            return ownerUniqueID;
        }

        public String getPrdURL() {
            return prdURL;
        }

        public String getRAnnouncement() {
            return rAnnouncement;
        }

        public String getRCountry() {
            return rCountry;
        }

        public String getRCreationDate() {
            return rCreationDate;
        }

        public String getROwnerImage() {
            return rOwnerImage;
        }

        public String getROwnerName() {
            return rOwnerName;
        }

        public String getRPwd() {
            return rPwd;
        }

        public String getRType() {
            return rType;
        }

        public String getRcCode() {
            return rcCode;
        }

        public int getRoomID() {
            return roomID;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomPic() {
            return roomPic;
        }

        public String getSeatId() {
            return seatId;
        }

        public String getSoundURL() {
            return soundURL;
        }

        public String getUCharm() {
            return uCharm;
        }

        public String getUImage() {
            return uImage;
        }

        public String getUWealth() {
            return uWealth;
        }

        public String getUname() {
            return uname;
        }

        public void setBCastID(int bCastID) {
            this.bCastID = bCastID;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setFK_ListnerID(int fK_ListnerID) {
            this.fK_ListnerID = fK_ListnerID;
        }

        public void setFK_PrdID(int fK_PrdID) {
            this.fK_PrdID = fK_PrdID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIsFollowed(String isFollowed) {
            this.isFollowed = isFollowed;
        }

        public void setIsFollowing(String isFollowing) {
            this.isFollowing = isFollowing;
        }

        public void setIsMicMute(String isMicMute) {
            this.isMicMute = isMicMute;
        }

        public void setIsSeatLock(String isSeatLock) {
            this.isSeatLock = isSeatLock;
        }

        public void setListnerUniqueID(String listnerUniqueID) {
            this.listnerUniqueID = listnerUniqueID;
        }

        public void setOwnerThemeURL(String ownerThemeURL) {
            this.ownerThemeURL = ownerThemeURL;
        }

        public void setOwnerUniqueID(String ownerUniqueID) {
            this.ownerUniqueID = ownerUniqueID;
        }

        public void setPrdURL(String prdURL) {
            this.prdURL = prdURL;
        }

        public void setRAnnouncement(String rAnnouncement) {
            this.rAnnouncement = rAnnouncement;
        }

        public void setRCountry(String rCountry) {
            this.rCountry = rCountry;
        }

        public void setRCreationDate(String rCreationDate) {
            this.rCreationDate = rCreationDate;
        }

        public void setROwnerImage(String rOwnerImage) {
            this.rOwnerImage = rOwnerImage;
        }

        public void setROwnerName(String rOwnerName) {
            this.rOwnerName = rOwnerName;
        }

        public void setRPwd(String rPwd) {
            this.rPwd = rPwd;
        }

        public void setRType(String rType) {
            this.rType = rType;
        }

        public void setRcCode(String rcCode) {
            this.rcCode = rcCode;
        }

        public void setRoomID(int roomID) {
            this.roomID = roomID;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }

        public void setSeatId(String seatId) {
            this.seatId = seatId;
        }

        public void setSoundURL(String soundURL) {
            this.soundURL = soundURL;
        }

        public void setUCharm(String uCharm) {
            this.uCharm = uCharm;
        }

        public void setUImage(String uImage) {
            this.uImage = uImage;
        }

        public void setUWealth(String uWealth) {
            this.uWealth = uWealth;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
