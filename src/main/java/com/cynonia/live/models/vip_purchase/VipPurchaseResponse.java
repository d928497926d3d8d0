/*
 * Gson maps result, message and data here; data binds to vip_purchase.Data, one of several classes
 * named Data, so imports must name the right package.
 */
package com.cynonia.live.models.vip_purchase;

import com.google.gson.annotations.SerializedName;

public class VipPurchaseResponse {

	@SerializedName("data")
	public Data data;

	@SerializedName("message")
	public String message;

	@SerializedName("result")
	public boolean result;

	public Data getData(){
		return data;
	}

	public String getMessage(){
		return message;
	}

	public boolean isResult(){
		return result;
	}
}
