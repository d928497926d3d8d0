/*
 * Adds or removes a track in the "music" SQLite table when an MP3 is picked in the list.
 * updateMusicDb stores the path, name and id with a fixed duration of "2". Any key other than
 * "add", compared without regard to case, deletes rows with that id instead.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.cynonia.live.activities.AllMp3Activity;

import app.adapter.Mp3FileAdapter;

import java.util.HashMap;

public class AllMp3Listener implements Mp3FileAdapter.Mp3FileListener {
   public final AllMp3Activity activity;

    public AllMp3Listener(AllMp3Activity activity) {
        this.activity = activity;
    }

    public void updateMusicDb(String path, String name, String id, String key) {
        HashMap<String, String> values = new HashMap<>();
        values.put("path", path);
        values.put("name", name);
        values.put("id", id);
        values.put("duration", "2");
        if (key.equalsIgnoreCase("add")) {
            // Each branch opens a writable database from the activity's handler and closes it
            // right after its single statement.
            SQLiteDatabase database = AllMp3Activity.getDatabaseHandler(activity).getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("id", values.get("id"));
            cv.put("name", values.get("name"));
            cv.put("path", values.get("path"));
            cv.put("duration", values.get("duration"));
            database.insert("music", null, cv);
            database.close();
        } else {
            SQLiteDatabase database = AllMp3Activity.getDatabaseHandlerAlt(activity).getWritableDatabase();
            // Rows are matched on id alone; if no row matches, delete removes nothing and returns
            // 0.
            database.delete("music", "id = ?", new String[]{String.valueOf(values.get("id"))});
            database.close();
        }
    }
}
