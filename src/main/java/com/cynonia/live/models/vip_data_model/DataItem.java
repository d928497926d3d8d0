/*
 * Holds one object's banner, effect, coin, validity, colour and vipid values plus a nested list of
 * ItemsItem, all read by Gson and exposed through getters.
 */
package com.cynonia.live.models.vip_data_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem {

	@SerializedName("bannerImage")
	public String bannerImage;

	@SerializedName("entranceEffect")
	public String entranceEffect;

	/**
	 * The coin amounts and validity are strings, so arithmetic or comparison needs parsing first;
	 * a missing key gives null.
	 */
	@SerializedName("entryCoin")
	public String entryCoin;

	/**
	 * Null when the key is absent; getItems returns this same list rather than a copy.
	 */
	@SerializedName("items")
	public List<ItemsItem> items;

	@SerializedName("renewCoin")
	public String renewCoin;

	@SerializedName("title")
	public String title;

	@SerializedName("validity")
	public String validity;

	@SerializedName("vipColor")
	public String vipColor;

	@SerializedName("vipid")
	public String vipid;

	public String getBannerImage(){
		return bannerImage;
	}

	public String getEntranceEffect(){
		return entranceEffect;
	}

	public String getEntryCoin(){
		return entryCoin;
	}

	public List<ItemsItem> getItems(){
		return items;
	}

	public String getRenewCoin(){
		return renewCoin;
	}

	public String getTitle(){
		return title;
	}

	public String getValidity(){
		return validity;
	}

	public String getVipColor(){
		return vipColor;
	}

	public String getVipid(){
		return vipid;
	}
}
