/*
 * Shows the user's saved music list with a mini player and a volume panel. onCreate looks up the
 * views, routes every button to one click handler and calls initVolumeControl, which ties the
 * volume seek bar to the system music stream. onStart reloads the track list from the base
 * activity's helper each time the screen becomes visible and rebuilds the adapter. The play/pause
 * button does not play audio itself: it flips playState and sends that value as the "action" extra
 * to MusicService. Both add buttons open AllMp3Activity.
 */
package com.cynonia.live.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.helpers.MusicService;

import app.adapter.MyMusicAdapter;
import app.api.requests.PermissionActivity;
import app.api.requests.AppUtils;
import app.util.AppLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyMusicActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * Both flags start empty, so the first tap on play/pause sends "pause" and the first tap on
     * the volume icon opens the panel; after that each tap alternates.
     */
    public String playState = "", volumeVisible = "";
    public int maxVolume = 0, currentVolume = 0, volumePercent = 0;

    public Intent pickIntent = null;

    public RecyclerView musicRecycler;
    public MyMusicAdapter musicAdapter;

    public Button addButton, addButton1;
    public ImageView playPauseView, volumeView;
    public AudioManager audioManager;
    public SeekBar seekBar, volumeSeekBar;
    public LinearLayout addLayout;

    public RelativeLayout playerLayout, volumeLayout;

    public TextView songNameView, percentView, progressTimeView, durationView;

    /**
     * Replaced in onStart by whatever helper.getMusic returns; the empty LinkedList only covers
     * the time before the first onStart.
     */
    public List<Map<String, String>> mp3List = new LinkedList<>();

    public void bakPress(View view) {
        finish();
    }

    /**
     * Playlist row listener; MusicPlayClickListener reaches this screen through its activity field.
     */
    public abstract class MyMusicActivityListener implements MyMusicAdapter.MyMusicListener {
        /**
         * Lets anonymous listeners created in this activity reach the outer instance through a
         * plain field instead of a qualified this.
         */
        public final MyMusicActivity activity = MyMusicActivity.this;
    }

    /**
     * Reads the music stream's range and level, mirrors them on volumeSeekBar and percentView,
     * then attaches the listener. Progress is set before the listener is attached, so the initial
     * sync does not write the volume back to the system. Any failure, including a missing view, is
     * only logged.
     */
    public final void initVolumeControl() {
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSeekBar.setMax(maxVolume);
            // Integer percent, truncated: a level of 7 out of 15 gives 700 / 15 = 46%.
            volumePercent = (currentVolume * 100) / maxVolume;
            percentView.setText(volumePercent + "%");
            volumeSeekBar.setProgress(currentVolume);
            volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The seek bar's range equals the stream's range, so progress is used directly
                    // as the stream level; flags 0 asks for no system volume UI or sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    volumePercent = (progress * 100) / maxVolume;
                    percentView.setText(volumePercent + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("controlVolume: "), "MyMusicActivity");
        }
    }

    @Override
    public void onClick(View view) {
        // add_btn1 falls through to add_btn, so both buttons start the same screen.
        switch (view.getId()) {
            case R.id.add_btn1:
            case R.id.add_btn: {
                Intent intent = new Intent(this, AllMp3Activity.class);
                startActivity(intent);
                break;
            }
            case R.id.play_pause_iv: {
                try {
                    Intent musicIntent = new Intent(MyMusicActivity.this, MusicService.class);
                    // Trace: playState "" takes the else branch and becomes "pause" with the pause
                    // icon, and the service receives action "pause"; the next tap sends "start"
                    // with the play icon. The icon and the sent action always change together.
                    if (playState.equalsIgnoreCase("pause")) {
                        playState = "start";
                        playPauseView.setImageResource(R.drawable.ic_play_button);
                    } else {
                        playState = "pause";
                        playPauseView.setImageResource(R.drawable.ic_pause);
                    }
                    musicIntent.putExtra("action", playState);
                    // Each tap delivers a new intent to the service through startService.
                    startService(musicIntent);
                } catch (Exception e) {
                    AppLog.logError(e, AppLog.message("onClick: "), "MyMusicActivity");
                }
                break;
            }
            case R.id.volume_iv: {
                // Compared case-insensitively against "yes"; any other value, including the
                // initial empty string, counts as hidden.
                if (volumeVisible.equalsIgnoreCase("yes")) {
                    volumeLayout.setVisibility(View.GONE);
                    volumeVisible = "no";
                } else {
                    volumeVisible = "yes";
                    volumeLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarBackground(this, R.drawable.gradient3);
        setContentView(R.layout.activity_my_music);
        // The lookups run in order; if one throws, the rest of the wiring, including
        // initVolumeControl, is skipped and only logged.
        try {
            pickIntent = new Intent();
            pickIntent.setType("audio/");
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            addButton1 = findViewById(R.id.add_btn1);
            musicRecycler = findViewById(R.id.music_recycler);
            // vertical, not reversed
            musicRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            playPauseView = findViewById(R.id.play_pause_iv);
            addLayout = findViewById(R.id.add_ll);
            addButton = findViewById(R.id.add_btn);
            seekBar = findViewById(R.id.seekbar);
            volumeSeekBar = findViewById(R.id.volume_seekbar);
            percentView = findViewById(R.id.percent_tv);
            progressTimeView = findViewById(R.id.progress_time_tv);
            durationView = findViewById(R.id.duration_tv);
            songNameView = findViewById(R.id.song_name_tv);
            songNameView.setSelected(true);
            playerLayout = findViewById(R.id.player_rl);
            volumeView = findViewById(R.id.volume_iv);
            volumeLayout = findViewById(R.id.volume_rl);
            addButton.setOnClickListener(this);
            playPauseView.setOnClickListener(this);
            volumeView.setOnClickListener(this);
            addButton1.setOnClickListener(this);
            initVolumeControl();
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("findViewId: "), "MyMusicActivity");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every onStart, so tracks added in AllMp3Activity appear when the user comes
            // back; the adapter is recreated with the fresh list instead of being notified.
            mp3List = helper.getMusic();
            // An empty list shows addLayout with its add button; one or more tracks hide it.
            if (mp3List.size() < 1)
                addLayout.setVisibility(View.VISIBLE);
            else
                addLayout.setVisibility(View.GONE);
            musicAdapter = new MyMusicAdapter(this, mp3List, new MyMusicActivityListener() {
                // The three row callbacks are empty, so row actions reaching this listener do
                // nothing here.
                @Override
                public void selectMusic(String url, String name) {

                }

                @Override
                public void addToLive(String url, String name) {

                }

                @Override
                public void deleteMusic(String url, String name, int position) {

                }
            });
            musicRecycler.setAdapter(musicAdapter);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onStart: "), "MyMusicActivity");
        }
    }
}
