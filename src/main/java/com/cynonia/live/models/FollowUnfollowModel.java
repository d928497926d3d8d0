/*
 * Carries one follow/unfollow result: a success flag and message around a DataBean holding two
 * user ids and an int type, all exposed as public fields with plain accessors.
 */
package com.cynonia.live.models;

public class FollowUnfollowModel {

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
         * No constants for type are defined in this class, and it reads 0 when never set.
         */
        public int type;
        /**
         * Both user ids are ints defaulting to 0, so an unset id looks like user 0.
         */
        public int fromUID;
        public int toUserID;

        public int getFromUID() {
            return fromUID;
        }

        public int getToUserID() {
            return toUserID;
        }

        public int getType() {
            return type;
        }

        public void setFromUID(int fromUID) {
            this.fromUID = fromUID;
        }

        public void setToUserID(int toUserID) {
            this.toUserID = toUserID;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
