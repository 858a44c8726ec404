// STAND-IN for com.google.firebase.auth.FirebaseUser (Firebase Auth is not served here).
// The signed-in account as the app reads it: uid and e-mail.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    public FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
