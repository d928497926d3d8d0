/*
 * Opens a private chat for a tapped user. It passes the row's "id" as "referid" along with its
 * "name" and "image"; a key missing from the map is sent as a null extra.
 */
package app.listeners;

import android.content.Intent;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.PrivateChatActivity;

import app.adapter.ChatUserAdapter;

import java.util.Map;

public class PartyLivePrivateChatListener implements ChatUserAdapter.ChatUserListener {
   public final PartyLiveActivity activity;

    public PartyLivePrivateChatListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, Map<String, String> map) {
        Intent intent = new Intent(activity, PrivateChatActivity.class);
        intent.putExtra("referid", map.get("id"));
        intent.putExtra("name", map.get("name"));
        intent.putExtra("image", map.get("image"));
        activity.startActivity(intent);
    }
}
