/*
 * Carries a result flag, a message and a list of DataBean rank entries, each naming a user and a
 * room with a rank number and a coin total. The list keeps whatever order it was given; nothing
 * here sorts by rank or totalCoins.
 */
package com.cynonia.live.models;

import java.util.List;

public class RankModel {
    /**
     * Returned by reference from getData, and null until set.
     */
    public List<DataBean> data;
    public String message;
    public boolean result;

    public List<DataBean> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isResult() {
        return this.result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataBean {
        /**
         * An entry holds both room and user fields, so one type serves either kind of ranking;
         * rankType is a bare int code not interpreted here.
         */
        public int fK_RoomID;
        public int fK_UserID;
        public String rName;
        /**
         * rank is stored, not derived from totalCoins, so the two can disagree.
         */
        public int rank;
        public int rankType;
        public String roomPic;
        public int totalCoins;
        public String uName;
        public String uProfileImg;

        public int getFK_RoomID() {
            return this.fK_RoomID;
        }

        public int getFK_UserID() {
            return this.fK_UserID;
        }

        public String getRName() {
            return this.rName;
        }

        /**
         * Returns 0 when the rank was never set, which callers cannot tell apart from an explicit
         * 0.
         */
        public int getRank() {
            return this.rank;
        }

        public int getRankType() {
            return this.rankType;
        }

        public String getRoomPic() {
            return this.roomPic;
        }

        public int getTotalCoins() {
            return this.totalCoins;
        }

        public String getUName() {
            return this.uName;
        }

        public String getUProfileImg() {
            return this.uProfileImg;
        }

        public void setFK_RoomID(int fK_RoomID) {
            this.fK_RoomID = fK_RoomID;
        }

        public void setFK_UserID(int fK_UserID) {
            this.fK_UserID = fK_UserID;
        }

        public void setRName(String rName) {
            this.rName = rName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRankType(int rankType) {
            this.rankType = rankType;
        }

        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }

        public void setTotalCoins(int totalCoins) {
            this.totalCoins = totalCoins;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        /**
         * Stores the image reference as given; null is accepted.
         */
        public void setUProfileImg(String uProfileImg) {
            this.uProfileImg = uProfileImg;
        }
    }
}
