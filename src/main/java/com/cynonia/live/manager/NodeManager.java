package com.cynonia.live.manager;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import l.a.i.d_2;

/**
 * Holds one websocket connection per process, opened with a user id and a room id in the query
 * string.
 */
public class NodeManager {

    public static NodeManager instance;

    public String key = fuckingYou1();
    public d_2 socket;
    public d.f.a.d.a.d_2 listener = null;

    public static NodeManager getInstance() {
        if (instance == null) {
            // Locks on RtmManager.class, so this method shares its lock with
            // RtmManager.getInstance.
            synchronized (RtmManager.class) {
                if (instance == null) {
                    instance = new NodeManager();
                }
            }
        }
        return instance;
    }
    public void disconnect()
    {
        try {
            // Close only when the state reads OPEN and the worker thread exists. Any exception is
            // logged and swallowed.
            if (socket.e.d == l.a.c_2.a_2.OPEN) {
                d_2 client = socket;
                if (client.h != null) {
                    // 1000: normal closure
                    client.e.a(1000, "", false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void connect(String user_id,String room_id){
        URI uri = null;
        try {
            // A malformed id makes URI parsing fail. connect then logs the error and returns,
            // leaving socket unchanged.
            uri = new URI("wss://socket.example/dev?FK_USERID="+user_id+"&ROOMID="+room_id);

            Log.d("web socket",uri.toString());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.d("web socket",""+e);
            return;
        }

        socket = new d_2(uri, new l.a.j.c_2()) {
        };
        try {
            // Uses the platform default SSLContext. If it is unavailable, the error is only
            // logged.
            SSLContext sslContext = SSLContext.getDefault();
            socket.m = new l.a.i.b_2(sslContext);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        d_2 client = socket;
        // A client object runs its thread once, so a second start on the same object throws.
        if (client.h != null) {
            throw new IllegalStateException("WebSocketClient objects are not reuseable");
        }
        (client.h = new Thread(client)).start();
    }
    public static native String fuckingYou1();


}
