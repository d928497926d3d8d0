/*
 * Keeps the app's local SQLite database with six tables: music, user, country, gift, chatuser and
 * chatmsg. Each insert method copies fixed keys from a string map into a row, and each read method
 * walks a cursor back into a list of string maps under the same names, reading columns by
 * position. Every method opens the database through the helper itself, so callers need no setup,
 * and the insert methods close the connection when they finish. A schema change drops and
 * recreates all tables, so no stored row survives a version bump.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * getMusic reads columns by index 0 to 3, so the order here must stay id, name, path,
     * duration.
     */
    public String createMusicTableSql = "CREATE TABLE music(id INTEGER PRIMARY KEY,name TEXT,path TEXT,duration TEXT)";
    
    /**
     * id has no PRIMARY KEY or UNIQUE constraint, so insertUser can store several rows with one
     * id; updateUser then changes all of them and getUser returns only the first. The column is
     * spelled familySttus while the maps use the key familyStatus.
     */
    public String createUserTableSql = "CREATE TABLE user(id INTEGER,name TEXT,email TEXT,mobile TEXT," +
        "bio TEXT,gender TEXT,dob TEXT,country TEXT,tag TEXT,image TEXT,followers TEXT,followings TEXT,friends TEXT," +
        "star TEXT,agencyName TEXT,agencyType TEXT,agencyStatus TEXT,agencyID TEXT,agencyTag TEXT," +
        "familySttus TEXT,familyImage TEXT,diamond TEXT)";
    
    public String createCountryTableSql = "CREATE TABLE country(id INTEGER PRIMARY KEY,ccode TEXT,name TEXT)";
    
    public String createGiftTableSql = "CREATE TABLE gift(id INTEGER PRIMARY KEY,name TEXT,type TEXT,price TEXT," +
        "validity TEXT,sound TEXT,image TEXT)";
    
    public String createChatUserTableSql = "CREATE TABLE chatuser(id INTEGER PRIMARY KEY," +
        "image TEXT,name TEXT)";
    
    /**
     * id is not a key here: it groups the messages of one chat, and getChatMessages returns every
     * row that shares it, in no set order because the query has no ORDER BY.
     */
    public String createChatMsgTableSql = "CREATE TABLE chatmsg(id INTEGER,name TEXT,message TEXT,sendType TEXT,sender TEXT,image TEXT,receiver TEXT)";
    
    public DatabaseHelper(Context context) {
        // Raising the version 3 makes SQLiteOpenHelper call onUpgrade on the next open, which
        // wipes every table.
        super(context, "voicedbase", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created.
        db.execSQL(createMusicTableSql);
        db.execSQL(createUserTableSql);
        db.execSQL(createCountryTableSql);
        db.execSQL(createGiftTableSql);
        db.execSQL(createChatUserTableSql);
        db.execSQL(createChatMsgTableSql);
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops must run before onCreate because its CREATE TABLE statements have no IF NOT
        // EXISTS and would fail on existing tables; the same wipe runs for any pair of old and new
        // versions.
        db.execSQL("DROP TABLE IF EXISTS music");
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS country");
        db.execSQL("DROP TABLE IF EXISTS gift");
        db.execSQL("DROP TABLE IF EXISTS chatuser");
        db.execSQL("DROP TABLE IF EXISTS chatmsg");
        onCreate(db);
    }
    
    /**
     * A key missing from the map is put as null and stored as NULL. Values go in as text, and
     * SQLite's INTEGER affinity stores a numeric id such as "42" as the integer 42.
     */
    public void insertUser(Map<String, String> values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("id", values.get("id"));
        insertValues.put("name", values.get("name"));
        insertValues.put("email", values.get("email"));
        insertValues.put("mobile", values.get("mobile"));
        insertValues.put("bio", values.get("bio"));
        insertValues.put("gender", values.get("gender"));
        insertValues.put("dob", values.get("dob"));
        insertValues.put("country", values.get("country"));
        insertValues.put("tag", values.get("tag"));
        insertValues.put("image", values.get("image"));
        insertValues.put("followers", values.get("followers"));
        insertValues.put("followings", values.get("followings"));
        insertValues.put("friends", values.get("friends"));
        insertValues.put("star", values.get("star"));
        insertValues.put("agencyName", values.get("agencyName"));
        insertValues.put("agencyType", values.get("agencyType"));
        insertValues.put("agencyStatus", values.get("agencyStatus"));
        insertValues.put("agencyID", values.get("agencyID"));
        insertValues.put("agencyTag", values.get("agencyTag"));
        // Map key familyStatus is written to column familySttus, and getUser maps it back, so both
        // spellings must change together.
        insertValues.put("familySttus", values.get("familyStatus"));
        insertValues.put("familyImage", values.get("familyImage"));
        insertValues.put("diamond", values.get("diamond"));
        // Inserting Row
        db.insert("user", null, insertValues);
        // Once closed, the next call reopens the connection through getWritableDatabase.
        db.close(); // Closing database connection
    }
    
    /**
     * Returns the number of rows changed, 0 when no row has this id. Every column is written, so a
     * key missing from the map sets that column to NULL instead of leaving it as it was.
     */
    public int updateUser(Map<String, String> values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("id", values.get("id"));
        insertValues.put("name", values.get("name"));
        insertValues.put("email", values.get("email"));
        insertValues.put("mobile", values.get("mobile"));
        insertValues.put("bio", values.get("bio"));
        insertValues.put("gender", values.get("gender"));
        insertValues.put("dob", values.get("dob"));
        insertValues.put("country", values.get("country"));
        insertValues.put("tag", values.get("tag"));
        insertValues.put("image", values.get("image"));
        insertValues.put("followers", values.get("followers"));
        insertValues.put("followings", values.get("followings"));
        insertValues.put("friends", values.get("friends"));
        insertValues.put("star", values.get("star"));
        insertValues.put("agencyName", values.get("agencyName"));
        insertValues.put("agencyType", values.get("agencyType"));
        insertValues.put("agencyStatus", values.get("agencyStatus"));
        insertValues.put("agencyID", values.get("agencyID"));
        insertValues.put("agencyTag", values.get("agencyTag"));
        insertValues.put("familySttus", values.get("familyStatus"));
        insertValues.put("familyImage", values.get("familyImage"));
        insertValues.put("diamond", values.get("diamond"));
        // updating Row
        return db.update("user", insertValues, "id = ?", new String[]{String.valueOf(values.get("id"))});
    }
    
    
    public void insertCountry(Map<String, String> values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("id", values.get("id"));
        insertValues.put("ccode", values.get("ccode"));
        insertValues.put("name", values.get("name"));
        // A repeated id breaks the primary key; insert then logs the error and returns -1 instead
        // of throwing, and the stored row stays as it was.
        db.insert("country", null, insertValues);
        db.close();
    }
    
    public void insertGift(Map<String, String> values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("id", values.get("id"));
        insertValues.put("name", values.get("name"));
        insertValues.put("type", values.get("type"));
        insertValues.put("price", values.get("price"));
        insertValues.put("validity", values.get("validity"));
        insertValues.put("sound", values.get("sound"));
        insertValues.put("image", values.get("image"));
        // As in insertCountry, a repeated gift id is not added and the stored row is kept.
        db.insert("gift", null, insertValues);
        db.close();
    }
    public void insertChatUser(Map<String, String> values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("id", values.get("id"));
        insertValues.put("image", values.get("image"));
        insertValues.put("name", values.get("name"));
        // CONFLICT_REPLACE deletes any row with the same id before inserting, so inserting a chat
        // user again refreshes that user's name and image.
        db.insertWithOnConflict("chatuser", null, insertValues,SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }
    public void insertChatMessage(Map<String, String> values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("id", values.get("id"));
        insertValues.put("name", values.get("name"));
        insertValues.put("message", values.get("message"));
        insertValues.put("sendType", values.get("sendType"));
        insertValues.put("sender", values.get("sender"));
        insertValues.put("image", values.get("image"));
        insertValues.put("receiver", values.get("receiver"));
        // The table has no key, so each call adds a row, even an exact repeat.
        db.insert("chatmsg", null, insertValues);
        db.close();
    }
    public List<Map<String, String>> getMusic(){
        List<Map<String, String>> items = new LinkedList<>();
        
        String selectQuery = "SELECT  * FROM music";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                Map<String, String> map = new HashMap<String,String>();
                // SELECT * returns columns in CREATE TABLE order, which is what these fixed
                // indexes rely on.
                map.put("id", cursor.getString(0));
                map.put("name", cursor.getString(1));
                map.put("path", cursor.getString(2));
                map.put("duration", cursor.getString(3));
                items.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }
    public List<Map<String, String>> getChatUsers(){
        List<Map<String, String>> items = new LinkedList<>();
        
        String selectQuery = "SELECT  * FROM chatuser";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        if (cursor.moveToFirst()) {
            do {
                Map<String, String> map = new HashMap<String,String>();
                map.put("id", cursor.getString(0));
                // Index 1 is image because chatuser is created as id, image, name, whatever order
                // the insert uses.
                map.put("image", cursor.getString(1));
                map.put("name", cursor.getString(2));
                items.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }
    public List<Map<String, String>> getChatMessages(String chat_id){
        List<Map<String, String>> items = new LinkedList<>();
        
        
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns=new String[]{"id", "name", "message", "sendType", "sender", "image", "receiver"};
        String selectQuery = "id" + "=?";
        String[] selectArgs=new String[]{String.valueOf(chat_id)};
        // chat_id is passed as a bound argument, so its text is matched as a value and never
        // parsed as SQL.
        Cursor cursor=db.query("chatmsg", columns, selectQuery, selectArgs,
            null, null, null,null);
        
        if (cursor.moveToFirst()) {
            do {
                Map<String, String> map = new HashMap<String,String>();
                map.put("id", cursor.getString(0));
                map.put("name", cursor.getString(1));
                map.put("message", cursor.getString(2));
                map.put("sendType", cursor.getString(3));
                map.put("sender", cursor.getString(4));
                map.put("image", cursor.getString(5));
                map.put("receiver", cursor.getString(6));
                items.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }
    public List<Map<String, String>> getGifts(){
        List<Map<String, String>> items = new LinkedList<>();
        
        String selectQuery = "SELECT  * FROM gift";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        if (cursor.moveToFirst()) {
            do {
                Map<String, String> map = new HashMap<String,String>();
                map.put("id", cursor.getString(0));
                map.put("name", cursor.getString(1));
                map.put("type", cursor.getString(2));
                map.put("price", cursor.getString(3));
                // Example: index 4 is validity because the gift columns run id, name, type, price,
                // validity, sound, image.
                map.put("validity", cursor.getString(4));
                map.put("sound", cursor.getString(5));
                map.put("image", cursor.getString(6));
                items.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Unlike getMusic, getChatUsers and getChatMessages, an empty gift table returns null, not
        // an empty list, so callers must check for null.
        if (items.size()<1){
            return null;
        }
        return items;
    }
    public List<Map<String, String>> getCountries(){
        List<Map<String, String>> items = new LinkedList<>();
        
        String selectQuery = "SELECT  * FROM country";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        if (cursor.moveToFirst()) {
            do {
                Map<String, String> map = new HashMap<String,String>();
                map.put("id", cursor.getString(0));
                map.put("ccode", cursor.getString(1));
                map.put("name", cursor.getString(2));
                items.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Same rule as getGifts: an empty country table returns null.
        if (items.size()<1){
            return null;
        }
        return items;
    }
    public Map<String, String> getUser(String id)
    {
        // Returns null both when no row has this id and when any column read fails.
        SQLiteDatabase db = this.getReadableDatabase();
        
        Cursor cursor = db.query( "user", new String[] { "id",
                "name","email","mobile","bio","gender","dob","country"
                ,"tag","image","followers","followings","friends","star"
                ,"agencyName","agencyType","agencyStatus","agencyID","agencyTag"
                ,"familySttus","familyImage","diamond"},
            "id" + "=?",
            new String[] { String.valueOf(id) },
            null,
            null,
            null,
            null );
        
        if( cursor != null ){
            // On an empty cursor moveToFirst returns false and the first getString throws; the
            // catch turns that into a null result.
            cursor.moveToFirst();
            try {
                Map<String, String> item = new HashMap<String, String>();
                item.put("id", cursor.getString(0));
                item.put("name", cursor.getString(1));
                item.put("email", cursor.getString(2));
                item.put("mobile", cursor.getString(3));
                item.put("bio", cursor.getString(4));
                item.put("gender", cursor.getString(5));
                item.put("dob", cursor.getString(6));
                item.put("country", cursor.getString(7));
                item.put("tag", cursor.getString(8));
                item.put("image", cursor.getString(9));
                item.put("followers", cursor.getString(10));
                item.put("followings", cursor.getString(11));
                item.put("friends", cursor.getString(12));
                item.put("star", cursor.getString(13));
                item.put("agencyName", cursor.getString(14));
                item.put("agencyType", cursor.getString(15));
                item.put("agencyStatus", cursor.getString(16));
                item.put("agencyID", cursor.getString(17));
                item.put("agencyTag", cursor.getString(18));
                // Column familySttus goes back under map key familyStatus, the key that insertUser
                // and updateUser read.
                item.put("familyStatus", cursor.getString(19));
                item.put("familyImage", cursor.getString(20));
                item.put("diamond", cursor.getString(21));
                return item;
            }catch (Exception ex){
                return null;
            } finally {
                // Runs before either return hands back its value, so the cursor is closed on every
                // path through the try.
                cursor.close();
            }
        }
        // Reached only when query returns a null cursor.
        return null;
    }
}
