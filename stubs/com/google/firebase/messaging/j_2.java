// Stand-in for third-party class com.google.firebase.messaging.j_2; only the members this project calls.
package com.google.firebase.messaging;

public class j_2 {

    public static Object c;
}
