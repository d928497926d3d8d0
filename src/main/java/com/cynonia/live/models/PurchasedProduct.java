/*
 * Carries a result flag, a message and a list of DataBean records, one per purchase transaction.
 * The list is held by reference: getData returns the very list that setData stored, so changes
 * made through it show up in this object, and it stays null until set.
 */
package com.cynonia.live.models;

import java.util.List;

public class PurchasedProduct {
    /**
     * May be null rather than empty when no list was set; iterate only after a null check.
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

    /**
     * Each record mixes numeric ids and codes, held as int, with amounts, dates and validity kept
     * as strings.
     */
    public static class DataBean {
        /**
         * amtCurrency is an int while purchasedAmt is a String, so comparing or summing the two
         * needs a conversion first.
         */
        public int amtCurrency;
        public int categoryID;
        /**
         * currencyType and trnsType are bare int codes; their meanings are not defined in this
         * class.
         */
        public int currencyType;
        public int fK_UserID;
        public String isProductInStore;
        public String prdDescription;
        /**
         * prdIsValid and prdValidity are text and are not checked against userBoughtDate here; any
         * expiry test has to parse them.
         */
        public String prdIsValid;
        public String prdValidity;
        public String productURL;
        public String purchasedAmt;
        public int refID;
        public int trnsID;
        public int trnsType;
        /**
         * Typed Object, so its runtime type must be checked before a cast.
         */
        public Object uDescription;
        public int uPurchasedID;
        /**
         * Kept as an unparsed string; no date format is assumed or enforced.
         */
        public String userBoughtDate;

        public int getAmtCurrency() {
            return this.amtCurrency;
        }

        public int getCategoryID() {
            return this.categoryID;
        }

        public int getCurrencyType() {
            return this.currencyType;
        }

        public int getFK_UserID() {
            return this.fK_UserID;
        }

        public String getIsProductInStore() {
            return this.isProductInStore;
        }

        public String getPrdDescription() {
            return this.prdDescription;
        }

        /**
         * Returns the validity flag as text, so checks must compare strings rather than test a
         * boolean.
         */
        public String getPrdIsValid() {
            return this.prdIsValid;
        }

        public String getPrdValidity() {
            return this.prdValidity;
        }

        public String getProductURL() {
            return this.productURL;
        }

        public String getPurchasedAmt() {
            return this.purchasedAmt;
        }

        public int getRefID() {
            return this.refID;
        }

        public int getTrnsID() {
            return this.trnsID;
        }

        public int getTrnsType() {
            return this.trnsType;
        }

        public Object getUDescription() {
            return this.uDescription;
        }

        public int getUPurchasedID() {
            return this.uPurchasedID;
        }

        /**
         * Returns the raw date text; sorting by it matches time order only if the format sorts
         * lexically.
         */
        public String getUserBoughtDate() {
            return this.userBoughtDate;
        }

        public void setAmtCurrency(int amtCurrency) {
            this.amtCurrency = amtCurrency;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setIsProductInStore(String isProductInStore) {
            this.isProductInStore = isProductInStore;
        }

        public void setPrdDescription(String prdDescription) {
            this.prdDescription = prdDescription;
        }

        public void setPrdIsValid(String prdIsValid) {
            this.prdIsValid = prdIsValid;
        }

        public void setPrdValidity(String prdValidity) {
            this.prdValidity = prdValidity;
        }

        public void setProductURL(String productURL) {
            this.productURL = productURL;
        }

        public void setPurchasedAmt(String purchasedAmt) {
            this.purchasedAmt = purchasedAmt;
        }

        public void setRefID(int refID) {
            this.refID = refID;
        }

        public void setTrnsID(int trnsID) {
            this.trnsID = trnsID;
        }

        public void setTrnsType(int trnsType) {
            this.trnsType = trnsType;
        }

        public void setUDescription(Object uDescription) {
            this.uDescription = uDescription;
        }

        public void setUPurchasedID(int uPurchasedID) {
            this.uPurchasedID = uPurchasedID;
        }

        /**
         * Stores the value without validation, like every other setter here, so null is accepted.
         */
        public void setUserBoughtDate(String userBoughtDate) {
            this.userBoughtDate = userBoughtDate;
        }
    }
}
