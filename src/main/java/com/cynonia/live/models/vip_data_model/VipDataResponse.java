/*
 * Holds the reply's result flag and its list of DataItem tiers.
 */
package com.cynonia.live.models.vip_data_model;

import java.util.List;

/**
 * Reply of VIP/getviplist: the VIP tiers.
 */
public class VipDataResponse {

    /**
     * Null until the reply fills it.
     */
    public List<DataItem> data;
    public boolean result;

    public List<DataItem> getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }
}
