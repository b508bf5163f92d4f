// Stand-in for third-party class com.google.firebase.messaging.FirebaseMessaging; only the members this project calls.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static final FirebaseMessaging instance = new FirebaseMessaging();
    public boolean autoInitEnabled;

    /**
     * Unlike the real one, needs no initialized FirebaseApp.
     */
    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void i(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
