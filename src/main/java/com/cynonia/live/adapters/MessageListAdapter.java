/*
 * Binds the chat messages of the current party channel into chat_item rows. The list lives in the
 * shared PartyChannelController channelData, so item count and contents follow that object and the
 * adapter holds no copy. onBindViewHolder chooses what a row shows by message type: ordinary chat
 * shows the bubble with avatar, badges and wealth level, types 1 and 4 show an entry strip, and
 * type 5 hides the row and hands the message to the host activity. Tap, long-press and tag-icon
 * handlers are attached on every bind and receive this adapter, which carries the clipboard and
 * admin dialog.
 */
package com.cynonia.live.adapters;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.Message;

import app.util.AppLog;
import app.adapter.MessageCopyListener;
import app.adapter.MessageOpenListener;
import app.adapter.MessageTapListener;
import app.adapter.ShowTagDialogListener;
import app.api.requests.AppUtils;
import app.rtm.PartyChannelController;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter
    extends RecyclerView.Adapter
{

    public final LayoutInflater inflater;
    public Context context;
    public final ClipboardManager clipboardManager;
    public MessageHost listener;
    public Dialog adminDialog;
    public final ChannelData channelData;
    public ImageView tagIv;
    public ClipData clipData;

    /**
     * channelData is fetched once here, so it must already be set in the controller; if it is null
     * the list stays empty. The admin dialog is inflated now and tagIv points into it.
     */
    public MessageListAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        channelData = PartyChannelController.getInstance(context).channelData;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        adminDialog = new Dialog(context);
        adminDialog.setContentView(R.layout.admin_dialog);
        tagIv = adminDialog.findViewById(R.id.tag_iv);
    }

    /**
     * Maps a star score to a rank string with AppUtils.getRankForScore and styles both level
     * labels by band: rank "0" uses ic_wealth_0, below 10 ic_wealth1, up to 20 ic_wealth2, up to
     * 30 ic_wealth3, and above 30 the backgrounds stay as the recycled row had them. For example,
     * rank "15" fails the below-10 test, passes up-to-20 and gets ic_wealth2. entry_ll is touched
     * only for type 4 in the second and third bands, so callers may pass null for other types.
     */
    public final void bindWealthLevel(int messageType, TextView level_tv, TextView level_tv2, String star, LinearLayout entry_ll)
    {

        // A null or empty star leaves both labels unchanged; a non-numeric star throws
        // NumberFormatException, which onBindViewHolder catches.
        if (star != null && !star.isEmpty()) {
            if (AppUtils.getRankForScore(Long.parseLong(star)).equalsIgnoreCase("0")) {
                level_tv.setBackgroundResource(R.drawable.ic_wealth_0);
                level_tv2.setBackgroundResource(R.drawable.ic_wealth_0);
            } else if (Integer.parseInt(AppUtils.getRankForScore(Long.parseLong(star))) < 10) {
                level_tv.setBackgroundResource(R.drawable.ic_wealth1);
                level_tv2.setBackgroundResource(R.drawable.ic_wealth1);
            } else if (Integer.parseInt(AppUtils.getRankForScore(Long.parseLong(star))) <= 20) {
                level_tv.setBackgroundResource(R.drawable.ic_wealth2);
                level_tv2.setBackgroundResource(R.drawable.ic_wealth2);
                if(messageType==4)
                    entry_ll.setBackgroundResource(R.drawable.green_gradient_trans);
            } else if (Integer.parseInt(AppUtils.getRankForScore(Long.parseLong(star))) <= 30) {
                level_tv.setBackgroundResource(R.drawable.ic_wealth3);
                level_tv2.setBackgroundResource(R.drawable.ic_wealth3);
                if(messageType==4)
                    entry_ll.setBackgroundResource(R.drawable.green_gradient_trans);

            }

            // Text is set for every band, including ranks above 30.
            level_tv.setText(AppUtils.getRankForScore(Long.parseLong(star)));
            level_tv2.setText(AppUtils.getRankForScore(Long.parseLong(star)));
        }
    }

    @Override
    public int getItemCount()
    {
        // Size is read live from channelData, so whoever changes the message list must notify the
        // adapter afterwards.
        return channelData == null ? 0 : channelData.getMessageList()
                .size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
    {
        final ViewHolder holder = (ViewHolder) viewHolder;
        try {
            // Any exception in this block, such as a bad color or number, stops the rest of this
            // row's binding and is only logged.
            final Message message = channelData.getMessageList().get(position);

            // Types other than 0, 1, 4 and 5 change no visibility, so the row keeps whatever the
            // recycled holder last showed.
            switch (message.getMessageType()) {
                case 0:
                    holder.msg_ll.setVisibility(View.VISIBLE);
                    holder.entry_ll.setVisibility(View.GONE);
                    holder.name_tv.setText(message.getName());
                    holder.msg_tv.setText(message.getContent());
                    Glide.with(holder.user_civ).load(message.getImage()).into(holder.user_civ);

                    // Badge visibility is set in both branches so a recycled row does not keep a
                    // previous message's icon.
                    if (message.getThumImage() != null && ! message.getThumImage().isEmpty()) {
                        holder.vtag_iv.setVisibility(View.VISIBLE);
                        Log.d("MessageListAdapter", "onBindViewHolder: " + message.getThumImage());
                        Glide.with(context).load(Uri.parse(message.getThumImage())).into(holder.vtag_iv);

                    } else {
                        holder.vtag_iv.setVisibility(View.GONE);
                    }

                    if (message.getTagimg() != null && ! message.getTagimg().equals("")) {
                        holder.admin_tag_iv.setVisibility(View.VISIBLE);
                        // The tag text goes into tag_tv while admin_tag_iv is the visible marker;
                        // ShowTagDialogListener is attached to that icon below.
                        holder.tag_tv.setText(message.getTagimg());
                    } else {
                        holder.admin_tag_iv.setVisibility(View.GONE);
                    }

                    bindWealthLevel(0, holder.level_tv, holder.level_tv2, message.getStar(),null);
                    break;

                case 1:
                    holder.msg_ll.setVisibility(View.GONE);
                    holder.entry_ll.setVisibility(View.VISIBLE);
                    // Drawn like an entry row, so a recycled row shows this message's own text and level.
                    holder.entry_name_tv.setText(message.getName()+"....."+message.getContent());
                    bindWealthLevel(1, holder.level_tv, holder.level_tv2, message.getStar(), holder.entry_ll);
                    break;
                case 4:
                    holder.msg_ll.setVisibility(View.GONE);
                    holder.entry_ll.setVisibility(View.VISIBLE);
                    // Without a name, the entry text and level are left from whatever row was
                    // recycled.
                    if(message.getName() !=null){
                        holder.entry_name_tv.setText(message.getName()+"....."+message.getContent());
                        bindWealthLevel(4, holder.level_tv, holder.level_tv2, message.getStar(),holder.entry_ll);
                    }
                    break;
                // Type 5 carries user-list data rather than a visible row; listener must be a
                // PartyLiveActivity, and any failure of the cast or call is caught and logged.
                case 5:
                    holder.msg_ll.setVisibility(View.GONE);
                    holder.entry_ll.setVisibility(View.GONE);
                    ((PartyLiveActivity)listener).updateUserListData(message);


                    break;
            }


            // Listeners are reattached on every bind so they refer to the current message, not the
            // one the holder showed before recycling.
            holder.msg_ll.setOnClickListener(new MessageTapListener(this, message));
            holder.entry_ll.setOnClickListener(new MessageOpenListener(this, message));
            holder.msg_ll.setOnLongClickListener(new MessageCopyListener(this, holder));
            holder.admin_tag_iv.setOnClickListener(new ShowTagDialogListener(this, holder));

            // toName holds a color string for Color.parseColor, e.g. "#FF5722"; an unparseable
            // value throws and is logged, leaving the name colors as they were.
            if (message.getToName() !=null && !message.getToName().isEmpty()) {
                holder.msg_ll.setBackgroundResource(R.drawable.msg_frame);
                holder.name_tv.setTextColor(Color.parseColor(message.getToName()));
                holder.entry_name_tv.setTextColor(Color.parseColor(message.getToName()));

            } else {
                holder.msg_ll.setBackground(null);
                holder.msg_ll2.setPadding(0,0,0,0);
            }

        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "MessageListAdapter");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row uses the same chat_item layout regardless of viewType; message types differ
        // only in which parts are visible.
        View view = inflater.inflate(R.layout.chat_item, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Declares no methods; the type-5 branch casts listener to PartyLiveActivity to reach
     * updateUserListData.
     */
    public interface MessageHost
    {
    }

    public static class ViewHolder
        extends RecyclerView.ViewHolder
    {
        @BindView(R.id.user_civ)
        public CircleImageView user_civ;

        @BindView(R.id.msg_tv)
        public TextView msg_tv;

        @BindView(R.id.name_tv)
        public TextView name_tv;

        @BindView(R.id.entry_ll)
        public LinearLayout entry_ll;

        @BindView(R.id.msg_ll)
        public LinearLayout msg_ll;

        @BindView(R.id.msg_ll2)
        public LinearLayout msg_ll2;

        @BindView(R.id.entry_name_tv)
        public TextView entry_name_tv;

        @BindView(R.id.level_tv)
        public TextView level_tv;

        @BindView(R.id.level_tv2)
        public TextView level_tv2;

        @BindView(R.id.tag_tv)
        public TextView tag_tv;

        @BindView(R.id.admin_tag_iv)
        public ImageView admin_tag_iv;

        @BindView(R.id.vtag_iv)
        public ImageView vtag_iv;

        public ViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
