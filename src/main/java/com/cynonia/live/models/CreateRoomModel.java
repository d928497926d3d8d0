/*
 * Carries a result flag, a message and a nested DataBean describing one room. The room has int
 * room and owner ids, and text for name, type, country, code, owner name, announcement, creation
 * date, picture, password and flag. Accessors only read or write the public fields.
 */
package com.cynonia.live.models;

public class CreateRoomModel {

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

    public static class DataBean {

        public String rCountry;
        public String roomName;
        /**
         * Room type is a String, so no set of allowed types is enforced here, and the setter
         * accepts any text, null included.
         */
        public String rType;
        /**
         * Flag is a String here, while the broadcast models type flag as Object.
         */
        public String flag;
        /**
         * roomID and fK_UserID are ints that read 0 when never assigned, so a 0 cannot be told
         * apart from a real id.
         */
        public int roomID;
        public String rcCode;
        /**
         * rOwnerName is separate from fK_UserID, and nothing here keeps the name in step with the
         * owner id.
         */
        public String rOwnerName;
        public String rAnnouncement;
        public int fK_UserID;
        /**
         * The creation date is stored as text, so ordering rooms by it compares strings. That
         * matches time order only when every value shares one fixed-width format.
         */
        public String rCreationDate;
        public String roomPic;
        public String rPwd;

        public String getRCountry() {
            return rCountry;
        }

        public void setRCountry(String rCountry) {
            this.rCountry = rCountry;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRType() {
            return rType;
        }

        public void setRType(String rType) {
            this.rType = rType;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getRoomID() {
            return roomID;
        }

        public void setRoomID(int roomID) {
            this.roomID = roomID;
        }

        public String getRcCode() {
            return rcCode;
        }

        public void setRcCode(String rcCode) {
            this.rcCode = rcCode;
        }

        public String getROwnerName() {
            return rOwnerName;
        }

        public void setROwnerName(String rOwnerName) {
            this.rOwnerName = rOwnerName;
        }

        public String getRAnnouncement() {
            return rAnnouncement;
        }

        public void setRAnnouncement(String rAnnouncement) {
            this.rAnnouncement = rAnnouncement;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public String getRCreationDate() {
            return rCreationDate;
        }

        public void setRCreationDate(String rCreationDate) {
            this.rCreationDate = rCreationDate;
        }

        public String getRoomPic() {
            return roomPic;
        }

        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }

        public String getRPwd() {
            return rPwd;
        }

        public void setRPwd(String rPwd) {
            this.rPwd = rPwd;
        }
    }
}
