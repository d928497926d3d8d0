/*
 * Lists the members online in the current party channel, each with a name, an avatar and two level
 * badges. The member list is fetched again from the stored ChannelData on each call, so changes
 * inside that object appear once the adapter is notified. Each badge's text comes from the
 * member's star and diamond values, and its background drawable is picked by range.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.Member;

import app.api.requests.AppUtils;
import app.rtm.PartyChannelController;

import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnlineUserAdapter extends RecyclerView.Adapter {
    
    public Context context;
    public ChannelData channelData;
    
    public OnlineUserAdapter(Context context){
        this.context = context;
        // Read once, here. If the controller later replaces its channelData object, this adapter
        // keeps the old one.
        channelData = PartyChannelController.getInstance(context).channelData;
    }

    @Override
    public int getItemCount() {
        
        // With no channel data yet, the list is empty rather than throwing.
        if(channelData == null) return 0;        
        return channelData.getMemberList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        
        final OnlineUserViewHolder tholder = (OnlineUserViewHolder) holder;
        
        try {
            Member item = channelData.getMemberList().get(position);
            tholder.nameView.setText(item.getName());
            
            String charm, rank;
            
            // Diamond drives the charm level and star drives the wealth rank. A value that is not
            // an integer throws NumberFormatException, and the catch leaves only the name set on
            // the row.
            charm = AppUtils.getLevelForAmount(Integer.parseInt(item.getDiamond()));
            rank = AppUtils.getRankForScore(Integer.parseInt(item.getStar()));
		tholder.wealthView.setText(rank);
		tholder.charmView.setText(charm);
	
            Glide.with(context).load(item.getImage()).into(tholder.avatarView);
            
            // The badge backgrounds change only when both strings are non-empty. Otherwise the
            // text is set and the backgrounds stay as this view last had them.
            if (!charm.isEmpty() && !rank.isEmpty()) {
    			// bind level

    			if (rank.equalsIgnoreCase("0")) {
    				// Each else-if runs only after the tests above it fail, so the shared lower
    				// bound of 1 still gives the bands 1 to 10, 11 to 20 and 21 to 30. For
    				// example, rank 15 fails the first test and gets ic_wealth2. Ranks above 30
    				// set no background here.
    				tholder.wealthView.setBackgroundResource(R.drawable.ic_wealth_0);
    			} else if (Integer.parseInt(rank) >= 1
    					&& Integer.parseInt(rank) <= 10) {
    				tholder.wealthView.setBackgroundResource(R.drawable.ic_wealth1);
    			} else if (Integer.parseInt(rank) >= 1
    					&& Integer.parseInt(rank) <= 20) {
    				tholder.wealthView.setBackgroundResource(R.drawable.ic_wealth2);
    			} else if (Integer.parseInt(rank) >= 1
    					&& Integer.parseInt(rank) <= 30) {
    				tholder.wealthView.setBackgroundResource(R.drawable.ic_wealth3);
    			}

    			// Charm has only two cases, "0" and 1 to 10; a higher level leaves the background
    			// unchanged.
    			if (charm.equalsIgnoreCase("0")) {
    				tholder.charmView.setBackgroundResource(R.drawable.ic_charm_0);
    			} else if (Integer.parseInt(charm) >= 1
    					&& Integer.parseInt(charm) <= 10) {
    				tholder.charmView.setBackgroundResource(R.drawable.ic_charm1);
    			} 

    		} 
            
        }
        
        catch (Exception e){
            // Logged under the tag OnlineuserAdapter.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "OnlineuserAdapter");
        }
        
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.online_user_item, parent, false);
        return new OnlineUserViewHolder(v);
    }
    
    public static class OnlineUserViewHolder extends RecyclerView.ViewHolder{
        
        public CircleImageView avatarView;
        public TextView nameView, idView, wealthView, charmView;

        public OnlineUserViewHolder(@NonNull View itemView) {
            super(itemView);
            
            nameView = itemView.findViewById(R.id.name_tv);
            idView = itemView.findViewById(R.id.id_tv);
            avatarView = itemView.findViewById(R.id.user_civ);
            wealthView = itemView.findViewById(R.id.wealth_tv);
            charmView = itemView.findViewById(R.id.charm_tv);
        }
    }
}
