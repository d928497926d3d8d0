/*
 * Carries a result flag, a message and a nested DataBean holding one user profile. The profile has
 * name, bio, country, language, gender and birth date as text, a set of int counts and levels, and
 * loosely typed age and image values. Accessors pass values straight through, so no range or
 * consistency rule, such as age matching dob, is enforced here.
 */
package com.cynonia.live.models;

public class CreateProfileModel {

    public DataBean data;
    public String message;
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

        public int uFollowingCount;
        public String uBio;
        /**
         * Age is Object while dob is a String, and the two are stored separately, so changing one
         * never updates the other. Age also needs a type check before casting.
         */
        public Object age;
        /**
         * id is a String while fK_UserID is an int; they are independent fields, and nothing here
         * keeps them equal or converts between them.
         */
        public String id;
        public String country;
        /**
         * The int counts and levels read 0 when never assigned, and each setter accepts any int,
         * negative values included, with no range check.
         */
        public int uCharmingLevel;
        public int uStarCount;
        public int fK_UserID;
        public int activeLevel;
        public String uName;
        public String language;
        public int uFriendsCount;
        public int uPinkCount;
        public int uContributionLevel;
        public String gender;
        /**
         * dob is free text, and its format is neither parsed nor checked here.
         */
        public String dob;
        /**
         * uImage is Object, unlike the String image fields in ChatModel and Data, so callers check
         * its runtime type before treating it as text.
         */
        public Object uImage;
        public int uFollowersCount;
        /**
         * The diamond count is an int here, while ConvertDiamond keeps its diamond value as a
         * String, so moving a value between them needs a parse or String.valueOf.
         */
        public int uDiamondCount;

        public int getUFollowingCount() {
            return uFollowingCount;
        }

        public void setUFollowingCount(int uFollowingCount) {
            this.uFollowingCount = uFollowingCount;
        }

        public String getUBio() {
            return uBio;
        }

        public void setUBio(String uBio) {
            this.uBio = uBio;
        }

        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getUCharmingLevel() {
            return uCharmingLevel;
        }

        public void setUCharmingLevel(int uCharmingLevel) {
            this.uCharmingLevel = uCharmingLevel;
        }

        public int getUStarCount() {
            return uStarCount;
        }

        public void setUStarCount(int uStarCount) {
            this.uStarCount = uStarCount;
        }

        public int getFK_UserID() {
            return fK_UserID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public int getActiveLevel() {
            return activeLevel;
        }

        public void setActiveLevel(int activeLevel) {
            this.activeLevel = activeLevel;
        }

        public String getUName() {
            return uName;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public int getUFriendsCount() {
            return uFriendsCount;
        }

        public void setUFriendsCount(int uFriendsCount) {
            this.uFriendsCount = uFriendsCount;
        }

        public int getUPinkCount() {
            return uPinkCount;
        }

        public void setUPinkCount(int uPinkCount) {
            this.uPinkCount = uPinkCount;
        }

        public int getUContributionLevel() {
            return uContributionLevel;
        }

        public void setUContributionLevel(int uContributionLevel) {
            this.uContributionLevel = uContributionLevel;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public Object getUImage() {
            return uImage;
        }

        public void setUImage(Object uImage) {
            this.uImage = uImage;
        }

        public int getUFollowersCount() {
            return uFollowersCount;
        }

        public void setUFollowersCount(int uFollowersCount) {
            this.uFollowersCount = uFollowersCount;
        }

        public int getUDiamondCount() {
            return uDiamondCount;
        }

        public void setUDiamondCount(int uDiamondCount) {
            this.uDiamondCount = uDiamondCount;
        }
    }
}
