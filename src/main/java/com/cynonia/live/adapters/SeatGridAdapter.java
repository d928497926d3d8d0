/*
 * Drives the seat grid of a party room: each cell shows one seat from the shared ChannelData as a
 * lock, an empty chair or an occupant with name, coins, mute icon, animated frame and emote. A
 * full bind picks the cell state from the seat and its user's online flag. Frames are loaded once
 * per seat index 0 to 7 and cached in one LottieTask field per index until the seat empties.
 * Emotes come from emojiModels, which outside code fills, and load on the application executor.
 * updateSeat turns a seat id into a payload change, and the payload bind reruns the full bind
 * before it may start the cell's spread animation.
 */
package com.cynonia.live.adapters;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.cynonia.live.ChatRoomApplication;
import com.cynonia.live.R;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.EmojiModel;
import com.cynonia.live.models.Seat;
import com.cynonia.live.widget.SpreadView;

import app.util.AppLog;

import app.adapter.SeatClickListener;
import app.adapter.SeatAnimationBinder;
import app.adapter.SeatEmoteLoadListener;
import app.adapter.SeatFrameLoadListener;
import app.adapter.SeatFrameLoadListenerTwo;
import app.adapter.SeatFrameLoadListenerThree;
import app.adapter.SeatFrameLoadListenerFour;
import app.adapter.SeatFrameLoadListenerFive;
import app.adapter.SeatFrameLoadListenerSix;
import app.adapter.SeatFrameShowListener;
import app.rtm.PartyChannelController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class SeatGridAdapter extends RecyclerView.Adapter<SeatGridAdapter.ViewHolder> {
    public ChannelData channelData;
    public LayoutInflater inflater;
    public SeatListener listener;
    /**
     * Holds the last payload map seen by the payload bind; each new payload overwrites it.
     */
    public Map<String, String> statusPayload;
    public Context context;
    /**
     * Pending emote per seat index, 0 to 7; an entry is started once and then flagged as showing.
     */
    public EmojiModel[] emojiModels = new EmojiModel[8];
    /**
     * One cached frame load per seat index, plus a single emote task shared by all seats, so a
     * later emote replaces the reference to an earlier one.
     */
    public LottieTask<LottieComposition> frameTask0, frameTask1, frameTask2,
            frameTask3, frameTask4, frameTask5, frameTask6, frameTask7, emojiTask;

    public SeatGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The adapter reads the controller's ChannelData as it stands at construction and keeps
        // that reference.
        this.channelData = PartyChannelController.getInstance(context).channelData;
    }

    @Override
    public int getItemCount() {
        if (channelData == null) return 0;
        // One cell fewer than the seat array holds, so the last entry gets no cell; an array of 9
        // seats gives 8 cells, indices 0 to 7.
        return channelData.getSeatArray().length - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception in the bind, such as a position outside the array, is only printed, and
        // the cell keeps whatever it showed before.
        try {
            // The seat is looked up through holder.getAdapterPosition(), not through the position argument.
            Seat seat = channelData.getSeatArray()[holder.getAdapterPosition()];
            // A null entry means an empty seat and takes the chair branch at the end.
            if (seat != null) {
                // A closed seat shows only the lock: no name, coins, frame, emote or mute icon.
                if (seat.isClosed()) {
                    holder.iv_seat.setImageResource(R.drawable.ic_lock);
                    holder.iv_mute.setVisibility(View.GONE);
                    holder.name_tv.setText("");
                    holder.frame_view.cancelAnimation();
                    holder.frame_view.setVisibility(View.GONE);
                    holder.loti_emo.setVisibility(View.GONE);
                    holder.seat_coin_tv.setText("0");
                    holder.seat_coin_tv.setVisibility(View.GONE);
                } else {
                    String userId = seat.getUserId();
                    // An occupied seat counts only while its user is online in the channel data;
                    // otherwise it falls to the empty-chair branch.
                    if (channelData.isUserOnline(userId)) {
                        holder.name_tv.setText(seat.getName());
                        holder.iv_mute.setVisibility(channelData.isUserMuted(userId) ? View.VISIBLE : View.GONE);
                        // A null or empty coin string shows as "0".
                        if (seat.getCoin() != null && !seat.getCoin().isEmpty()) {
                            holder.seat_coin_tv.setText(seat.getCoin());
                        } else {
                            holder.seat_coin_tv.setText("0");
                        }
                        holder.seat_coin_tv.setVisibility(View.VISIBLE);
                        Glide.with(context).load(seat.getImage()).into(holder.iv_seat);
                        // set frame to seat
                        if (seat.getFrame() != null && !seat.getFrame().isEmpty()) {
                            // Locking on the adapter keeps these checks and assignments from
                            // interleaving with the emote block, which takes the same lock on an
                            // executor thread.
                            synchronized (this) {
                                // Each index gets its own listener class; index 0 uses
                                // SeatAnimationBinder and 7 uses SeatFrameShowListener. Indices
                                // past 7 never load a frame.
                                if (holder.getAdapterPosition() == 0) {
                                    // A task that already exists is not replaced, so rebinding an
                                    // occupied seat does not download its frame again; only
                                    // clearFrameTask makes room for a new load.
                                    if (frameTask0 == null) {
                                        frameTask0 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask0.addListener(new SeatAnimationBinder(this, holder));
                                    }
                                } else if (holder.getAdapterPosition() == 1) {
                                    if (frameTask1 == null) {
                                        frameTask1 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask1.addListener(new SeatFrameLoadListener(this, holder));
                                    }
                                } else if (holder.getAdapterPosition() == 2) {
                                    if (frameTask2 == null) {
                                        frameTask2 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask2.addListener(new SeatFrameLoadListenerTwo(this, holder));
                                    }
                                } else if (holder.getAdapterPosition() == 3) {
                                    if (frameTask3 == null) {
                                        frameTask3 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask3.addListener(new SeatFrameLoadListenerThree(this, holder));
                                    }
                                } else if (holder.getAdapterPosition() == 4) {
                                    if (frameTask4 == null) {
                                        frameTask4 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask4.addListener(new SeatFrameLoadListenerFour(this, holder));
                                    }
                                } else if (holder.getAdapterPosition() == 5) {
                                    if (frameTask5 == null) {
                                        frameTask5 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask5.addListener(new SeatFrameLoadListenerFive(this, holder));
                                    }
                                } else if (holder.getAdapterPosition() == 6) {
                                    if (frameTask6 == null) {
                                        frameTask6 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask6.addListener(new SeatFrameLoadListenerSix(this, holder));
                                    }
                                } else if (holder.getAdapterPosition() == 7) {
                                    if (frameTask7 == null) {
                                        frameTask7 = LottieCompositionFactory.fromUrl(context, seat.getFrame());
                                        frameTask7.addListener(new SeatFrameShowListener(this, holder));
                                    }
                                }
                            }
                        }
                        // set emoji to seat
                        if (holder.getAdapterPosition() < 8) { // emojiModels has 8 slots
                                // An emote starts only when its model exists, has a non-empty URL
                                // and is not already showing.
                                if (emojiModels[holder.getAdapterPosition()] != null && !emojiModels[holder.getAdapterPosition()].getUrl().isEmpty()
                                && !emojiModels[holder.getAdapterPosition()].isShowing()) {
                                    emojiTask = null;
                                    // The showing flag is set before the load, so a rebind that
                                    // comes while it loads does not start the same emote twice.
                                    emojiModels[holder.getAdapterPosition()].setShowing(true);
                                    holder.loti_emo.setVisibility(View.VISIBLE);
                                    // The composition is requested from the executor thread, while
                                    // the lock keeps the shared emojiTask assignment and listener
                                    // registration together.
                                    ChatRoomApplication.executor.execute(()->{
                                        synchronized (this) {
                                            emojiTask = LottieCompositionFactory.fromUrl(context,
                                                    emojiModels[holder.getAdapterPosition()].getUrl());
                                            emojiTask.addListener(new SeatEmoteLoadListener(this, holder));
                                        }
                                    });
                                }
                        }
                    } else {
                        // Offline occupant: reset the cell to an empty chair. As in the null-seat
                        // branch, this seat's frame task is cleared, so the frame is loaded and
                        // shown again when the occupant comes back online.
                        holder.loti_emo.setVisibility(View.GONE);
                        holder.frame_view.setVisibility(View.GONE);
                        holder.frame_view.cancelAnimation();
                        holder.iv_seat.setImageResource(R.drawable.ic_chair);
                        holder.name_tv.setText("");
                        holder.iv_mute.setVisibility(View.GONE);
                        holder.seat_coin_tv.setText("0");
                        holder.seat_coin_tv.setVisibility(View.GONE);
                        clearFrameTask(holder.getAdapterPosition());
                    }
                }
            } else {
                // Empty seat: the same reset as the offline branch, including clearing the frame
                // cache for this index.
                holder.iv_seat.setImageResource(R.drawable.ic_chair);
                holder.iv_mute.setVisibility(View.GONE);
                holder.name_tv.setText("");
                holder.frame_view.cancelAnimation();
                holder.frame_view.setVisibility(View.GONE);
                holder.loti_emo.setVisibility(View.GONE);
                holder.seat_coin_tv.setText("0");
                holder.seat_coin_tv.setVisibility(View.GONE);
                clearFrameTask(holder.getAdapterPosition());
            }
            // Seat click listener
            holder.iv_seat.setOnClickListener(new SeatClickListener(this, holder, seat));
        } catch (Exception e) {
            // The exception goes only to the standard error stream; no message reaches the user.
            e.printStackTrace();
        }
    }

    /** Forgets the frame task of seat index position, so its next occupant's frame is loaded afresh. */
    private void clearFrameTask(int position) {
        // Positions outside 0 to 7, including RecyclerView.NO_POSITION (-1), clear nothing.
        if (position == 0){
            frameTask0 = null;
        } else if (position == 1) {
            frameTask1 = null;
        } else if (position == 2) {
            frameTask2 = null;
        } else if (position == 3) {
            frameTask3 = null;
        } else if (position == 4) {
            frameTask4 = null;
        } else if (position == 5) {
            frameTask5 = null;
        } else if (position == 6) {
            frameTask6 = null;
        } else if (position == 7) {
            frameTask7 = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The full bind always runs first, so a payload update refreshes the whole cell before any
        // animation starts.
        onBindViewHolder(holder, position);
        try {
            // Only the first payload is read; any more that RecyclerView merged into the list are
            // ignored.
            if (payloads.size() > 0) {
                // An unchecked cast: a payload that is not a Map, or a map without "status",
                // throws, and the catch below logs it.
                statusPayload = (Map<String, String>) payloads.get(0);
                if (statusPayload.get("status").equals("true")) {
                    Message message = new Message();
                    message.what = 0;
                    // Sends message what=0 to the SpreadView's own handler; only the string "true"
                    // does so.
                    holder.view_anim.handler.sendMessage(message);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex, AppLog.message("onBindViewHolder: "), "SeatGridAdapter");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated against the parent for its layout params but not attached;
        // RecyclerView attaches it.
        View view = inflater.inflate(R.layout.seat_item, parent, false);
        return new ViewHolder(view);
    }

    public void updateSeat(String id, Map<String, String> payload) {
        try {
            // A negative index means the id is not on any seat, and nothing is refreshed.
            int index = channelData.indexOfSeatArray(id);
            // A range of one with a payload: for example, updateSeat("42", {status=true}) with
            // that user on index 3 leads to the payload bind for position 3 and starts its spread
            // animation.
            if (index >= 0) notifyItemRangeChanged(index, 1, payload);
        } catch (Exception ex) {
            AppLog.logError(ex,AppLog.message("notifyItemChanged: "),"SeatGridAdapter");
        }
    }

    public interface SeatListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_anim) public SpreadView view_anim;
        @BindView(R.id.iv_seat) public CircleImageView iv_seat;
        @BindView(R.id.iv_mute) public ImageView iv_mute;
        @BindView(R.id.name_tv) public TextView name_tv;
        @BindView(R.id.seat_coin_tv) public TextView seat_coin_tv;
        @BindView(R.id.loti_emo) public LottieAnimationView loti_emo;
        @BindView(R.id.frame_view) public LottieAnimationView frame_view;
        public View itemView;

        public ViewHolder(@NonNull View v) {
            super(v);
            this.itemView = v;
            // Binding happens once per holder; later binds reuse these views.
            ButterKnife.bind(this, v);
        }
    }
}
