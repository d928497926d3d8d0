/*
 * Starts playback when a row of the music list is tapped. It stores the row position and the song
 * name in preferences, shows the name in the player bar, and sends a play request with the file's
 * path and id to MusicService. The activity is reached by casting the adapter's listener to
 * MyMusicActivity.MyMusicActivityListener. Any other listener type throws ClassCastException.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynonia.live.R;
import com.cynonia.live.activities.MyMusicActivity;
import com.cynonia.live.helpers.MusicService;

import app.api.requests.UserPrefs;

import app.util.AppLog;

public class MusicPlayClickListener implements View.OnClickListener {
  
  public final MyMusicAdapter owner;
  public final int position;
  
  public MusicPlayClickListener(MyMusicAdapter owner, int position){
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {

    UserPrefs prefs = owner.userPrefs;
    // The position goes into the adapter's UserPrefs, while the song name below goes into the
    // activity's session preferences, so the two values are kept in separate stores.
    String songPosition = AppLog.concat(new StringBuilder(), position, "");
    AppLog.putString(prefs.prefs, "songPosition", songPosition);

    String path = owner.items.get(position).get("path");
    String name = owner.items.get(position).get("name");
    String id = owner.items.get(position).get("id");
    MyMusicActivity activity = ((MyMusicActivity.MyMusicActivityListener) owner.listener).activity;
    activity.songNameView.setText(name);
    activity.session.prefs.edit().putString("currentSong", name).apply();

    // start playback of the chosen file in the music service
    Intent intent = new Intent(activity, MusicService.class);
    intent.putExtra("path", path);
    intent.putExtra("id", id);
    intent.putExtra("action", "play");
    activity.startService(intent);
    // The button and the player bar are updated as soon as startService returns. The request is
    // delivered to the service asynchronously.
    activity.playPauseView.setImageResource(R.drawable.ic_play_button);
    activity.playerLayout.setVisibility(View.VISIBLE);
  }
}
