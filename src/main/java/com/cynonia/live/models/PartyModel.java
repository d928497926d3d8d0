/*
 * Holds the display strings for one party entry, with no logic beyond getters and setters.
 */
package com.cynonia.live.models;

public class PartyModel {
    /**
     * Nothing checks for null or empty values; each field holds exactly what the constructor or a
     * setter gave it.
     */
    public String country;
    public String countryimg;
    public String flam;
    public String image;
    public String tag;
    public String title;

    /**
     * Argument order is tag, flam, image, title, country, countryimg, which differs from the field
     * declaration order; every parameter is a String, so a swapped argument still compiles.
     */
    public PartyModel(String tag, String flam, String image, String title, String country, String countryimg) {
        this.tag = tag;
        this.flam = flam;
        this.image = image;
        this.title = title;
        this.country = country;
        this.countryimg = countryimg;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCountryimg() {
        return this.countryimg;
    }

    public String getFlam() {
        return this.flam;
    }

    public String getImage() {
        return this.image;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryimg(String countryimg) {
        this.countryimg = countryimg;
    }

    public void setFlam(String flam) {
        this.flam = flam;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
