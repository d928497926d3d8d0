/*
 * Holds the result flag and the list of connected users; each DataBean gives one row's numeric id,
 * its user id as a string, a name and an image.
 */
package com.cynonia.live.models;

import java.util.List;

/**
 * Reply of Profile/getconnecteduserlist: followers, following or friends.
 */
public class UserModel {

    public List<DataBean> data;
    public boolean result;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public static class DataBean {

        /**
         * An int that defaults to 0, while fK_UserID is a string; the two are separate values.
         */
        public int id;
        public String fK_UserID;
        public String uName;
        public String uImage;

        public int getId() {
            return id;
        }

        public String getFK_UserID() {
            return fK_UserID;
        }

        public String getUName() {
            return uName;
        }

        public String getUImage() {
            return uImage;
        }
    }
}
