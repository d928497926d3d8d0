/*
 * Applies a received gift to the party room. It plays the gift's animation, then adds the gift's
 * coins to each receiving seat and redraws that seat in the grid. When the receiver is the
 * signed-in user, it also records the amount. Coin values are decimal strings kept on Seat and
 * Constant.
 */
package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.Constant;
import com.cynonia.live.models.Message;
import com.cynonia.live.models.Seat;

public class PartyLiveGiftRunnable implements Runnable {
   public final PartyLiveActivity activity;
   public final Message message;

    public PartyLiveGiftRunnable(PartyLiveActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PartyLiveActivity.showGiftAnimation(activity, message);
        // A gift may go to several seats, given as a comma-separated id list
        if (message.getToId().contains(",")) {
            for (String id : message.getToId().split(",")) {
                int seatPosition = activity.channelData.indexOfSeatArray(id);
                // Only positions 0 to 7 are changed; any other result from indexOfSeatArray leaves
                // this id untouched.
                if (seatPosition >= 0 && seatPosition <= 7) {
                    Seat seat = activity.channelData.getSeatArray()[seatPosition];
                    int coin = 0;
                    // Coins add up: a seat with "30" and a gift of "5" give "35", while a null or
                    // empty seat coin just takes the gift's value. Non-numeric text throws
                    // NumberFormatException, which is not caught here.
                    if (seat.getCoin() != null && !seat.getCoin().isEmpty()) {
                        coin = Integer.parseInt(seat.getCoin());
                        seat.setCoin(String.valueOf(Integer.parseInt(message.getCoin()) + coin));
                    } else {
                        seat.setCoin(message.getCoin());
                    }
                    // The changed seat is stored back and only its own grid cell is redrawn.
                    activity.channelData.updateSeat(seatPosition, seat);
                    activity.seatGridAdapter.notifyItemChanged(seatPosition);
                    if (id.equals(activity.session.getUserId())) {
                        activity.isLive = true;
                        // totalCount holds this gift alone, while Constant.coin below gets the
                        // seat total; in the example these are 5 and "35".
                        activity.totalCount = Integer.parseInt(message.getCoin());

                        // The seat's coin, updated above, already includes this gift.
                        if (seat.getCoin() != null && !seat.getCoin().isEmpty()) {
                            coin = Integer.parseInt(seat.getCoin());
                            Constant.coin = String.valueOf(coin);
                        } else {
                            Constant.coin = message.getCoin();
                        }
                    }
                }
            }
        } else {
            // A single id with no comma goes through the same steps as each id in the list above.
            int seatPosition = activity.channelData.indexOfSeatArray(message.getToId());
            if (seatPosition >= 0 && seatPosition <= 7) {
                Seat seat = activity.channelData.getSeatArray()[seatPosition];
                int coin = 0;
                if (seat.getCoin() != null && !seat.getCoin().isEmpty()) {
                    coin = Integer.parseInt(seat.getCoin());
                    seat.setCoin(String.valueOf(Integer.parseInt(message.getCoin()) + coin));
                } else {
                    seat.setCoin(message.getCoin());
                }
                activity.channelData.updateSeat(seatPosition, seat);
                activity.seatGridAdapter.notifyItemChanged(seatPosition);
                if (message.getToId().equals(activity.session.getUserId())) {
                    activity.isLive = true;
                    activity.totalCount = Integer.parseInt(message.getCoin());

                    if (seat.getCoin() != null && !seat.getCoin().isEmpty()) {
                        coin = Integer.parseInt(seat.getCoin());
                        Constant.coin = String.valueOf(coin);
                    } else {
                        Constant.coin = message.getCoin();
                    }
                }
            }
        }
    }
}
