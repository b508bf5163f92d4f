/*
 * Converts Bundles to maps and source events to EventParcel, and answers a receiver with a Bundle
 * holding one string.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.z0_2;

import common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {

    public static HashMap toMap(boolean includeAll, Bundle bundle) {
        HashMap<String, Object> map = new HashMap<>();
        // Copies each key with its value as stored in the bundle.
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static EventParcel toEvent(c_2 event) {
        // Looks the raw name up in the two EventNames tables; a null result is handled by the
        // fallback below.
        String name = CommonUtils.mapName(event.a, EventNames.MAPPED_NAMES, EventNames.ORIGINAL_NAMES);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : event.params.entrySet()) {
            Object value = entry.getValue();
            // Only String, Long and Double values are copied; params of any other type, or null,
            // are dropped.
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            }
        }
        // Uses the source value itself when mapName returns null; the origin is always app.
        return new EventParcel(name == null ? event.a : name, new EventParams(bundle), "app", event.timestamp);
    }

    public void returnString(String value, z0_2 receiver) {
        Bundle bundle = new Bundle();
        // The value goes under key r in a fresh Bundle for the receiver.
        bundle.putString("r", value);
        receiver.a(bundle);
    }
}
