/*
 * Bundles a name with two int resource values, one for a drawable and one for a background. The
 * single constructor sets all three, and the setters can replace them later.
 */
package com.cynonia.live.models;

public class Channel {

    public String name;
    public int drawableRes;
    public int backgroundRes;
    /**
     * Both ints share a type, so swapping drawableRes and backgroundRes at a call site still
     * compiles.
     */
    public Channel(int drawableRes, int backgroundRes, String name) {
        this.drawableRes = drawableRes;
        this.backgroundRes = backgroundRes;
        this.name = name;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getName() {
        return name;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
