package com.cynonia.live.models;

/**
 * A banner slide on the Party tab: its id and image URL.
 */
public class BannerModel {

    public String id;
    public String image;

    public BannerModel(String id, String image) {
        this.id = id;
        this.image = image;
    }
}
