/*
 * Carries a result flag, a message and one DataBean holding a user's profile: identifiers, agency
 * details, display text, media URLs, social counts and levels. Every field is public and mirrored
 * by a getter and setter, so no invariant links the fields; for example uFriendsCount is stored,
 * not computed from the follower and following counts.
 */
package com.cynonia.live.models;

public class ProfileResponse {

    public DataBean data;
    public String message;
    /**
     * Defaults to false; data may still be null when result is true, since nothing ties the two
     * together.
     */
    public boolean result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataBean {

        /**
         * id is text while refID and fK_UserID are ints, so comparing the id with either number
         * needs an explicit conversion.
         */
        public String id;
        /**
         * Int fields default to 0, so a missing count or id cannot be told apart from a real 0.
         */
        public int refID;
        public int fK_UserID;
        /**
         * Agency fields are plain strings; no allowed set of values is enforced here.
         */
        public String agencyStatus;
        public String agencyType;
        public String agencyName;
        public String uName;
        public String uBio;
        /**
         * Counts are int, so they top out at 2147483647 and wrap to negative if arithmetic on them
         * goes past it.
         */
        public int uDiamondCount;
        public String uImage;
        public int uFollowingCount;
        public int uFollowersCount;
        public int uFriendsCount;
        /**
         * dob and age are both strings and stored independently, so nothing keeps age in step with
         * the date of birth.
         */
        public String dob;
        public String gender;
        public String language;
        public String age;
        public String country;
        /**
         * The URL fields are stored as given, with no parsing or check that they are well formed.
         */
        public String headerURL;
        public String entryURL;
        public String familyURL;
        public String audioKey;
        public String agencyCountry;
        public String agencyTag;
        public String agencyID;
        /**
         * These flags are strings, not booleans, so a test must compare the text, and null means
         * the value was never set.
         */
        public String isFamilyGroupCreated;
        public String isFollowedByRefID;
        public String isRefIDFollowing;
        /**
         * Star and pink counts sit beside the three level fields as plain ints; none is derived
         * from another here.
         */
        public int uStarCount;
        public int uPinkCount;
        public int activeLevel;
        public int uContributionLevel;
        public int uCharmingLevel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getRefID() {
            return refID;
        }

        public void setRefID(int refID) {
            this.refID = refID;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public String getAgencyStatus() {
            return agencyStatus;
        }

        public void setAgencyStatus(String agencyStatus) {
            this.agencyStatus = agencyStatus;
        }

        public String getAgencyType() {
            return agencyType;
        }

        public void setAgencyType(String agencyType) {
            this.agencyType = agencyType;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        /**
         * Accessor names upper-case the leading u and f prefixes (getUName, getFK_UserID) while
         * the fields keep lower case, so a search by field name will not find the accessors.
         */
        public String getUName() {
            return uName;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public String getUBio() {
            return uBio;
        }

        public void setUBio(String uBio) {
            this.uBio = uBio;
        }

        /**
         * Returns the stored diamond count as is; no balance arithmetic happens in this class.
         */
        public int getUDiamondCount() {
            return uDiamondCount;
        }

        public void setUDiamondCount(int uDiamondCount) {
            this.uDiamondCount = uDiamondCount;
        }

        public String getUImage() {
            return uImage;
        }

        public void setUImage(String uImage) {
            this.uImage = uImage;
        }

        public int getUFollowingCount() {
            return uFollowingCount;
        }

        public void setUFollowingCount(int uFollowingCount) {
            this.uFollowingCount = uFollowingCount;
        }

        public int getUFollowersCount() {
            return uFollowersCount;
        }

        public void setUFollowersCount(int uFollowersCount) {
            this.uFollowersCount = uFollowersCount;
        }

        public int getUFriendsCount() {
            return uFriendsCount;
        }

        public void setUFriendsCount(int uFriendsCount) {
            this.uFriendsCount = uFriendsCount;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        /**
         * Returns age as text, so numeric use needs parsing, which fails on null or non-digit
         * content.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getHeaderURL() {
            return headerURL;
        }

        public void setHeaderURL(String headerURL) {
            this.headerURL = headerURL;
        }

        public String getEntryURL() {
            return entryURL;
        }

        public void setEntryURL(String entryURL) {
            this.entryURL = entryURL;
        }

        public String getFamilyURL() {
            return familyURL;
        }

        public void setFamilyURL(String familyURL) {
            this.familyURL = familyURL;
        }

        public String getAudioKey() {
            return audioKey;
        }

        public void setAudioKey(String audioKey) {
            this.audioKey = audioKey;
        }

        public String getAgencyCountry() {
            return agencyCountry;
        }

        public void setAgencyCountry(String agencyCountry) {
            this.agencyCountry = agencyCountry;
        }

        public String getAgencyTag() {
            return agencyTag;
        }

        public void setAgencyTag(String agencyTag) {
            this.agencyTag = agencyTag;
        }

        public String getAgencyID() {
            return agencyID;
        }

        public void setAgencyID(String agencyID) {
            this.agencyID = agencyID;
        }

        /**
         * Returns the raw flag string; callers decide which text means true.
         */
        public String getIsFamilyGroupCreated() {
            return isFamilyGroupCreated;
        }

        public void setIsFamilyGroupCreated(String isFamilyGroupCreated) {
            this.isFamilyGroupCreated = isFamilyGroupCreated;
        }

        public String getIsFollowedByRefID() {
            return isFollowedByRefID;
        }

        public void setIsFollowedByRefID(String isFollowedByRefID) {
            this.isFollowedByRefID = isFollowedByRefID;
        }

        public String getIsRefIDFollowing() {
            return isRefIDFollowing;
        }

        public void setIsRefIDFollowing(String isRefIDFollowing) {
            this.isRefIDFollowing = isRefIDFollowing;
        }

        public int getUStarCount() {
            return uStarCount;
        }

        public void setUStarCount(int uStarCount) {
            this.uStarCount = uStarCount;
        }

        public int getUPinkCount() {
            return uPinkCount;
        }

        public void setUPinkCount(int uPinkCount) {
            this.uPinkCount = uPinkCount;
        }

        /**
         * activeLevel has no u prefix, unlike the other two level fields, so its accessors are
         * getActiveLevel and setActiveLevel.
         */
        public int getActiveLevel() {
            return activeLevel;
        }

        public void setActiveLevel(int activeLevel) {
            this.activeLevel = activeLevel;
        }

        public int getUContributionLevel() {
            return uContributionLevel;
        }

        public void setUContributionLevel(int uContributionLevel) {
            this.uContributionLevel = uContributionLevel;
        }

        /**
         * Like every int getter here, returns 0 if the value was never set.
         */
        public int getUCharmingLevel() {
            return uCharmingLevel;
        }

        public void setUCharmingLevel(int uCharmingLevel) {
            this.uCharmingLevel = uCharmingLevel;
        }
    }
}
