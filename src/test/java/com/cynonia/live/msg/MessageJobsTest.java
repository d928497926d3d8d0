/*
 * Robolectric tests of the message tab, private chat over FCM, the local chat store and the push
 * service, all run against the backend that TestEnv.start returns. setUp signs in a new numeric
 * user, stores that user's local row and uploads the device token under Tokens in the realtime
 * database; push later reads the token back, so a message is addressed the way a sender's app
 * addresses it. The helpers lay a RecyclerView out at a fixed size and collect the visible texts
 * of one view id, wait for a send's reply by watching the input clear, and read one database path
 * through a single-value listener. Each test drives one screen, then checks the rows shown, the
 * stored chat rows, the FCM messages the backend recorded, or the notifications posted.
 */
package com.cynonia.live.msg;

import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.SendNotification.FcmDatabase;
import com.cynonia.live.SendNotification.MyFireBaseMessagingService;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.CustomerServiceActivity;
import com.cynonia.live.activities.PrivateChatActivity;
import com.cynonia.live.activities.SystemMessageActivity;
import com.cynonia.live.activities.VoiceMessageActivity;
import com.cynonia.live.models.Data;
import com.cynonia.live.models.Token;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.database.DatabaseHelper;
import app.fragments.FriendsFragment;
import app.fragments.MessageFragment;
import app.fragments.MessageFragment2;
import stub.backend.Backend;

/** Issue 9: the message tab, private chat over FCM, local chats and the push service (MSG-1..7, SYS-1..2). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Seeds the id counter from nanoTime: the remainder mod 100000 is cast to int, multiplied by
     * 10 and raised by 500000. For example, a remainder of 12345 gives 12345 * 10 + 500000 =
     * 623450, so the first id handed out is 623451. incrementAndGet gives each later call the next
     * value.
     */
    private static final AtomicInteger IDS = new AtomicInteger((int) (System.nanoTime() % 100000) * 10 + 500000);

    private Backend backend;
    private MainActivity main;
    private Context context;
    private DatabaseHelper db;
    private String me;

    @Before
    public void setUp() {
        backend = TestEnv.start();
        context = ApplicationProvider.getApplicationContext();
        db = new DatabaseHelper(context);
        // The signed-in user gets a fresh id each test, and every token, chat user and message in
        // the test is keyed by this id or by other ids from newId.
        me = newId();
        TestEnv.signIn(context, me, "");
        // The signed-in user's local row and device token, as MainActivity stores them after loading the profile.
        db.insertUser(user(me, "Me" + me));
        // push reads this token back from Tokens/<me>/token, so it must be uploaded before any
        // test pushes.
        uploadToken(me, FirebaseInstanceId.getInstance().getToken());
    }

    private static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    /**
     * Builds the row map that insertUser, insertChatUser and insertChatMessage take; the image is
     * a loopback URL named after the id.
     */
    private static Map<String, String> user(String id, String name) {
        Map<String, String> row = new HashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("image", "http://127.0.0.1/" + id + ".png");
        return row;
    }

    /** The device token upload of MainActivity.updateFcmToken, from the user's device. */
    private static void uploadToken(String userId, String token) {
        FcmDatabase.instance().child("Tokens").child(userId).setValue(new Token(token));
    }

    private PrivateChatActivity openChat(String id, String name) {
        return TestEnv.open(PrivateChatActivity.class, "referid", id, "name", name, "image", "");
    }

    /**
     * Types the text, taps send and settles once. The tests call it with "" first to show that an
     * empty send adds no row.
     */
    private static void send(Activity screen, String text) {
        TestEnv.type(screen, R.id.msg_et, text);
        screen.findViewById(R.id.send_msg_iv).performClick();
        TestEnv.settle();
    }

    /** Settles until the reply to a send has come back (the input is cleared on any HTTP 200). */
    private static void sendAndWait(Activity screen, String text) {
        send(screen, text);
        EditText input = screen.findViewById(R.id.msg_et);
        // Stops after 60 settles, so a send whose reply never clears the input cannot hang the
        // test.
        for (int i = 0; i < 60 && input.getText().length() > 0; i++) {
            TestEnv.settle();
        }
    }

    /** The texts of the given view id that the rows of the list show. */
    private static List<String> shown(RecyclerView list, int id) {
        // Measures and lays the list out at 1080 x 4000 px so its rows are bound before the
        // children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows where this view or an ancestor below the list is hidden are skipped, so only
            // the bubble side a row actually shows is counted.
            if (visible(text, list)) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static boolean visible(View view, View root) {
        // Walks up from the view and returns false at the first ancestor that is not VISIBLE. A
        // null view, such as a row with no view of that id, counts as not visible.
        for (View v = view; v != null && v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return view != null;
    }

    /** The sender's app pushes to me as PrivateChatActivity does: to the token that my device uploaded. */
    private void push(String type, String sender, String senderName, String text) {
        // The payload carries the type, the fixed title "New Message", the text, the sender's id
        // and name, and me.
        TestEnv.push((String) value("Tokens/" + me + "/token"), new Data(type, "New Message", text, sender, senderName, "", me, "0", "0", "0"));
    }

    /** MainActivity with the Message tab picked in the bottom bar. */
    private MessageFragment2 openMessageTab() {
        main = TestEnv.openMain(R.id.message_ll);
        TestEnv.started(main); // drops what the shell started on its own
        // The tab's fragment is read from the container that the bottom bar fills; the cast throws
        // if another page is there.
        return (MessageFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void msg1_inboxShowsFixedRowsAndChatContactsButNotSelf() {
        String friend = newId();
        // Storing the signed-in user as a chat user shows that the contact list leaves that user
        // out, since only Flo is expected.
        db.insertChatUser(user(me, "Me" + me));
        db.insertChatUser(user(friend, "Flo"));
        openMessageTab();

        RecyclerView rows = main.findViewById(R.id.message_recycler);
        RecyclerView contacts = main.findViewById(R.id.message_recycler2);
        assertEquals(List.of("New Followers", "System Message", "Voice Service"), shown(rows, R.id.name_tv));
        assertEquals(List.of("Flo"), shown(contacts, R.id.name_tv));

        // Row 1 is the System Message row, so tapping it starts SystemMessageActivity. The contact
        // tap passes the friend's id as referid and the name as name.
        rows.getChildAt(1).performClick();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        contacts.getChildAt(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend, chat.getStringExtra("referid"));
        assertEquals("Flo", chat.getStringExtra("name"));
    }

    @Test
    public void msg1_inboxRowReusedAfterTheSystemRowShowsItsDescriptionAndDate() {
        openMessageTab();
        RecyclerView rows = main.findViewById(R.id.message_recycler);
        RecyclerView.Adapter adapter = rows.getAdapter();
        // The holder is bound to row 1 and then to row 0, as a recycled row would be; row 0 must
        // show the description and date again after row 1 hid them.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, 1); // "System Message": no description, no date
        adapter.bindViewHolder(holder, 0); // "New Followers"
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.desc_tv).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.date_time_tv).getVisibility());
        assertEquals("Voice", TestEnv.text(holder.itemView, R.id.desc_tv));
    }

    @Test
    public void msg1_contactsAreListedOnceWhenTheInboxPageIsMadeAgain() {
        db.insertChatUser(user(newId(), "Flo"));
        MessageFragment2 tab = openMessageTab();
        FragmentManager pages = tab.getChildFragmentManager();
        // The inbox page is taken from the tab's child fragment manager. Detaching and attaching
        // it rebuilds its view, and Flo must still be listed once, not twice.
        Fragment inbox = pages.getFragments().stream().filter(f -> f instanceof MessageFragment).findFirst().get();
        // What the pager does with a page it takes off and puts back.
        pages.beginTransaction().detach(inbox).commitNow();
        pages.beginTransaction().attach(inbox).commitNow();
        assertEquals(List.of("Flo"), shown(main.findViewById(R.id.message_recycler2), R.id.name_tv));
    }

    @Test
    public void msg2_friendsTabShowsItsStaticPage() {
        MessageFragment2 tab = openMessageTab();
        // Selects the second tab and settles so that the pager reaches the Friends page.
        tab.tabLayout.getTabAt(1).select();
        TestEnv.settle();
        assertEquals("Friends", tab.tabLayout.getTabAt(tab.tabLayout.getSelectedTabPosition()).getText().toString());
        Fragment page = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendsFragment).findFirst().get();
        // The Friends page must be the page marked visible to the user, with an empty root layout.
        assertTrue(page.getUserVisibleHint());
        assertEquals(0, ((ViewGroup) page.getView()).getChildCount());
    }

    @Test
    public void msg3_sendToUserWithTokenShowsBubbleStoresAndShowsItAgainOnReopen() {
        String friend = newId();
        // A token for the friend from another device lets the send go out over FCM; the no-token
        // test below shows what happens without one.
        uploadToken(friend, TestEnv.otherDevice());
        PrivateChatActivity chat = openChat(friend, "Fay");
        assertEquals("Fay", TestEnv.text(chat, R.id.user_name_tv));

        send(chat, "");
        sendAndWait(chat, "hi Fay");

        RecyclerView list = chat.findViewById(R.id.message_recycler);
        assertEquals(List.of("hi Fay"), shown(list, R.id.right_msg_tv));
        assertEquals("", TestEnv.text(chat, R.id.msg_et));
        // The last FCM message the backend recorded must carry the text as Message and me as
        // Sender in its data.
        JsonObject sent = backend.state().fcmSent().get(backend.state().fcmSent().size() - 1);
        assertEquals("hi Fay", sent.getAsJsonObject("data").get("Message").getAsString());
        assertEquals(me, sent.getAsJsonObject("data").get("Sender").getAsString());
        // One stored message and Fay as a chat user show that the send was saved locally; the chat
        // opened again below must rebuild the bubble from that store.
        assertEquals(1, db.getChatMessages(friend).size());
        assertEquals("Fay", db.getChatUsers().get(0).get("name"));

        chat.finish();
        PrivateChatActivity again = openChat(friend, "Fay");
        assertEquals(List.of("hi Fay"), shown(again.findViewById(R.id.message_recycler), R.id.right_msg_tv));
    }

    @Test
    public void msg3_messageArrivingWhileTheSendIsOnItsWayKeepsTheSentText() {
        String friend = newId();
        uploadToken(friend, TestEnv.otherDevice());
        PrivateChatActivity chat = openChat(friend, "Fay");
        TestEnv.type(chat, R.id.msg_et, "hi Fay");
        // The tap starts the send without settling, so its reply is still pending when the
        // broadcast below arrives.
        chat.findViewById(R.id.send_msg_iv).performClick();
        // Fay's message arrives (as the push service hands it on) before the reply to the send.
        LocalBroadcastManager.getInstance(chat).sendBroadcastSync(new Intent("message")
                .putExtra("message", "hi back").putExtra("sender", friend).putExtra("senderName", "Fay"));
        EditText input = chat.findViewById(R.id.msg_et);
        // The input clears when the reply comes back. After that the sent text must still be the
        // right bubble and the first stored message, with the incoming text on the left.
        TestEnv.until(() -> input.getText().length() == 0);

        RecyclerView list = chat.findViewById(R.id.message_recycler);
        assertEquals(List.of("hi Fay"), shown(list, R.id.right_msg_tv));
        assertEquals(List.of("hi back"), shown(list, R.id.left_msg_tv));
        assertEquals("hi Fay", db.getChatMessages(friend).get(0).get("message"));
    }

    @Test
    public void msg3_sendToUserWithoutTokenShowsFailedAndKeepsNothing() {
        String stranger = newId();
        PrivateChatActivity chat = openChat(stranger, "Sam");
        // The FCM count is taken before the send, so the check afterwards shows that nothing went
        // out to a user with no token.
        int sentBefore = backend.state().fcmSent().size();

        sendAndWait(chat, "anyone there?");

        // The expected toast keeps its trailing space as the app shows it.
        assertEquals("Failed ", toast());
        assertTrue(shown(chat.findViewById(R.id.message_recycler), R.id.right_msg_tv).isEmpty());
        assertTrue(db.getChatMessages(stranger).isEmpty());
        assertEquals(sentBefore, backend.state().fcmSent().size());
    }

    @Test
    public void msg4_pushFromTheOpenChatShowsBubbleAndIsStored() {
        String friend = newId();
        PrivateChatActivity chat = openChat(friend, "Finn");

        // The push goes to my own token while Finn's chat is open. It must show as a left bubble,
        // be stored with sendType "2", and post no notification.
        push("message", friend, "Finn", "hello from Finn");
        RecyclerView list = chat.findViewById(R.id.message_recycler);
        TestEnv.until(() -> !shown(list, R.id.left_msg_tv).isEmpty());

        assertEquals(List.of("hello from Finn"), shown(list, R.id.left_msg_tv));
        List<Map<String, String>> rows = db.getChatMessages(friend);
        assertEquals("2", rows.get(0).get("sendType"));
        assertEquals("hello from Finn", rows.get(0).get("message"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void msg4_openingAChatWithHistoryLeavesNoDatabaseCursorOpen() {
        String friend = newId();
        // A stored incoming row for Finn gives the chat some history to load when it opens.
        Map<String, String> row = user(friend, "Finn");
        row.put("message", "earlier");
        row.put("sendType", "2");
        row.put("sender", friend);
        db.insertChatMessage(row);
        // Leaked cursor windows are counted before and after opening the chat; the count must not
        // change while the history is read.
        long before = openCursors();

        PrivateChatActivity chat = openChat(friend, "Finn");
        assertEquals(List.of("earlier"), shown(chat.findViewById(R.id.message_recycler), R.id.left_msg_tv));
        assertEquals(before, openCursors());
    }

    /** The cursor windows that the local store opened and nobody closed. */
    private static long openCursors() {
        // Matches on stack-trace text, so only windows created from DatabaseHelper code count, not
        // those of other libraries.
        return ShadowCloseGuard.getErrors().stream()
                .map(t -> Arrays.toString(t.getStackTrace()))
                .filter(t -> t.contains("android.database.CursorWindow.") && t.contains("app.database.DatabaseHelper.")).count();
    }

    @Test
    public void sys1_messagePushWithNoChatOpenNotifiesAndGiftPushIsBroadcast() {
        String other = newId();

        // With no chat open, the message push must become a notification titled with the sender's
        // name and showing the text, and the sender and message must both be stored.
        push("message", other, "Olga", "are you there");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        TestEnv.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification note = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Olga", shadowOf(note).getContentTitle().toString());
        assertEquals("are you there", shadowOf(note).getContentText().toString());
        assertEquals("Olga", db.getChatUsers().get(0).get("name"));
        assertEquals("are you there", db.getChatMessages(other).get(0).get("message"));

        // The receiver is registered after the message push, so it collects only the gift
        // broadcast. The gift must not be stored, leaving one message.
        List<Intent> gifts = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                gifts.add(intent);
            }
        }, new IntentFilter("gift"));
        push("gift", other, "Olga", "rose");
        TestEnv.until(() -> !gifts.isEmpty());
        assertEquals("rose", gifts.get(0).getStringExtra("message"));
        assertEquals(1, db.getChatMessages(other).size());
    }

    @Test
    public void sys2_oneServiceClaimsThePushActionAndKeepsTheTokenRefresh() {
        // Exactly one service in the app's package may resolve the FCM messaging action, and it
        // must be MyFireBaseMessagingService.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(MyFireBaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        // Tokens is read before and after onNewToken; equal values show the refreshed token was
        // not written.
        Object before = value("Tokens");
        // No Firebase Auth user is signed in (the app never signs one in), so the refreshed token is dropped.
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onNewToken("refreshed");
        assertEquals(before, value("Tokens"));
    }

    /** The value at that path of the realtime database, as a listener reads it. */
    private static Object value(String path) {
        // The one-element array carries the listener's result out of the callback. "unread" stays
        // if the callback has not run by the time settle returns, or if onCancelled is called.
        Object[] value = {"unread"};
        FcmDatabase.instance().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Settling lets the listener's callback run before the value is returned.
        TestEnv.settle();
        return value[0];
    }

    @Test
    public void msg5_systemMessagesShowAnEmptyListAndBackCloses() {
        // The system message list starts with no rows, and the back button finishes the screen.
        SystemMessageActivity screen = TestEnv.open(SystemMessageActivity.class);
        assertEquals(0, TestEnv.count(screen, R.id.message_recycler));
        screen.findViewById(R.id.back_iv).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void msg6_voiceServiceChatShowsTypedTextLocallyOnly() {
        VoiceMessageActivity screen = TestEnv.open(VoiceMessageActivity.class);
        // The voice chat must show the typed text under my stored name and send nothing over FCM;
        // the empty send before it adds no row.
        int sentBefore = backend.state().fcmSent().size();
        send(screen, "");
        send(screen, "my payout?");
        RecyclerView list = screen.findViewById(R.id.message_recycler);
        assertEquals(List.of("my payout?"), shown(list, R.id.msg_tv));
        assertEquals(List.of("Me" + me), shown(list, R.id.name_tv));
        assertEquals(sentBefore, backend.state().fcmSent().size());
    }

    @Test
    public void msg7_customerServiceChatShowsTypedTextLocallyOnly() {
        // The customer service chat likewise shows only the non-empty text and clears the input
        // after sending.
        CustomerServiceActivity screen = TestEnv.open(CustomerServiceActivity.class);
        send(screen, "");
        send(screen, "help please");
        assertEquals(List.of("help please"), shown(screen.findViewById(R.id.message_recycler), R.id.msg_tv));
        assertEquals("", TestEnv.text(screen, R.id.msg_et));
    }
}
