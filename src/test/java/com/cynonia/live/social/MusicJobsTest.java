/*
 * Robolectric tests for the playlist screen, the device mp3 picker and MusicService mixing a
 * chosen song into the room's RTC engine. A nested ContentProvider, registered under
 * MediaStore.AUTHORITY, serves the audio rows the picker queries, keeping only rows marked as
 * music. Playlist entries are written straight into the "music" table through DatabaseHelper.
 * liveRoom() puts an initialised RtcManager into the static PartyLiveActivity.rtcManager so
 * playback has an engine, and wait() advances the main looper so the mixing position moves.
 */
package com.cynonia.live.social;

import static com.cynonia.live.TestEnv.open;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.AllMp3Activity;
import com.cynonia.live.activities.MyMusicActivity;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.helpers.MusicService;
import com.cynonia.live.manager.RtcManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import io.agora.rtc.RtcEngine;

/** MUS-1..4: the playlist, adding device mp3s, playing a song into the room, pause/resume and volume. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    /**
     * One application context, shared by the helpers for files, resources, the database and system
     * services.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The device's media store: the rows a media scan leaves for audio files (music rows only). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order, one list per provider instance.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the requested columns are built; selection, arguments and sort order are
            // ignored, so rows come back in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues v : rows) {
                // Every inserted row must carry IS_MUSIC, because a null would fail on unboxing.
                // Rows with 0 are left out, as a media scan marks non-music audio.
                if (v.getAsInteger(MediaStore.Audio.Media.IS_MUSIC) != 0) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) {
                        // A column the row lacks comes out as null in the cursor.
                        row[i] = v.get(projection[i]);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Returns the table Uri it was given, not a per-row Uri.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        TestEnv.start();
        // Each test runs as a newly created, signed-in user.
        TestEnv.signIn(TestEnv.newUser("Mo"));
    }

    /** A real mp3 file on the device. */
    private String song(String name) throws Exception {
        // Every name gets the same audio from the raw princes resource; REPLACE_EXISTING lets a
        // name be written twice in one test.
        File file = new File(app.getFilesDir(), name);
        try (InputStream in = app.getResources().openRawResource(R.raw.princes)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    /** A playlist row as AllMp3Activity saves it. */
    private void save(String id, String name, String path) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("name", name);
        row.put("path", path);
        row.put("duration", "2");
        // The duration is stored as the text "2", as the picker saves it.
        new DatabaseHelper(app).getWritableDatabase().insert("music", null, row);
    }

    /** The RTC engine of the room the user is live in, as PartyLiveActivity leaves it after joining. */
    private RtcEngine liveRoom() {
        RtcManager rtc = RtcManager.getInstance(app);
        // initEngine runs here, so the returned engine is ready. The failed-engine test skips this
        // call on purpose.
        rtc.initEngine();
        // The static field is where the room keeps its manager. Setting it lets the song be mixed
        // without opening the room screen.
        PartyLiveActivity.rtcManager = rtc;
        return rtc.engine;
    }

    private static void wait(int ms) {
        // idleFor advances the looper clock and runs every task due within that span, which is
        // what moves the mixing position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playlistShowsTheSavedSongsOrTheAddButton() throws Exception {
        MyMusicActivity empty = open(MyMusicActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.add_ll).getVisibility());
        tap(empty, R.id.add_btn);
        // With no saved songs the add panel shows, and its button opens the device mp3 picker.
        assertEquals(AllMp3Activity.class.getName(), TestEnv.started(empty).getComponent().getClassName());

        save("1", "Morning.mp3", song("Morning.mp3"));
        MyMusicActivity m = open(MyMusicActivity.class);
        assertEquals(View.GONE, m.findViewById(R.id.add_ll).getVisibility());
        assertEquals("Morning.mp3", text(row(m, R.id.music_recycler, 0), R.id.name_tv));
    }

    @Test
    public void deviceMp3sAreListedAndTogglingAddsAndRemovesThem() throws Exception {
        // Registers the provider so the picker's media store queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Each entry is path, duration in ms (Tape has none) and the IS_MUSIC flag. Ring is marked
        // not music and is dropped by the provider; Memo.m4a is music but is not listed either.
        // The picker is left with Morning, Short and Tape, in that order.
        String[][] files = {{song("Morning.mp3"), "125000", "1"}, {song("Memo.m4a"), "3000", "1"}, {song("Ring.mp3"), "2000", "0"},
                {song("Short.mp3"), "45000", "1"}, {song("Tape.mp3"), null, "1"}};
        for (String[] f : files) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Audio.Media.TITLE, new File(f[0]).getName());
            v.put(MediaStore.Audio.Media.ARTIST, "Unknown");
            v.put(MediaStore.Audio.Media.DATA, f[0]);
            v.put(MediaStore.Audio.Media.DISPLAY_NAME, new File(f[0]).getName());
            v.put(MediaStore.Audio.Media.DURATION, f[1]);
            // The size is the real length of the copied file.
            v.put(MediaStore.Audio.Media.SIZE, new File(f[0]).length());
            v.put(MediaStore.Audio.Media.IS_MUSIC, Integer.parseInt(f[2]));
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        }
        AllMp3Activity a = open(AllMp3Activity.class);
        // Three of the five rows are listed.
        assertEquals(3, TestEnv.count(a, R.id.mp3_recycler));
        View song = row(a, R.id.mp3_recycler, 0);
        assertEquals("Morning.mp3", text(song, R.id.name_tv));
        // 125000 ms is 125 s, which is 2 min 5 s, shown as "02:05".
        assertEquals("02:05", text(song, R.id.duration_date_tv));
        assertEquals("00:45", text(row(a, R.id.mp3_recycler, 1), R.id.duration_date_tv));
        // A row without a duration is still listed.
        assertEquals("Tape.mp3", text(row(a, R.id.mp3_recycler, 2), R.id.name_tv)); // no duration known
        song.findViewById(R.id.select__iv).performClick();
        List<java.util.Map<String, String>> saved = new DatabaseHelper(app).getMusic();
        // One tap on the select icon saves exactly that song's path into the playlist table.
        assertEquals(1, saved.size());
        assertEquals(files[0][0], saved.get(0).get("path"));
        // The row is fetched again and tapped a second time, which removes the song and leaves the
        // table empty.
        row(a, R.id.mp3_recycler, 0).findViewById(R.id.select__iv).performClick();
        assertEquals(0, new DatabaseHelper(app).getMusic().size());
    }

    @Test
    public void tappingASongMixesItIntoTheRoom() throws Exception {
        RtcEngine engine = liveRoom();
        save("1", "Morning.mp3", song("Morning.mp3"));
        MyMusicActivity m = open(MyMusicActivity.class);
        tap(row(m, R.id.music_recycler, 0)); // the system runs MusicService with the song
        wait(2000);
        // After 2000 ms of looper time the mixing position must be at least 2000 ms, showing the
        // song plays in real time.
        assertTrue(engine.getAudioMixingCurrentPosition() >= 2000);
        assertEquals("Morning.mp3", text(m, R.id.song_name_tv));
        assertEquals(View.VISIBLE, m.findViewById(R.id.player_rl).getVisibility());
        // The playing song's name is also kept in preferences under "currentSong".
        assertEquals("Morning.mp3", TestEnv.prefs().getString("currentSong", ""));
    }

    @Test
    public void serviceOutlivesAFailedEngineAndAStickyRestart() throws Exception {
        // A manager built without initEngine: playback must still update the screen.
        PartyLiveActivity.rtcManager = new RtcManager(app); // its engine failed to initialise
        save("1", "Morning.mp3", song("Morning.mp3"));
        MyMusicActivity m = open(MyMusicActivity.class);
        tap(row(m, R.id.music_recycler, 0)); // the system runs MusicService with the song
        // The song name still shows even though no engine was started.
        assertEquals("Morning.mp3", text(m, R.id.song_name_tv));
        // After killing the service, the system starts it again without an intent.
        assertEquals(Service.START_STICKY, Robolectric.setupService(MusicService.class).onStartCommand(null, 0, 1));
    }

    @Test
    public void pauseHoldsTheSongAndStartPlaysItAgainAndVolumeSetsTheDevice() throws Exception {
        RtcEngine engine = liveRoom();
        save("1", "Morning.mp3", song("Morning.mp3"));
        MyMusicActivity m = open(MyMusicActivity.class);
        tap(row(m, R.id.music_recycler, 0));
        wait(1000);
        tap(m, R.id.play_pause_iv);
        int held = engine.getAudioMixingCurrentPosition();
        wait(1000);
        // While paused, a further second must not move the position.
        assertEquals(held, engine.getAudioMixingCurrentPosition());
        tap(m, R.id.play_pause_iv);
        wait(500);
        // After resuming, 500 ms of looper time moves the position to at least 500 ms.
        assertTrue(engine.getAudioMixingCurrentPosition() >= 500);

        tap(m, R.id.volume_iv);
        // The volume icon opens the volume panel.
        assertEquals(View.VISIBLE, m.findViewById(R.id.volume_rl).getVisibility());
        SeekBar volume = m.findViewById(R.id.volume_seekbar);
        volume.setProgress(volume.getMax() / 2);
        // The seek bar's progress is applied as the music stream volume as it is, so half of the
        // maximum is expected on the device.
        assertEquals(volume.getMax() / 2, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        // The percentage uses integer division: with a maximum of 15, progress is 7 and 7 * 100 /
        // 15 gives "46%".
        assertEquals((volume.getMax() / 2) * 100 / volume.getMax() + "%", text(m, R.id.percent_tv));
    }
}
