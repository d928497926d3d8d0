/*
 * Carries a result flag, a message and a list of DataBean entries, each summarising one gift
 * product with its count, id, description and two URLs.
 */
package com.cynonia.live.models;

import java.util.List;

public class ReceivedGiftModel {
    /**
     * Null until set, and getData hands back this same list.
     */
    public List<DataBean> data;
    public String message;
    public boolean result;

    public List<DataBean> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isResult() {
        return this.result;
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
         * gift_Count is an int, so an unset count reads 0; the underscore carries into
         * getGift_Count and setGift_Count.
         */
        public int gift_Count;
        public String prdDesc;
        public int prdID;
        public String prdURL;
        /**
         * prdURL2 is a second URL kept alongside prdURL; neither is checked against or derived
         * from the other.
         */
        public String prdURL2;

        public int getGift_Count() {
            return this.gift_Count;
        }

        public String getPrdDesc() {
            return this.prdDesc;
        }

        public int getPrdID() {
            return this.prdID;
        }

        public String getPrdURL() {
            return this.prdURL;
        }

        public String getPrdURL2() {
            return this.prdURL2;
        }

        public void setGift_Count(int gift_Count) {
            this.gift_Count = gift_Count;
        }

        public void setPrdDesc(String prdDesc) {
            this.prdDesc = prdDesc;
        }

        public void setPrdID(int prdID) {
            this.prdID = prdID;
        }

        public void setPrdURL(String prdURL) {
            this.prdURL = prdURL;
        }

        /**
         * Stores the second URL as given; null is accepted.
         */
        public void setPrdURL2(String prdURL2) {
            this.prdURL2 = prdURL2;
        }
    }
}
