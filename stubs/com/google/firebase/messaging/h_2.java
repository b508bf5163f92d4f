// Stand-in for third-party class com.google.firebase.messaging.h_2; only the members this project calls.
package com.google.firebase.messaging;

import android.content.Intent;

public class h_2 {
    public Intent lastIntent;

    public void handleIntent(Intent intent) {
        lastIntent = intent;
    }
}
