/*
 * Passes each seek bar position straight to the shared Agora engine as the audio mixing volume,
 * whether the user or code moved the bar. Nothing happens until rtcManager has an engine.
 */
package app.listeners;

import android.widget.SeekBar;

import com.cynonia.live.activities.PartyLiveActivity;

import io.agora.rtc.RtcEngine;

public class PartyLiveVolumeListener implements SeekBar.OnSeekBarChangeListener {
   public final PartyLiveActivity activity;

    public PartyLiveVolumeListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        RtcEngine rtcEngine = PartyLiveActivity.rtcManager.engine;
        if (rtcEngine != null) {
            rtcEngine.adjustAudioMixingVolume(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
