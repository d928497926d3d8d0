/*
 * Drives music playback for the live room by forwarding commands to the shared RTC manager held in
 * PartyLiveActivity.rtcManager, which mixes an audio file into the stream. Each start intent
 * carries an action. For "next", the service reads the track index stored as a string under
 * songPosition in the user preferences and reloads the playlist from the database when the list is
 * empty or the index has run past it. It then saves the new index and song name and updates the
 * activity's song label. Binding is not supported, and the service asks to be recreated after
 * being killed.
 */
package com.cynonia.live.helpers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cynonia.live.activities.PartyLiveActivity;
import app.database.DatabaseHelper;
import app.api.requests.UserPrefs;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MusicService extends Service {
    public String action;
    public UserPrefs prefs;
    /**
     * Rows from songManager.getMusic(); each map is read for its "path" and "name" keys. The list
     * starts empty, so the first "next" loads it.
     */
    public List<Map<String, String>> playlist;
    public DatabaseHelper songManager;
    /**
     * Last file handed to the mixer. "start" replays it, and it stays empty until a "play" or
     * "next" sets it.
     */
    public String currentPath = "";

    public MusicService() {
        playlist = new LinkedList<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that is driven through startService
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here rather than in the constructor because the service's Context is only attached
        // after construction.
        if (prefs == null) {
            prefs = new UserPrefs(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Created on the first command so that getMusic is available for "next".
        if (songManager == null)
            songManager = new DatabaseHelper(this);
        // The "action" extra selects play, next, pause or start, and is compared ignoring case. A
        // sticky restart delivers no intent, and then nothing is done.
        action = intent != null ? intent.getStringExtra("action") : "";
        Log.d("MusicService", "onStartCommand: " + action);
        if (action.equalsIgnoreCase("play")) {
            currentPath = intent.getStringExtra("path");
            // "play" keeps the engine's current mixing position instead of starting at zero: if
            // mixing stood at 42000 ms, the new file is positioned at 42000 ms.
            if (PartyLiveActivity.rtcManager.engine != null)
                PartyLiveActivity.rtcManager.playAudioMixing(currentPath, PartyLiveActivity.rtcManager.engine.getAudioMixingCurrentPosition());
        } else if (action.equalsIgnoreCase("next")) {
            if (PartyLiveActivity.rtcManager.engine != null)
                PartyLiveActivity.rtcManager.engine.stopAudioMixing();
            // The stored value is the index of the track last played, parsed before the checks
            // below so it can be compared with the list size.
            int position = Integer.parseInt(prefs.prefs.getString("songPosition", ""));
            if (playlist == null) {
                playlist = new LinkedList<>();
                playlist = songManager.getMusic();
            } else if (playlist.size() < 1) {
                playlist = songManager.getMusic();
            } else if (position >= playlist.size()) {
                playlist = songManager.getMusic();
            }
            // Advance, then bounds-check. With 5 tracks and a stored 3, position becomes 4 and
            // index 4 plays. With a stored 4 it becomes 5, fails the size check, and nothing is
            // played or saved.
            position++;
            Log.d("MusicService", "onStartCommand: " + position + " " + playlist.size() + " " + prefs.prefs.getString("songPosition", ""));
            if (playlist.size() > position) {
                // Index and name are saved before playback, and the label reads the name back from
                // preferences.
                prefs.prefs.edit().putString("songPosition", "" + position).apply();
                currentPath = playlist.get(position).get("path");
                prefs.prefs.edit().putString("currentSong", playlist.get(position).get("name")).apply();
                if (PartyLiveActivity.songNameView != null)
                    PartyLiveActivity.songNameView.setText(prefs.prefs.getString("currentSong", ""));
                PartyLiveActivity.rtcManager.playAudioMixing(currentPath, 0);
            }
        } else if (action.equalsIgnoreCase("pause")) {
            if (PartyLiveActivity.rtcManager.engine != null)
                PartyLiveActivity.rtcManager.engine.pauseAudioMixing();
        } else if (action.equalsIgnoreCase("start")) {
            // "start" restarts currentPath from zero, unlike "play", which keeps the mixing
            // position.
            PartyLiveActivity.rtcManager.playAudioMixing(currentPath, 0);
        }

        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // arrives with a null intent.
        return START_STICKY;
    }
}
