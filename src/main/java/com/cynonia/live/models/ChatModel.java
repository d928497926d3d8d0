/*
 * Holds one chat entry as six Strings: the text, its type, a send type, a time, an image value and
 * a receiver. The only constructor sets all six, and each setter replaces one field in place.
 */
package com.cynonia.live.models;

public class ChatModel {
    public String msg;
    public String msgType;
    public String sendType;
    /**
     * Time is plain text, and nothing here parses or checks its format, so sorting by it compares
     * strings rather than instants.
     */
    public String time;
    public String  uimage;
    /**
     * The receiver is stored exactly as passed, so a null argument leaves it null and getReceiver
     * returns null.
     */
    public String receiver;

    /**
     * Six String parameters in a fixed order, so a swapped pair still compiles.
     */
    public ChatModel(String msg, String msgType, String sendType, String time, String uimage, String receiver) {
        this.msg = msg;
        this.msgType = msgType;
        this.sendType= sendType;
        this.time = time;
        this.uimage = uimage;
        this.receiver = receiver;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSendType() {
        return sendType;
    }

    public String getTime() {
        return time;
    }

    public String getUimage() {
        return uimage;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUimage(String uimage) {
        this.uimage = uimage;
    }
}
