// Stand-in for third-party class com.appsflyer.internal.AFj1sSDK; only the members this project calls.
package com.appsflyer.internal;

public class AFj1sSDK {
    public static void f(AFj1sSDK s, AFi1eSDK event, Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
