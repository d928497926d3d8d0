// Stand-in for the Firebase Realtime Database (com.google.firebase.database), not the real SDK: a failed read.
// The in-process tree has no access rules, so no read fails and none is made.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
