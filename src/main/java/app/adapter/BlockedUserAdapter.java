/*
 * Shows the blocked-user list: each row displays a user's name, ID and avatar, and its unblock
 * icon gets a click handler built from this adapter and the row's position. The adapter keeps the
 * caller's list itself rather than a copy, so the row count follows that list. The click handler
 * can reach the data and the listener through the public fields. Any exception while binding a row
 * is logged, and the row is left partly filled instead of crashing the list.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.RoomUserTyped;

import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BlockedUserAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list, not a copy, so any change made through it must be reported to the
     * adapter before the next layout.
     */
    public List<RoomUserTyped.DataBean> blockedUsers;
    public Context context;
    public BlockedUserListener listener;
    public BlockedUserAdapter(Context context, List<RoomUserTyped.DataBean> users, BlockedUserListener listener) {
        this.context = context;
        blockedUsers = users;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return blockedUsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates BlockedUserViewHolder
        // instances.
        final BlockedUserViewHolder tholder = (BlockedUserViewHolder) holder;

        try {
            RoomUserTyped.DataBean item = blockedUsers.get(position);
            tholder.nameView.setText(item.getUName());
            // The ID gets a prefix, so an ID of 42 shows as "ID: 42".
            tholder.idView.setText("ID: "+item.getId());
            Glide.with(context).load(item.getUImage()).into(tholder.avatarView);
            // The handler keeps the position from bind time. If rows are inserted or removed
            // without a rebind, that index points at whatever row sits there now.
            tholder.unblockButton.setOnClickListener( new BlockedUserClickListener(this, position));
        }

        catch (Exception e){
            // Logged under the tag BlockedAdapter. A failure partway through, for example in the
            // Glide call, keeps the fields that were already set.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "BlockedAdapter");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.blocked_item, parent, false);
        return new BlockedUserViewHolder(v);
    }

    public static class BlockedUserViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;
        public TextView nameView, idView;
        public ImageView unblockButton;

        public BlockedUserViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_tv);
            idView = itemView.findViewById(R.id.id_tv);
            avatarView = itemView.findViewById(R.id.profile_civ);
            unblockButton = itemView.findViewById(R.id.unblock_iv);
        }
    }

    /**
     * Callback for row actions, taking a row position plus an action key and an action value as
     * strings.
     */
    public interface BlockedUserListener{
        void updateStatus(int position, String actionKey, String actionValue);
    }

}
