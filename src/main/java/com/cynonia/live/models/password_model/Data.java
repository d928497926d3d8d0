/*
 * Read-only holder for the rPwd text and status flag that Gson fills from the data object of
 * PasswordCheckResponse.
 */
package com.cynonia.live.models.password_model;

import com.google.gson.annotations.SerializedName;

public class Data {

	@SerializedName("rPwd")
	public String rPwd;

	@SerializedName("status")
	public boolean status;

	public String getRPwd(){
		return rPwd;
	}

	public boolean isStatus(){
		return status;
	}
}
