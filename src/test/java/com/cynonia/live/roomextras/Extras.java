package com.cynonia.live.roomextras;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;
import com.google.gson.JsonObject;

/** The room extras' own steps: the room's menu, and the room as the backend keeps it. */
final class Extras {

    private Extras() {
    }

    /** Taps the room menu row with this name. */
    static void menu(PartyLiveActivity a, String name) {
        TestEnv.tap(a.findViewById(R.id.option_rl));
        for (int i = 0; i < a.chatOptions.size(); i++) {
            if (a.chatOptions.get(i).get("name").equals(name)) {
                TestEnv.tap(TestEnv.row(a.chatOptionRecycler, i));
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** The room {owner id, room id, broadcast id} as the backend keeps it. */
    static JsonObject roomInfo(String[] room) {
        return TestEnv.api("GET", "Room/getuserroominfo/" + room[0] + "/" + room[2]).getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
