/*
 * Describes one participant by userId plus display strings, and converts itself to and from JSON
 * with Gson, whose default mapping uses the field names as keys. Identity is the userId alone:
 * equals and hashCode both look only at it, so a Member built with just an id can find a fuller
 * one in a set or list.
 */
package com.cynonia.live.models;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Objects;

public class Member {

    public String userId;
    public String name;
    public String image;
    public String star;
    public String diamond;
    public String frame;
    public String entry;


    public Member(String userId) {
        this.userId = userId;
    }

    public Member(String userId, String name, String image, String star, String diamond, String frame, String entry) {
        this(userId);
        this.name = name;
        this.image = image;
        this.star = star;
        this.diamond = diamond;
        this.frame = frame;
        this.entry = entry;
    }


    /**
     * Gson builds the object without running either constructor, so fields missing from the JSON
     * stay null; a null json argument gives back null.
     */
    public static Member fromJsonString(String json) {
        return new Gson().fromJson(json, Member.class);
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null ids as equal, so two Members without ids compare equal;
        // anything that is not a Member falls back to identity comparison.
        if (obj instanceof Member) {
            return TextUtils.equals(this.userId, ((Member) obj).userId);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Equal Members share a userId, so they hash alike.
        return Objects.hashCode(this.userId);
    }

    public String getDiamond() {
        return this.diamond;
    }

    public String getEntry() {
        return this.entry;
    }

    public String getFrame() {
        return this.frame;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getStar() {
        return this.star;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    /**
     * Copies only name, image, star and diamond; userId, frame and entry keep their current
     * values, and a null member throws NullPointerException.
     */
    public void update(Member member) {
        this.name = member.name;
        this.image = member.image;
        this.star = member.star;
        this.diamond = member.diamond;
    }
}
