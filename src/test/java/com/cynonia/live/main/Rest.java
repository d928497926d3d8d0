package com.cynonia.live.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;

/** What only the main-screen tests need: the signed-in main screen, a list's row by its shown name, joining a room. */
final class Rest {
    private Rest() {
    }

    /** Signs the user in on the device and opens the main screen on its party tab. */
    static MainActivity openMain(String uid, String roomId) {
        TestEnv.signIn(ApplicationProvider.getApplicationContext(), uid, roomId);
        return TestEnv.openMain(0);
    }

    /** The row of a list (a recycler in the given screen) whose text view textId shows that name, or null. */
    static View row(View screen, int recycler, int textId, String name) {
        RecyclerView list = screen.findViewById(recycler);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = TestEnv.row(list, i);
            TextView text = row.findViewById(textId);
            if (text != null && text.getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    /** The screen opened this live room: {owner id, room id, broadcast id}. */
    static void assertJoined(Activity from, String... room) {
        Intent live = shadowOf(from).getNextStartedActivity();
        assertEquals(PartyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room[0], live.getStringExtra("ownerUID"));
        assertEquals(room[1], live.getStringExtra("roomid"));
        assertEquals(room[2], live.getStringExtra("bcid"));
    }
}
