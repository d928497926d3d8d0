/*
 * Reads and writes user session values in the private "userinfo" SharedPreferences file. Getters
 * return "" for missing keys, and setters hand the write to AppLog.putString. The prefs and
 * preferences fields refer to the same SharedPreferences object.
 */
package app.api.requests;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppLog;

public class UserPrefs {

    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public String userId;
    public String firstTime;

    public UserPrefs(Context context){
        this.prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        this.preferences = prefs;
    }


    public String getRoomId(){
        return prefs.getString("roomId", "");
    }

    public void setRoomId(String roomId) {
        AppLog.putString(this.prefs, "roomId", roomId);
    }


    public void setIsProfileCreated(String isProfileCreated) {
        AppLog.putString(this.prefs, "isProfileCreated", isProfileCreated);
    }


    /**
     * Reads the stored id and also caches it in the userId field, overwriting whatever setUserId
     * or clear left there.
     */
    public String getUserId() {
        this.userId = prefs.getString("userId", "");
        return userId;
    }

    /**
     * Updates both the cached field and the stored value.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        AppLog.putString(this.prefs, "userId", userId);
    }

    /** Forgets the userId held by this instance; the stored preferences stay. */
    public void clear() {
        this.userId = null;
    }

    /**
     * Reads the separate "currentroomid" key, not the "roomId" key that setRoomId writes.
     */
    public String getCurrentRoomId() {
        return prefs.getString("currentroomid", "");
    }


    public String getDeviceId() {
        return prefs.getString("deviceId","");
    }


    public String getReferId(){
        return prefs.getString("referId",  "");
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getLanguage() {
        return prefs.getString("language","");
    }

    public String getCurrentUserId() {
       return prefs.getString("currentUserId","");
    }

    public void setCurrentUserId(String currentUserId) {
        AppLog.putString(this.prefs, "currentUserId", currentUserId);
    }

    public void setFrame(String frame) {
        AppLog.putString(this.prefs, "frame", frame);
    }

    public void setEntry(String entry) {
        AppLog.putString(this.prefs, "entry", entry);
    }
}
