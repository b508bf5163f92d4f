// Stand-in for third-party class com.appsflyer.internal.AFi1eSDK; only the members this project calls.
package com.appsflyer.internal;

public class AFi1eSDK {
}
