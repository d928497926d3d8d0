/*
 * Holds one shared WebSocket client that connects to a room-scoped endpoint and only logs the
 * events it receives. connect builds the URI from the node.url system property (with a built-in
 * default) plus the user and room IDs as query parameters. It then creates the client, installs
 * the default SSL context for wss addresses and opens the connection. disconnect closes the socket
 * only while it is open. connect overwrites socket, so disconnect must run before a new connect if
 * the earlier connection is to be closed.
 */
package com.cynonia.live.manager;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class NodeManager {

    /**
     * Created lazily by getInstance; the second null check inside the lock stops two racing
     * callers from both constructing an instance.
     */
    public static NodeManager instance;

    /**
     * Initialised from the native method fuckingYou1 when the instance is constructed.
     */
    public String key = fuckingYou1();
    public WebSocketClient socket;
    public Object listener = null;

    public static NodeManager getInstance() {
        if (instance == null) {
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
            // socket is assigned only in connect, so disconnect needs a prior connect. Close is
            // attempted only in the OPEN state, and any exception here, including one from a null
            // socket, is caught and printed.
            if (socket.getReadyState() == WebSocket.READYSTATE.OPEN) {
                if (socket.getConnection() != null) {
                    // 1000: normal closure
                    socket.close();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void connect(String user_id,String room_id){
        URI uri = null;
        try {
            // IDs are concatenated without encoding. A user_id or room_id containing characters
            // not allowed in a URI, such as a space, makes the constructor throw, and connect
            // returns without creating a socket.
            uri = new URI(System.getProperty("node.url", "wss://socket.example/dev")+"?FK_USERID="+user_id+"&ROOMID="+room_id);

            Log.d("web socket",uri.toString());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.d("web socket",""+e);
            return;
        }

        // Every callback only logs, so incoming messages are not acted on anywhere.
        socket = new WebSocketClient(uri, new Draft_17()) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                Log.d("web socket", "open");
            }

            @Override
            public void onMessage(String message) {
                Log.d("web socket", message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d("web socket", "close " + code);
            }

            @Override
            public void onError(Exception ex) {
                Log.d("web socket", "" + ex);
            }
        };
        try {
            SSLContext sslContext = SSLContext.getDefault();
            // The SSL factory is set only for wss URIs. If the default SSLContext is unavailable,
            // the exception is printed and the connection still proceeds without the factory.
            if ("wss".equals(uri.getScheme()))
                socket.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sslContext));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Starts the handshake on the library's own thread and returns at once; onOpen logs when
        // it completes.
        socket.connect();
    }
    public static native String fuckingYou1();


}
