/*
 * Gson maps the result, message and data keys here; data becomes this package's Data, and any
 * missing key leaves null or false.
 */
package com.cynonia.live.models.password_model;

import com.google.gson.annotations.SerializedName;

public class PasswordCheckResponse {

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
