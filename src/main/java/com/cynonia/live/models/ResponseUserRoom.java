/*
 * Pairs a result flag and a message with one DataUserRoomm record that carries a broadcast id, a
 * user id and a room id; the accessors only read or write the public fields.
 */
package com.cynonia.live.models;

public class ResponseUserRoom {

    public DataUserRoomm dataUserRoom;
    public Object message;
    public boolean result;

    /**
     * Reads dataUserRoom, the same field that setDataUserRoom writes, even though the two accessor
     * names differ.
     */
    public DataUserRoomm getData() {
        return dataUserRoom;
    }

    public Object getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setDataUserRoom(DataUserRoomm dataUserRoom) {
        this.dataUserRoom = dataUserRoom;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing
     * ResponseUserRoom, as in outer.new DataUserRoomm().
     */
    public class DataUserRoomm {

        /**
         * bCastID and roomID are Strings here, while fKUserID is an int.
         */
        public String bCastID;
        public int fKUserID;
        public String roomID;


        public String getBCastID() {
            return bCastID;
        }

        public int getFKUserID() {
            return fKUserID;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public void setbCastID(String bCastID) {
            this.bCastID = bCastID;
        }

        public void setfKUserID(int fKUserID) {
            this.fKUserID = fKUserID;
        }
    }
}
