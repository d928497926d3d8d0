/*
 * Holds a list of family-group member records inside a success/message envelope. Each DataBean
 * pairs a member's user id, name, image and gender with the group's name, URL, owner user id and a
 * status string. Fields are public and accessors are plain reads and writes with no checks, so the
 * list and its beans can be changed from anywhere that holds them.
 */
package com.cynonia.live.models;

import java.util.List;

public class FamilyMemberModel {

    /**
     * May be null or empty; getData() returns this same list instance, so edits made through the
     * returned list change this model.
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
         * id is a String while the user ids below are ints, so comparing id with fK_UserID needs a
         * conversion, e.g. Integer.parseInt("12") == 12.
         */
        public String id;
        public int fK_UserID;
        public String familyGroupURL;
        /**
         * Both user ids are ints that default to 0 when unset, so two beans with neither id set
         * compare equal on them.
         */
        public int familyOwnerFK_UserID;
        public Object flag;
        public String familyGroupName;
        /**
         * status and gender are free Strings; nothing in this class limits them to known values or
         * rejects null.
         */
        public String status;
        public int aid;
        public String gender;

        /**
         * Read through getUName and getUImg, which upper-case the letter after the leading "u".
         */
        public String uName;
        public String uImg;

        public int getAid() {
            return aid;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public String getFamilyGroupName() {
            return familyGroupName;
        }

        public String getFamilyGroupURL() {
            return familyGroupURL;
        }

        public int getFamilyOwnerFK_UserID() {
            return familyOwnerFK_UserID;
        }

        public Object getFlag() {
            return flag;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getUImg() {
            return uImg;
        }

        public String getUName() {
            return uName;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setFamilyGroupName(String familyGroupName) {
            this.familyGroupName = familyGroupName;
        }

        public void setFamilyGroupURL(String familyGroupURL) {
            this.familyGroupURL = familyGroupURL;
        }

        public void setFamilyOwnerFK_UserID(int familyOwnerFK_UserID) {
            this.familyOwnerFK_UserID = familyOwnerFK_UserID;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUImg(String uImg) {
            this.uImg = uImg;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }
    }
}
