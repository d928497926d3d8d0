/*
 * Wraps the agency lookup reply: a result flag and one DataBean that holds the agency's numeric id
 * and its name.
 */
package com.cynonia.live.models;

/**
 * Reply of Profile/searchagency: the agency found by its id.
 */
public class SearchAgency {

    public DataBean data;
    public boolean result;

    public DataBean getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public static class DataBean {

        /**
         * A primitive int, so it reads 0 when the reply never sets it.
         */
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
