// Stand-in for third-party class io.flutter.plugin.platform.e_2; only the members this project calls.
package io.flutter.plugin.platform;

public class e_2 {
    public f_2 b;
    public Object e;
}
