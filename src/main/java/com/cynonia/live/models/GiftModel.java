/*
 * Represents one chat-room message whose kind is chosen by messageType against the MESSAGE_TYPE
 * constants: text, image, gift, order, join or emoji. The constructors set the sender and content,
 * with the longer one adding gift details and a recipient; setters can change any field
 * afterwards. Gson turns the whole object into a JSON string and back through toJsonString and
 * fromJsonString. sendId is held as a String even though both constructors take it as an int.
 */
package com.cynonia.live.models;

import com.google.gson.Gson;

public class GiftModel {

    /**
     * 0 is also the default of an unset int, so a model built with the two-argument constructor,
     * or parsed from JSON without messageType, reads as MESSAGE_TYPE_TEXT.
     */
    public static final int MESSAGE_TYPE_TEXT = 0;
    public static final int MESSAGE_TYPE_IMAGE = 1;
    public static final int MESSAGE_TYPE_GIFT = 2;
    public static final int MESSAGE_TYPE_ORDER = 3;
    public static final int MESSAGE_TYPE_JOIN = 4;
    public static final int MESSAGE_TYPE_EMOJI = 5;

    /**
     * These are the String values defined here for orderType. No constructor sets orderType, so it
     * stays null unless setOrderType is called or parsed JSON supplies it.
     */
    public static final String ORDER_TYPE_BROADCASTER = "toBroadcaster";
    public static final String ORDER_TYPE_AUDIENCE = "toAudience";
    public static final String ORDER_TYPE_MUTE = "mute";

    public String image;
    public String thumbImage;
    public String name;
    public String star;

    public String toName;
    public String toId;
    public String sendId;

    public String content;
    public String orderType;
    public int messageType;

    /**
     * Converts the sender id with String.valueOf, so 42 becomes "42"; messageType stays 0 (text)
     * and all other fields stay null.
     */
    public GiftModel(String content, int sendId) {
        this.content = content;
        this.sendId = String.valueOf(sendId);
    }

    /**
     * Delegates to the two-argument constructor first so sendId is converted the same way, then
     * copies the other arguments unchanged.
     */
    public GiftModel(int messageType, String content, int sendId, String name, String star, String image, String toId, String toName, String thumbImage) {
        this(content, sendId);
        this.messageType = messageType;
        this.name = name;
        this.star = star;
        this.image = image;
        this.toId = toId;
        this.toName = toName;
        this.thumbImage = thumbImage;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getName() {
        return name;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSendId() {
        return sendId;
    }

    public String getStar() {
        return star;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getToId() {
        return toId;
    }

    public String getToName() {
        return toName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    /**
     * Gson fills fields by name without running either constructor, so any field missing from the
     * JSON stays null or 0; a null input string yields null.
     */
    public static GiftModel fromJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, GiftModel.class);
    }

    /**
     * Gson skips the static constants and by default omits null fields, so new GiftModel("hi",
     * 7).toJsonString() gives {"sendId":"7","content":"hi","messageType":0}.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }

}
