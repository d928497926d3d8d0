/*
 * Lists the device's music files whose paths end in .mp3, queried from MediaStore in localized
 * title order. Each entry gets a running id, the display name, the path, an isAdded flag of "0"
 * and an mm:ss duration. The list feeds Mp3FileAdapter, whose item events go to AllMp3Listener,
 * and the static getters expose the inherited helper database to outside code.
 */
package com.cynonia.live.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.adapter.Mp3FileAdapter;
import app.api.requests.PermissionActivity;
import app.database.DatabaseHelper;
import app.listeners.AllMp3Listener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AllMp3Activity extends PermissionActivity {

    public ImageView backIv;

    public RecyclerView mp3Recycler;

    /**
     * Each map holds only string values; ids are 1-based counters over kept files, so they have no
     * gaps when non-mp3 rows are skipped.
     */
    public List<Map<String, String>> mp3List = new LinkedList<>();
    public Mp3FileAdapter mp3Adapter;

    /**
     * Counts only the kept .mp3 rows and supplies each row's id.
     */
    public int songCount = 0;
    public String secondsText, minutesText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_mp3);

        backIv = findViewById(R.id.back_iv);
        mp3Recycler = findViewById(R.id.mp3_recycler);

        // Column order matters because the loop reads values by position in this array, not by
        // name.
        String[] projection = {
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE
        };
        Cursor c = null;
        try {
            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // Keeps only rows flagged as music.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
            c = getContentResolver().query(
                    musicUri,
                    projection,
                    selection,
                    null,
                    MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");
            // A null cursor leaves the list empty but still attaches the adapter; on an empty
            // cursor moveToFirst fails and isAfterLast is true, so the loop body never runs.
            if (c != null) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    // columns: 2 = file path, 3 = display name, 4 = duration in ms
                    String path = c.getString(2);
                    String songName = c.getString(3);
                    // Read as a number: a missing duration reads as 0.
                    long fileDuration = c.getLong(4);
                    // Example: 185000 ms gives minutes 3 and totalSeconds 185, so 185 % 60 = 5 is
                    // padded to "05" and the entry reads "03:05"; minutes do not wrap at 60, so a
                    // 75-minute file reads "75:xx".
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(fileDuration);
                    long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(fileDuration);

                    secondsText = ((totalSeconds % 60) + "");
                    if (secondsText.length() == 1) {
                        secondsText = "0" + secondsText;
                    }
                    minutesText = minutes + "";
                    // Only one-digit values are padded, so 100 minutes or more shows three digits.
                    if (minutesText.length() == 1) {
                        minutesText = "0" + minutesText;
                    }

                    Log.v("Duration", c.getString(5));
                    Map<String, String> mp3_map = new HashMap<String, String>();
                    // The cursor advances before the filter so that skipped rows still move the
                    // loop on; this row's values were already copied out above.
                    c.moveToNext();
                    // endsWith is case-sensitive, so only lower-case .mp3 paths are kept and a
                    // file ending in .MP3 is skipped.
                    if (path != null && path.endsWith(".mp3")) {
                        songCount = songCount + 1;
                        mp3_map.put("id", songCount + "");
                        mp3_map.put("name", songName);
                        mp3_map.put("path", path);
                        mp3_map.put("isAdded", "0");
                        mp3_map.put("duration", minutesText + ":" + secondsText);
                        mp3List.add(mp3_map);
                    }
                }
            }
            // The adapter is built once after the whole scan, so the list is complete when first
            // shown.
            mp3Adapter = new Mp3FileAdapter(this, mp3List, new AllMp3Listener(this));
            mp3Recycler.setAdapter(mp3Adapter);
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Both getters return the same inherited helper field.
     */
    public static DatabaseHelper getDatabaseHandler(AllMp3Activity allMp3Activity) {
        return allMp3Activity.helper;
    }

    public static DatabaseHelper getDatabaseHandlerAlt(AllMp3Activity allMp3Activity) {
        return allMp3Activity.helper;
    }
}
