/*
 * Holds a result flag, a message and a list of DataBean product entries. Each entry has ids, a
 * category, a price, a description, a validity period, image and sound links, and several
 * Object-typed file and Base64 fields. The accessors only read or write the public fields. Only
 * selected has an initial value: it starts as an empty string rather than null.
 */
package com.cynonia.live.models;

import java.util.List;

public class StoreProducts {

    public String message;
    public boolean result;
    public List<DataBean> data;


    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without a StoreProducts instance.
     */
    public static class DataBean {

        /**
         * The int fields (categoryID, fK_UserID, prdCurrencyType, prdID, prdValidDays) read 0 when
         * never set, so 0 also stands for missing.
         */
        public int categoryID;
        public String entryDate;
        public int fK_UserID;
        /**
         * Object-typed fields such as fileName, fileType and the Base64 and sound-type fields keep
         * whatever value was stored, and must be checked before they are cast.
         */
        public Object fileName;
        public Object fileType;
        /**
         * prd2URL, prdURL and prdSoundURL are plain strings with no format checks.
         */
        public String prd2URL;
        public int prdCurrencyType;
        public String prdDesc;
        public int prdID;
        public Object prdImg2Base64;
        public Object prdImg2FILENAME;
        public Object prdImg2FILETYPE;
        public Object prdImgBase64;
        /**
         * The price is a String, so any sum or comparison needs parsing first: text such as
         * "12.50" parses, but null or non-numeric text fails at that step.
         */
        public String prdPrice;
        public Object prdSoundBase64;
        public Object prdSoundType;
        public String prdSoundURL;
        public String prdURL;
        /**
         * Held as a plain int count; nothing here rejects zero or negative values.
         */
        public int prdValidDays;
        /**
         * Starts as "", so getSelected on a new entry returns an empty string instead of null;
         * setSelected can still store null, after which that no longer holds.
         */
        public String selected="";


        public int getCategoryID() {
            return categoryID;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public Object getFileName() {
            return fileName;
        }

        public Object getFileType() {
            return fileType;
        }

        public String getPrd2URL() {
            return prd2URL;
        }

        public int getPrdCurrencyType() {
            return prdCurrencyType;
        }

        public String getPrdDesc() {
            return prdDesc;
        }

        public int getPrdID() {
            return prdID;
        }

        public Object getPrdImg2Base64() {
            return prdImg2Base64;
        }

        public Object getPrdImg2FILENAME() {
            return prdImg2FILENAME;
        }

        public Object getPrdImg2FILETYPE() {
            return prdImg2FILETYPE;
        }

        public Object getPrdImgBase64() {
            return prdImgBase64;
        }

        public String getPrdPrice() {
            return prdPrice;
        }

        public Object getPrdSoundBase64() {
            return prdSoundBase64;
        }

        public Object getPrdSoundType() {
            return prdSoundType;
        }

        public String getPrdSoundURL() {
            return prdSoundURL;
        }

        public String getPrdURL() {
            return prdURL;
        }

        public int getPrdValidDays() {
            return prdValidDays;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setFileName(Object fileName) {
            this.fileName = fileName;
        }

        public void setFileType(Object fileType) {
            this.fileType = fileType;
        }

        public void setPrd2URL(String prd2URL) {
            this.prd2URL = prd2URL;
        }

        public void setPrdCurrencyType(int prdCurrencyType) {
            this.prdCurrencyType = prdCurrencyType;
        }

        public void setPrdDesc(String prdDesc) {
            this.prdDesc = prdDesc;
        }

        public void setPrdID(int prdID) {
            this.prdID = prdID;
        }

        public void setPrdImg2Base64(Object prdImg2Base64) {
            this.prdImg2Base64 = prdImg2Base64;
        }

        public void setPrdImg2FILENAME(Object prdImg2FILENAME) {
            this.prdImg2FILENAME = prdImg2FILENAME;
        }

        public void setPrdImg2FILETYPE(Object prdImg2FILETYPE) {
            this.prdImg2FILETYPE = prdImg2FILETYPE;
        }

        public void setPrdImgBase64(Object prdImgBase64) {
            this.prdImgBase64 = prdImgBase64;
        }

        public void setPrdPrice(String prdPrice) {
            this.prdPrice = prdPrice;
        }

        public void setPrdSoundBase64(Object prdSoundBase64) {
            this.prdSoundBase64 = prdSoundBase64;
        }

        public void setPrdSoundType(Object prdSoundType) {
            this.prdSoundType = prdSoundType;
        }

        public void setPrdSoundURL(String prdSoundURL) {
            this.prdSoundURL = prdSoundURL;
        }

        public void setPrdURL(String prdURL) {
            this.prdURL = prdURL;
        }

        public void setPrdValidDays(int prdValidDays) {
            this.prdValidDays = prdValidDays;
        }


        /**
         * Returns the current value unchanged; nothing here limits which strings it may hold.
         */
        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
