/*
 * Carries three values Gson reads from the JSON keys bCastID, fK_UserID and roomID, exposed both
 * as public fields and through getters and setters.
 */
package com.cynonia.live.models.UserLiveRoom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Must stay Serializable, because ResponseUserActiveRoom is Serializable and holds one of these in
 * its data field.
 */
public class Data implements Serializable{

	@SerializedName("bCastID")
	public String bCastID;

	@SerializedName("fK_UserID")
	public int fKUserID;

	@SerializedName("roomID")
	public String roomID;

	public String getBCastID(){
		return bCastID;
	}

	public int getFKUserID(){
		return fKUserID;
	}

	public String getRoomID(){
		return roomID;
	}

	public void setBCastID(String bCastID){
		this.bCastID=bCastID;
	}
	public void setFKUserID(int fKUserID){
		this.fKUserID=fKUserID;
	}
	public void setRoomID(String roomID){
		this.roomID=roomID;
	}

}
