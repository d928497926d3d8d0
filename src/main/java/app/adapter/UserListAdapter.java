/*
 * Binds a list of users with name, ID and avatar, and wires three tap targets per row: the row
 * opens the user's profile, one icon unfollows and the other follows. The list is shared with
 * those listeners. UnfollowClickListener removes its user from users and calls notifyItemRemoved,
 * which is why it and the profile listener read the holder's position at tap time. Follow and
 * unfollow requests reach FollowingFollowerFriendsActivity through listener, which those listeners
 * cast to FollowingListener.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.activities.FollowingFollowerFriendsActivity;
import com.cynonia.live.models.UserModel;

import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Following, follower and friends list. Which buttons show depends on
 * FollowingFollowerFriendsActivity.mode.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.FollowUserViewHolder> {

    public Context context;
    /**
     * Not copied, because UnfollowClickListener removes entries directly. For example, unfollowing
     * row 2 of 5 leaves 4 entries, and the user at 3 moves to 2.
     */
    public List<UserModel.DataBean> users;
    /**
     * Must be a FollowingListener, since the follow and unfollow listeners cast it to reach the
     * activity.
     */
    public UserListListener listener;

    public interface UserListListener {

    }

    public UserListAdapter(Context ctx, List<UserModel.DataBean> users, UserListListener listener) {
        context = ctx;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public FollowUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.user_item, parent, false);
        FollowUserViewHolder holder = new FollowUserViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(FollowUserViewHolder holder, int position) {
        try {
            UserModel.DataBean user = users.get(position);

            holder.nameView.setText(user.getUName());
            // Shows the ID after the prefix "ID :", so 7 gives "ID :7".
            holder.idView.setText("ID :" + user.getId());
            Glide.with(context).load(user.getUImage()).into(holder.avatarView);

            // The follow listener captures this bind's position; the list does not change in its
            // mode. The row and unfollow listeners read the holder's position when tapped.
            holder.itemView.setOnClickListener(new OpenProfileClickListener(this, holder));
            holder.unfollowIcon.setOnClickListener(new UnfollowClickListener(this, holder));
            holder.followIcon.setOnClickListener(new FollowClickListener(this, position));

            // mode "2" shows unfollow, "1" shows follow, and any other value shows the
            // unfollow icon with ic_exchange. A null mode throws into the catch.
            if (FollowingFollowerFriendsActivity.mode.equalsIgnoreCase("2")) {
                // Both icons' visibility is set in every branch because holders are reused.
                holder.unfollowIcon.setVisibility(View.VISIBLE);
                holder.followIcon.setVisibility(View.GONE);
            } else if (FollowingFollowerFriendsActivity.mode.equalsIgnoreCase("1")) {
                holder.unfollowIcon.setVisibility(View.GONE);
                holder.followIcon.setVisibility(View.VISIBLE);
            } else {
                holder.unfollowIcon.setVisibility(View.VISIBLE);
                holder.unfollowIcon.setImageResource(R.drawable.ic_exchange);
                holder.followIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors are logged under the tag UsersAdapter, not the class name.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "UsersAdapter");
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binds do not search the
     * layout again.
     */
    public static class FollowUserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView, idView;
        public ImageView unfollowIcon, followIcon;

        public FollowUserViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.profile_civ);
            nameView = (TextView) view.findViewById(R.id.name_tv);
            idView = (TextView) view.findViewById(R.id.id_tv);
            followIcon = (ImageView) view.findViewById(R.id.follow_iv);
            unfollowIcon = (ImageView) view.findViewById(R.id.unfollow_iv);
        }
    }
}
