/*
 * Caches the device's SDK level at class load in a mutable static field.
 */
package util;

import android.os.Build;

public final class Util {
    public static int sdkInt = Build.VERSION.SDK_INT;
}
