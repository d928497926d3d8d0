package com.cynonia.live.models;

/**
 * Reply of Profile/searchagency: the agency found by its id.
 */
public class SearchAgency {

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

    public static class DataBean {

        public int id;
        public String aName;

        public int getId() {
            return id;
        }

        public String getAName() {
            return aName;
        }
    }
}
