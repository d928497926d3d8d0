/*
 * Holds userID and vipid as strings and vPurchaseID as an int, read by Gson from the data object
 * of VipPurchaseResponse.
 */
package com.cynonia.live.models.vip_purchase;

import com.google.gson.annotations.SerializedName;

public class Data {

	@SerializedName("userID")
	public String userID;

	@SerializedName("vPurchaseID")
	public int vPurchaseID;

	@SerializedName("vipid")
	public String vipid;

	public String getUserID(){
		return userID;
	}

	public int getVPurchaseID(){
		return vPurchaseID;
	}

	public String getVipid(){
		return vipid;
	}
}
