/*
 * One element of the items list in DataItem; Gson fills giftImage, itemID and title from each
 * array entry, all kept as strings.
 */
package com.cynonia.live.models.vip_data_model;

import com.google.gson.annotations.SerializedName;

public class ItemsItem {

	@SerializedName("giftImage")
	public String giftImage;

	@SerializedName("itemID")
	public String itemID;

	@SerializedName("title")
	public String title;

	public String getGiftImage(){
		return giftImage;
	}

	public String getItemID(){
		return itemID;
	}

	public String getTitle(){
		return title;
	}
}
