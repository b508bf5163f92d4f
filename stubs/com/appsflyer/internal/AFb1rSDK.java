// Stand-in for third-party class com.appsflyer.internal.AFb1rSDK; only the members this project calls.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public class AFb1rSDK {
    public Context lastContext;
    public Intent lastIntent;

    public static void c(AFb1rSDK s, Context context, Intent intent) {
        if (s != null) {
            s.lastContext = context;
            s.lastIntent = intent;
        }
    }
}
