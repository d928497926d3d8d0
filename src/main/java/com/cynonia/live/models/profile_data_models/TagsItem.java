/*
 * One element of the tags array in the profile Data, with tagID parsed as int and tagType and
 * tagURL kept as text.
 */
package com.cynonia.live.models.profile_data_models;

import com.google.gson.annotations.SerializedName;

public class TagsItem {

	@SerializedName("tagID")
	public int tagID;

	@SerializedName("tagType")
	public String tagType;

	@SerializedName("tagURL")
	public String tagURL;

	public int getTagID(){
		return tagID;
	}

	public String getTagType(){
		return tagType;
	}

	public String getTagURL(){
		return tagURL;
	}
}
