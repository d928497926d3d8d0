/*
 * Gson fills this reply from the JSON keys result, message and data; as a Serializable object it
 * can be written by Java serialization together with its Data.
 */
package com.cynonia.live.models.UserLiveRoom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseUserActiveRoom implements Serializable {

	@SerializedName("data")
	public Data data;

	/**
	 * Declared as Object, so Gson keeps whatever arrives: text as String, numbers as Double and
	 * objects as maps.
	 */
	@SerializedName("message")
	public Object message;

	@SerializedName("result")
	public boolean result;

	public Data getData(){
		return data;
	}

	public Object getMessage(){
		return message;
	}

	public boolean isResult(){
		return result;
	}

	public void setData(Data data){
		this.data=data;
	}
	public void setMessage(Object message){
		this.message=message;
	}
	public void setResult(boolean result){
		this.result=result;
	}

}
