package com.cynonia.live.models;

/**
 * A country chip or row: dialling code, name and flag drawable.
 */
public class CountryModel {

    public String id;
    public String name;
    public int image;

    public CountryModel(String id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
