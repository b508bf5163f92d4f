// Stand-in for third-party class com.google.firebase.messaging.w_2; only the members this project calls.
package com.google.firebase.messaging;

public class w_2 {
    public Object d, e, i, v;

    public w_2(int size) {
    }
}
