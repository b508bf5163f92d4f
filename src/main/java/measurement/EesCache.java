/*
 * Map of untyped evaluators keyed by package name; lookup returns null when the name is absent.
 */
package measurement;

import java.util.HashMap;
import java.util.Map;

public class EesCache {
    public final Map<String, Object> evaluators = new HashMap<>();

    public Object lookup(String packageName) {
        return evaluators.get(packageName);
    }
}
