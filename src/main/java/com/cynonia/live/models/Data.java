/*
 * Holds one record of ten String fields: type, title, message, sender, sender name, image,
 * receiver, room id, BcId and owner id. One constructor sets all ten in a fixed order. The other
 * leaves every field null for later assignment through the setters or the public fields.
 */
package com.cynonia.live.models;

public class Data {
    public String Type;
    public String Title;
    public String Message;
    public String Sender;
    public String SenderName;
    public String Image;
    public String Receiver;
    public String RoomId;
    public String BcId;
    public String OwnerId;

    /**
     * The ten String parameters are taken in the order type, title, message, sender, senderName,
     * image, receiver, roomId, bcId, ownerID, so a swapped pair still compiles and silently lands
     * in the wrong field.
     */
    public Data(String type, String title, String message, String sender, String senderName,  String image, String receiver, String roomId, String bcId, String ownerID ) {
        Type = type;
        Title = title;
        Message = message;
        Sender = sender;
        SenderName = senderName;
        Image = image;
        Receiver = receiver;
        RoomId = roomId;
        BcId = bcId;
        OwnerId = ownerID;
    }

    public String getBcId() {
        return BcId;
    }

    public String getImage() {
        return Image;
    }

    public String getMessage() {
        return Message;
    }

    public String getOwnerId() {
        return OwnerId;
    }

    public String getReceiver() {
        return Receiver;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getSender() {
        return Sender;
    }

    public String getSenderName() {
        return SenderName;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    public void setBcId(String bcId) {
        BcId = bcId;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setOwnerId(String ownerId) {
        OwnerId = ownerId;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Leaves all ten fields null, so every getter returns null until something assigns that field.
     */
    public Data() {

    }
}
