/*
 * Gson target for a profile reply: result and message sit at the top level, and the profile fields
 * are nested under data.
 */
package com.cynonia.live.models.profile_data_models;

import com.google.gson.annotations.SerializedName;

public class ProfileDataResponse {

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
