package com.cynonia.live.models;

/**
 * One Teen Patti hand: the drawable ids of its three cards.
 */
public class Card {

    public int one;
    public int two;
    public int three;

    public Card(int one, int two, int three) {
        this.one = one;
        this.two = two;
        this.three = three;
    }

    public int getOne() {
        return one;
    }

    public int getTwo() {
        return two;
    }

    public int getThree() {
        return three;
    }
}
