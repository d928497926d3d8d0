package com.cynonia.live.room;

import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;

/** A live room of a new owner: entered as a user, with other users in it, its gifts and its sockets on the backend. */
final class Room {
    final String owner, ownerName, id, bc;

    private Room(String ownerName, String[] ids) {
        this.owner = ids[0];
        this.ownerName = ownerName;
        this.id = ids[1];
        this.bc = ids[2];
    }

    /** A live room of a new owner (room "<owner> room" created, broadcast started), optionally with a password. */
    static Room live(String ownerName, String pwd) {
        return new Room(ownerName, TestEnv.liveRoom(ownerName, ownerName + " room", "91", pwd));
    }

    PartyLiveActivity enter(String uid) {
        return TestEnv.enterRoom(uid, new String[]{owner, id, bc}).get();
    }

    /** A gift of product prdId from one user to another in this room, paid with the sender's coins. */
    void gift(String from, String to, int prdId) {
        TestEnv.api("POST", "Product/purchasedproduct", TestEnv.json("FK_UserID", from, "PurchasedAmt", "0", "AmtCurrency", 1, "RefID", to,
                "UDescription", "gift sent", "TrnsType", 6, "PrdID", prdId, "FK_RoomID", id, "PrdValidity", ""));
    }

    /** The room sockets open on the backend, once the app's socket thread has had time to reach n. */
    int sockets(int n) throws InterruptedException {
        for (int i = 0; i < 50 && TestEnv.start().socketCount(id) != n; i++) {
            Thread.sleep(50);
        }
        return TestEnv.start().socketCount(id);
    }

    /** A new user in the room. */
    TestEnv.Peer peer(String name) throws Exception {
        return new TestEnv.Peer(TestEnv.newUser(name), name, id);
    }

    /** The owner's own app in the room. */
    TestEnv.Peer ownerPeer() throws Exception {
        return new TestEnv.Peer(owner, ownerName, id);
    }
}
