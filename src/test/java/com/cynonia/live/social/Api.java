package com.cynonia.live.social;

import com.cynonia.live.TestEnv;

/** Backend setup only the social tests need: follows, paid agencies, families and their members. */
final class Api {
    private Api() {
    }

    static void follow(String from, String to) {
        TestEnv.api("POST", "Room/connectwithuser/" + from + "/" + to + "/1");
    }

    /** An agency application by owner, approved as paid; returns its id. */
    static int paidAgency(String owner, String name) {
        int aid = TestEnv.agency(owner, name);
        TestEnv.start().state().approveAgency(aid, true); // the agency fee has been paid
        return aid;
    }

    /** A paid agency with its family created; returns the agency id. */
    static int family(String owner, String name) {
        int aid = paidAgency(owner, name);
        TestEnv.family(aid);
        return aid;
    }

    static void member(int aid, String uid, String flag) {
        TestEnv.api("POST", "Profile/updatefamilymember/" + aid + "/" + uid + "/" + flag);
    }
}
