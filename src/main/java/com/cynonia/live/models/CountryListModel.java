/*
 * Holds the reply's data list; each DataBean carries one country's name and code as strings, read
 * through plain getters with no checks.
 */
package com.cynonia.live.models;

import java.util.List;

/**
 * Reply of Login/getcountrylist: the countries the server knows.
 */
public class CountryListModel {

    /**
     * Has no initializer, so it stays null until the reply fills it.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String cName;
        public String cCode;

        public String getCName() {
            return cName;
        }

        public String getCCode() {
            return cCode;
        }
    }
}
