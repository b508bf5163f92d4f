/*
 * Keeps a HashMap from string keys to x2_2 entries next to one EesCache, both created eagerly and
 * never replaced.
 */
package measurement;

import com.google.android.gms.internal.measurement.x2_2;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    public final Map<String, x2_2> eesConfigs = new HashMap<>();
    public final EesCache eesCache = new EesCache();
}
