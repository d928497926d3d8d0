/*
 * Shows the members of a family in a RecyclerView. Each row gets the member's name, "ID: " plus
 * the member id, and an avatar loaded with Glide. It also has accept, remove and leave buttons,
 * and which of them show depends on three things: whether the row is the session user's own,
 * whether the session user equals the static FamilyDetailActivity.userId, and whether the row
 * status is "Pending". Each button gets a click listener that holds this adapter and the row
 * position. Those listeners cast the listener field to FamilyDetailListener.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.activities.FamilyDetailActivity;
import com.cynonia.live.models.FamilyMemberModel;

import app.api.requests.UserPrefs;

import app.util.AppLog;


import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Represents a family member adapter
 */
public class FamilyMemberAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FamilyMemberModel.DataBean> items;
    /**
     * Typed as the empty FamilyMemberListener, but the click listeners cast it to
     * FamilyDetailListener, so a listener of any other type makes a click throw
     * ClassCastException.
     */
    public FamilyMemberListener listener;
    /**
     * Built from the context here and read on every bind for the session user id.
     */
    public UserPrefs session;

    public FamilyMemberAdapter(Context context, List<FamilyMemberModel.DataBean> items, FamilyMemberListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.session = new UserPrefs(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FamilyMemberViewHolder viewHolder = (FamilyMemberViewHolder) holder;
        // Any exception while binding, such as a null status or user id, is logged below and
        // leaves the row partly bound instead of crashing the list.
        try {
            FamilyMemberModel.DataBean item = items.get(position);
            viewHolder.nameView.setText(item.getUName());
            viewHolder.idView.setText("ID: " + item.getId());
            Glide.with(context).load(item.getUImg()).into(viewHolder.avatarView);

            // First case: the row is the session user's own, and the session user is not
            // FamilyDetailActivity.userId. A pending own row shows no button; otherwise only leave
            // is shown.
            if (session.getUserId().equals(String.valueOf(item.getFK_UserID())) && !FamilyDetailActivity.userId.equals(session.getUserId())) {
                if (item.getStatus().equalsIgnoreCase("Pending")) {
                    viewHolder.leaveButton.setVisibility(View.GONE);
                    viewHolder.removeButton.setVisibility(View.GONE);
                    viewHolder.acceptButton.setVisibility(View.GONE);
                } else {
                    viewHolder.removeButton.setVisibility(View.GONE);
                    viewHolder.acceptButton.setVisibility(View.GONE);
                    viewHolder.leaveButton.setVisibility(View.VISIBLE);
                }
            } else if (FamilyDetailActivity.userId.equals(session.getUserId())) {
                // Second case: the session user equals FamilyDetailActivity.userId. Pending rows
                // show accept and other rows show remove, except on the session user's own row.
                // Example: with both ids "7", a row with FK_UserID 9 and status "Approved" shows
                // remove, while the same row with FK_UserID 7 hides it.
                if (item.getStatus().equalsIgnoreCase("Pending")) {
                    viewHolder.acceptButton.setVisibility(View.VISIBLE);
                    viewHolder.removeButton.setVisibility(View.GONE);
                    viewHolder.leaveButton.setVisibility(View.GONE);

                    if (session.getUserId().equals(item.getFK_UserID()))
                        viewHolder.acceptButton.setVisibility(View.GONE);
                } else {
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.acceptButton.setVisibility(View.GONE);
                    viewHolder.leaveButton.setVisibility(View.GONE);

                    if (session.getUserId().equals(String.valueOf(item.getFK_UserID())))
                        viewHolder.removeButton.setVisibility(View.GONE);
                }
            } else {
                // Any other viewer sees no buttons on any row.
                viewHolder.leaveButton.setVisibility(View.GONE);
                viewHolder.removeButton.setVisibility(View.GONE);
                viewHolder.acceptButton.setVisibility(View.GONE);
            }

            // All three buttons get a fresh listener on every bind, even when hidden, so a
            // recycled holder always carries the position it was last bound to.
            viewHolder.acceptButton.setOnClickListener(new FamilyAcceptClickListener(this, position));
            viewHolder.removeButton.setOnClickListener(new FamilyRemoveClickListener(this, position));
            viewHolder.leaveButton.setOnClickListener(new FamilyLeaveClickListener(this, position));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "FamilyAdapter");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.family_member_item, parent, false);
        return new FamilyMemberViewHolder(view);
    }

    public interface FamilyMemberListener {
    }

    public static class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView idView;
        public CircleImageView avatarView;
        public Button acceptButton;
        public Button leaveButton;
        public Button removeButton;

        public FamilyMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            idView = itemView.findViewById(R.id.id_tv);
            avatarView = itemView.findViewById(R.id.user_civ);
            acceptButton = itemView.findViewById(R.id.accept_btn);
            leaveButton = itemView.findViewById(R.id.leave_btn);
            removeButton = itemView.findViewById(R.id.remove_btn);
        }
    }
}
