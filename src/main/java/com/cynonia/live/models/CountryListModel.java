package com.cynonia.live.models;

import java.util.List;

/**
 * Reply of Login/getcountrylist: the countries the server knows.
 */
public class CountryListModel {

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
