/*
 * Models one chat or room event: a messageType code picks among text, image, gift, order, join and
 * emoji, and for orders an orderType string names the command. Instances go to and from JSON
 * through Gson, so the public field names are the keys. The constructors chain: the two-argument
 * one sets content and sendId, and the others call it first and then fill the rest.
 */
package com.cynonia.live.models;

import com.google.gson.Gson;

public class Message {
    /**
     * Type codes run from 0 to 5; 0 is also the int default, so a Message built without an
     * explicit type is a text message.
     */
    public static final int MESSAGE_TYPE_EMOJI = 5;
    public static final int MESSAGE_TYPE_GIFT = 2;
    public static final int MESSAGE_TYPE_IMAGE = 1;
    public static final int MESSAGE_TYPE_JOIN = 4;
    public static final int MESSAGE_TYPE_ORDER = 3;
    public static final int MESSAGE_TYPE_TEXT = 0;
    /**
     * Values meant for orderType; nothing here checks that orderType is one of them, so any string
     * can be stored.
     */
    public static final String ORDER_TYPE_AUDIENCE = "toAudience";
    public static final String ORDER_TYPE_BROADCASTER = "toBroadcaster";
    public static final String ORDER_TYPE_INVITE = "invite";
    public static final String ORDER_TYPE_KICK = "kick";
    public static final String ORDER_TYPE_MESSAGE = "message";
    public static final String ORDER_TYPE_MUTE = "mute";
    public String content;
    public String sendId;
    public String entry;
    public int messageType;
    public String orderType;

    public String name;
    public String star;
    public String image;

    public String toId;

    public String toName;
    public String thumImage;
    public String tagimg;
    public String coin;


    /**
     * Stores sendId as text: new Message("hi", 42) gives sendId "42" and, with messageType left at
     * 0, a text message.
     */
    public Message(String content, int sendId) {
        this.content = content;
        this.sendId = String.valueOf(sendId);
    }

    public Message(int messageType, String content, int sendId, String name, String star, String entry, String image, String toId, String toName, String thumImage, String tagimg, String coin) {
        this(content, sendId);
        this.messageType = messageType;
        this.name = name;
        this.star = star;
        this.entry = entry;
        this.image = image;
        this.toId = toId;
        this.toName = toName;
        this.thumImage = thumImage;
        this.tagimg = tagimg;
        this.coin = coin;
    }

    /**
     * Always tags the result MESSAGE_TYPE_ORDER (3), replacing the 0 left by the delegated
     * constructor.
     */
    public Message(String orderType, String content, int sendId) {
        this(content, sendId);
        this.messageType = MESSAGE_TYPE_ORDER;
        this.orderType = orderType;
    }

    /**
     * Gson fills fields without running a constructor, so keys absent from the JSON leave the
     * strings null and messageType at 0.
     */
    public static Message fromJsonString(String json) {
        return new Gson().fromJson(json, Message.class);
    }

    public String getCoin() {
        return this.coin;
    }
    public String getContent() {
        return this.content;
    }
    public String getEntry() { return this.entry; }
    public String getImage() { return this.image; }
    public int getMessageType() {
        return this.messageType;
    }
    public String getName() {
        return this.name;
    }

    public String getOrderType() {
        return this.orderType;
    }
    public String getSendId() {
        return this.sendId;
    }
    public String getStar() {
        return this.star;
    }
    public String getTagimg() {
        return this.tagimg;
    }
    public String getThumImage() {
        return this.thumImage;
    }
    public String getToId() {
        return this.toId;
    }
    public String getToName() {
        return this.toName;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setEntry(String entry) {
        this.entry = entry;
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
    public void setThumImage(String thumImage) {
        this.thumImage = thumImage;
    }
    public void setToId(String toId) {
        this.toId = toId;
    }
    public void setToName(String toName) {
        this.toName = toName;
    }

    /**
     * Gson's default leaves out null fields, so optional parts such as toId or orderType only
     * appear in the output when set.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
