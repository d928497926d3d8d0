/*
 * Shows user search results with online state, ID, name, gender icon, avatar and a wealth level
 * badge. onBindViewHolder does all the work per row and uses the shared fields selectedUser and
 * wealthLevel as scratch space, so after any bind they hold the last bound row's values, not those
 * of any tapped row. For online users the online badge forwards taps to the
 * OnProfileActionListener, and each row gets a ProfileClickListener that receives only this
 * adapter.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.SearchModel;

import app.util.AppLog;

import app.api.requests.AppUtils;
import app.api.requests.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.UserSearchViewHolder> {

    public Context context;
    public SearchModel.DataBean selectedUser = null;
    public List<SearchModel.DataBean> users = null;
    public Intent profileIntent = null;
    public UserPrefs session = null;
    public String wealthLevel = "";
    public OnProfileActionListener listener;

    public UserSearchAdapter(Context ctx, List<SearchModel.DataBean> userList, OnProfileActionListener listener) {
        context = ctx;
        users = userList;
        this.listener = listener;
        session = new UserPrefs(ctx);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public UserSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.search_user_item, parent, false);
        UserSearchViewHolder holder = new UserSearchViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserSearchViewHolder holder, int position) {
        try {
            selectedUser = users.get(position);

            // Online users get the gradient background, and others get the gray one.
            if (selectedUser.isOnline()) {
                holder.onlineView.setBackground(context.getResources().getDrawable(R.drawable.ic_folder_gradient));
            } else {
                holder.onlineView.setBackground(context.getResources().getDrawable(R.drawable.ic_roomin_gray));
            }

            Log.v("UserSearchAdapter",selectedUser.getUName());

            holder.idView.setText("ID :" + selectedUser.getId());
            holder.nameView.setText(selectedUser.getUName());

            // Gender codes are compared ignoring case. Values other than "m" or "f" leave the icon
            // unchanged, and a null gender throws into the catch.
            if (selectedUser.getGender().equalsIgnoreCase("m")) {
                holder.genderView.setImageResource(R.drawable.ic_male);
            } else if (selectedUser.getGender().equalsIgnoreCase("f")) {
                holder.genderView.setImageResource(R.drawable.ic_female);
                holder.genderView.setRotation(90);
            }

            Glide.with(context).load(selectedUser.getUProfileImg()).into(holder.avatarView);

            // The wealth score must parse as an int. A non-numeric or null value throws an
            // exception that the catch logs, leaving the rest of the row unbound.
            wealthLevel = AppUtils.getRankForScore(Integer.parseInt(selectedUser.getUWealth()));
            holder.wealthView.setText(wealthLevel);
            // The level string picks a badge by range: "0" uses ic_wealth_0, 1 to 10 ic_wealth1,
            // 11 to 20 ic_wealth2, and 21 to 30 ic_wealth3. For example, "15" fails the first
            // range and matches the second. Levels above 30 or below 0 set no badge, and a
            // non-numeric level other than "0" throws NumberFormatException to the catch.
            if (wealthLevel != null && !wealthLevel.isEmpty()) {
                if (wealthLevel.equalsIgnoreCase("0")) {
                    holder.wealthView.setBackgroundResource(R.drawable.ic_wealth_0);
                } else if (Integer.parseInt(wealthLevel) >= 1 && Integer.parseInt(wealthLevel) <= 10) {
                    holder.wealthView.setBackgroundResource(R.drawable.ic_wealth1);
                } else if (Integer.parseInt(wealthLevel) >= 1 && Integer.parseInt(wealthLevel) <= 20) {
                    holder.wealthView.setBackgroundResource(R.drawable.ic_wealth2);
                } else if (Integer.parseInt(wealthLevel) >= 1 && Integer.parseInt(wealthLevel) <= 30) {
                    holder.wealthView.setBackgroundResource(R.drawable.ic_wealth3);
                }
            }

            if (selectedUser.isOnline()) {
                // A tap on the online badge reports no user, so the listener only learns that an
                // action was requested.
                holder.onlineView.setOnClickListener(view -> listener.onActionClick());
            }

            // The listener is given only the adapter, with no position or holder.
            holder.itemView.setOnClickListener(new ProfileClickListener(this));
        } catch (Exception e) {
            // Any failure above is logged under the tag UserSearchAdapter.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "UserSearchAdapter");
        }
    }

    public interface OnProfileActionListener {
        void onActionClick();
    }

    public static class UserSearchViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView idView, nameView, wealthView;
        public ImageView genderView;
        public ImageView onlineView;

        public UserSearchViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.user_civ);
            idView = (TextView) view.findViewById(R.id.id_tv);
            nameView = (TextView) view.findViewById(R.id.name_tv);
            wealthView = (TextView) view.findViewById(R.id.wealth_tv);
            genderView = (ImageView) view.findViewById(R.id.gender_iv);
            onlineView = (ImageView) view.findViewById(R.id.online_view);
        }
    }
}
