/*
 * Exposes the shared immutable empty map as a raw-typed constant.
 */
package p9;

import java.util.Collections;
import java.util.Map;

public final class EmptyMap {
    public static final Map EMPTY = Collections.emptyMap();
}
