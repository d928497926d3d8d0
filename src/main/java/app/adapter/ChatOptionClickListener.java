/*
 * Runs the action for a chat menu option when its row is tapped. It reads the option name from the
 * adapter's list at the stored position, and reaches the party activity through the adapter's
 * listener. Music, Theme, Room Settings and Share each close the menu dialog first, then open a
 * screen, show the theme panel, or launch a share chooser. Any other name, including "Comment Off"
 * and "Clear Chat", starts nothing.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynonia.live.activities.MyMusicActivity;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.RoomSettings;

import app.listeners.PartyLiveCallback;

public class ChatOptionClickListener implements View.OnClickListener {

    public final ChatOptionAdapter owner;
    public final int position;

    public ChatOptionClickListener(ChatOptionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The name is read from the adapter's current list at click time, not from the bound view.
        // All the comparisons below ignore case.
        String name = owner.items.get(position).get("name");
        // Throws ClassCastException unless the adapter's listener is a PartyLiveCallback.
        PartyLiveActivity activity = ((PartyLiveCallback) owner.listener).activity;

        if (name.equalsIgnoreCase("Music")) {
            // cancel() also fires the dialog's cancel listener, if one is set, before dismissing.
            // The Theme and Share branches call dismiss() instead, which does not fire it.
            activity.chatMenuDialog.cancel();
            activity.startActivity(new Intent(activity, MyMusicActivity.class));
        } else if (name.equalsIgnoreCase("Theme")) {
            activity.chatMenuDialog.dismiss();
            activity.themePanel.setVisibility(View.VISIBLE);
            // Records the theme panel as open in the activity's string flag, along with making the
            // panel visible.
            activity.panelState = "yes";
        } else if (name.equalsIgnoreCase("Room Settings")) {
            activity.chatMenuDialog.cancel();
            Intent intent = new Intent(activity, RoomSettings.class);
            // roomId is a static field of the activity; the other extras come from this activity
            // instance.
            intent.putExtra("roomId", PartyLiveActivity.roomId);
            intent.putExtra("rpass", activity.roomPasswordValue);
            intent.putExtra("bcId", activity.broadcastId);
            intent.putExtra("roomImage", activity.roomImage);
            intent.putExtra("roomName", activity.roomName);
            intent.putExtra("roomType", activity.roomType);
            intent.putExtra("rcCode", activity.countryCode);
            intent.putExtra("rCountry", activity.roomCountry);
            intent.putExtra("announcement", activity.roomAnnouncement);
            activity.startActivity(intent);
        } else if (name.equalsIgnoreCase("Share")) {
            activity.chatMenuDialog.dismiss();
            // A plain-text send intent, wrapped in a chooser titled "Select" so the user picks the
            // app that receives it.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "Party Talk");
            intent.putExtra("android.intent.extra.TEXT",
                    "Hi, I am using Party Talk application for entertainment with global peoples, install this app and make new friends link : https://play.google.com/store/apps/details?id=com.example.partytalk");
            activity.startActivity(Intent.createChooser(intent, "Select"));
        } else {
            name.equalsIgnoreCase("Clear Chat");
        }
    }
}
