/*
 * Flat holder for one profile object as Gson reads it, with a public field and a matching getter
 * for each JSON key. Counts, levels and the two user IDs are parsed as int; every other value
 * except tags stays as text, so values such as age, dob or the is-prefixed ones need parsing
 * before any numeric or true/false test. The tags array becomes TagsItem objects. There are no
 * setters, so code that builds or edits a profile writes the public fields directly.
 */
package com.cynonia.live.models.profile_data_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	@SerializedName("activeLevel")
	public int activeLevel;

	@SerializedName("age")
	public String age;

	@SerializedName("agencyCountry")
	public String agencyCountry;

	@SerializedName("agencyID")
	public String agencyID;

	@SerializedName("agencyName")
	public String agencyName;

	@SerializedName("agencyStatus")
	public String agencyStatus;

	@SerializedName("agencyTag")
	public String agencyTag;

	@SerializedName("agencyType")
	public String agencyType;

	@SerializedName("audioKey")
	public String audioKey;

	@SerializedName("country")
	public String country;

	@SerializedName("crownHead")
	public String crownHead;

	/**
	 * Gson accepts a JSON string, number or boolean here; a nested object under this key makes the
	 * whole parse fail, so the value must arrive as text.
	 */
	@SerializedName("crownJson")
	public String crownJson;

	@SerializedName("dob")
	public String dob;

	@SerializedName("entryURL")
	public String entryURL;

	/**
	 * The only field whose Java name differs from its key: the underscore in fK_UserID is dropped,
	 * so renaming either side breaks the mapping.
	 */
	@SerializedName("fK_UserID")
	public int fKUserID;

	@SerializedName("familyURL")
	public String familyURL;

	@SerializedName("gender")
	public String gender;

	@SerializedName("headerURL")
	public String headerURL;

	@SerializedName("id")
	public String id;

	/**
	 * Kept as String, so a JSON boolean arrives as the text true or false, and a check must
	 * compare that text rather than read a boolean.
	 */
	@SerializedName("isFamilyGroupCreated")
	public String isFamilyGroupCreated;

	@SerializedName("isFollowedByRefID")
	public String isFollowedByRefID;

	@SerializedName("isRefIDFollowing")
	public String isRefIDFollowing;

	@SerializedName("language")
	public String language;

	@SerializedName("refID")
	public int refID;

	/**
	 * Null when the key is missing or null, and empty when the array is empty; callers must handle
	 * both before iterating.
	 */
	@SerializedName("tags")
	public List<TagsItem> tags;

	@SerializedName("textFrame")
	public String textFrame;

	@SerializedName("uBio")
	public String uBio;

	@SerializedName("uCharmingLevel")
	public int uCharmingLevel;

	@SerializedName("uContributionLevel")
	public int uContributionLevel;

	/**
	 * As an int, the value must be a whole number of at most 2147483647: 3000000000 or 1.5 makes
	 * Gson reject the whole profile.
	 */
	@SerializedName("uDiamondCount")
	public int uDiamondCount;

	@SerializedName("uFollowersCount")
	public int uFollowersCount;

	@SerializedName("uFollowingCount")
	public int uFollowingCount;

	@SerializedName("uFriendsCount")
	public int uFriendsCount;

	@SerializedName("uImage")
	public String uImage;

	@SerializedName("uName")
	public String uName;

	@SerializedName("uPinkCount")
	public int uPinkCount;

	@SerializedName("uStarCount")
	public int uStarCount;

	@SerializedName("vipColor")
	public String vipColor;

	@SerializedName("vipid")
	public String vipid;

	public int getActiveLevel(){
		return activeLevel;
	}

	public String getAge(){
		return age;
	}

	public String getAgencyCountry(){
		return agencyCountry;
	}

	public String getAgencyID(){
		return agencyID;
	}

	public String getAgencyName(){
		return agencyName;
	}

	public String getAgencyStatus(){
		return agencyStatus;
	}

	public String getAgencyTag(){
		return agencyTag;
	}

	public String getAgencyType(){
		return agencyType;
	}

	public String getAudioKey(){
		return audioKey;
	}

	public String getCountry(){
		return country;
	}

	public String getCrownHead(){
		return crownHead;
	}

	public String getCrownJson(){
		return crownJson;
	}

	public String getDob(){
		return dob;
	}

	public String getEntryURL(){
		return entryURL;
	}

	public int getFKUserID(){
		return fKUserID;
	}

	public String getFamilyURL(){
		return familyURL;
	}

	public String getGender(){
		return gender;
	}

	public String getHeaderURL(){
		return headerURL;
	}

	public String getId(){
		return id;
	}

	public String getIsFamilyGroupCreated(){
		return isFamilyGroupCreated;
	}

	public String getIsFollowedByRefID(){
		return isFollowedByRefID;
	}

	public String getIsRefIDFollowing(){
		return isRefIDFollowing;
	}

	public String getLanguage(){
		return language;
	}

	public int getRefID(){
		return refID;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller alter this
	 * profile.
	 */
	public List<TagsItem> getTags(){
		return tags;
	}

	public String getTextFrame(){
		return textFrame;
	}

	public String getUBio(){
		return uBio;
	}

	public int getUCharmingLevel(){
		return uCharmingLevel;
	}

	public int getUContributionLevel(){
		return uContributionLevel;
	}

	public int getUDiamondCount(){
		return uDiamondCount;
	}

	public int getUFollowersCount(){
		return uFollowersCount;
	}

	public int getUFollowingCount(){
		return uFollowingCount;
	}

	public int getUFriendsCount(){
		return uFriendsCount;
	}

	public String getUImage(){
		return uImage;
	}

	public String getUName(){
		return uName;
	}

	public int getUPinkCount(){
		return uPinkCount;
	}

	public int getUStarCount(){
		return uStarCount;
	}

	public String getVipColor(){
		return vipColor;
	}

	public String getVipid(){
		return vipid;
	}
}
