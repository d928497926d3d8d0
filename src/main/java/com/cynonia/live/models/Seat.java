/*
 * Two constructors build the two states: the boolean one leaves every user field null, and the
 * other leaves closed false. equals compares all nine fields, so ChannelData.updateSeat treats any
 * change, a coin count included, as a new value. hashCode uses only userId and closed, which stays
 * consistent because equal seats always share those two.
 */
package com.cynonia.live.models;

import java.util.Objects;

/**
 * One seat of the voice room as kept in the RTM channel attribute "seat<index>" (JSON). A closed
 * seat has no user; an occupied one carries the user's display data and the coins received.
 */
public class Seat {

    public String userId;
    public String name;
    public String image;
    public String star;
    public String diamond;
    public String frame;
    public String entry;
    public String coin;
    /**
     * Only the boolean constructor sets this; a seat built with user data is open.
     */
    public boolean closed;

    public Seat(boolean closed) {
        this.closed = closed;
    }

    public Seat(String userId, String name, String image, String star, String diamond, String frame, String entry, String coin) {
        this.userId = userId;
        this.name = name;
        this.image = image;
        this.star = star;
        this.diamond = diamond;
        this.frame = frame;
        this.entry = entry;
        this.coin = coin;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getFrame() {
        return frame;
    }

    public String getCoin() {
        return coin;
    }

    /**
     * The only setter, so coin is the one field that changes after construction, and the seat then
     * stops equalling its earlier copy.
     */
    public void setCoin(String coin) {
        this.coin = coin;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Seat)) {
            return false;
        }
        Seat seat = (Seat) obj;
        return closed == seat.closed && Objects.equals(userId, seat.userId) && Objects.equals(name, seat.name)
                && Objects.equals(image, seat.image) && Objects.equals(star, seat.star) && Objects.equals(diamond, seat.diamond)
                && Objects.equals(frame, seat.frame) && Objects.equals(entry, seat.entry) && Objects.equals(coin, seat.coin);
    }

    @Override
    public int hashCode() {
        // Seats of the same user with coins "0" and "5" hash alike but are not equal.
        return Objects.hash(userId, closed);
    }
}
