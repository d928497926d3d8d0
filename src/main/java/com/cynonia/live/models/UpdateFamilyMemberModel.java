/*
 * Carries the reply to a family member update: a success flag, a message and a record of two int
 * ids plus three untyped values. The accessors only read or write the public fields and add no
 * checks.
 */
package com.cynonia.live.models;

public class UpdateFamilyMemberModel {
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
     * The three Object fields accept any value and their getters hand back that same reference, so
     * callers must check its type before casting. This class keeps Object's toString, so printing
     * it shows only the class name and hash.
     */
    public static class DataBean {
        public int id;
        public int fk_UserID;
        public Object familygroupurl;
        public Object agencytype;
        public Object agencytag;

        public Object getAgencytag() {
            return agencytag;
        }

        public Object getAgencytype() {
            return agencytype;
        }

        public Object getFamilygroupurl() {
            return familygroupurl;
        }

        public int getFk_UserID() {
            return fk_UserID;
        }

        public int getId() {
            return id;
        }

        public void setAgencytag(Object agencytag) {
            this.agencytag = agencytag;
        }

        public void setAgencytype(Object agencytype) {
            this.agencytype = agencytype;
        }

        public void setFamilygroupurl(Object familygroupurl) {
            this.familygroupurl = familygroupurl;
        }

        public void setFk_UserID(int fk_UserID) {
            this.fk_UserID = fk_UserID;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
