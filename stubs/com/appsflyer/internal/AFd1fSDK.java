// Stand-in for third-party class com.appsflyer.internal.AFd1fSDK; only the members this project calls.
package com.appsflyer.internal;

public class AFd1fSDK {
    public Throwable lastError;
    public String lastMessage;

    public static void a(AFd1fSDK s, Throwable error, String message) {
        if (s != null) {
            s.lastError = error;
            s.lastMessage = message;
        }
    }
}
