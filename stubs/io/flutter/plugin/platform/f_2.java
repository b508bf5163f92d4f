// Stand-in for third-party class io.flutter.plugin.platform.f_2; only the members this project calls.
package io.flutter.plugin.platform;

public class f_2 {
    public e_2 b;
}
