package com.cynonia.live.models;

/**
 * A hashtag shown on the Explore tab.
 */
public class HashtagModel {

    public String id;
    public String name;

    public HashtagModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
