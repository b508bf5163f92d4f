/*
 * Set of granted consent types, backed by an EnumSet that starts empty, so nothing is granted by
 * default.
 */
package measurement;

import java.util.EnumSet;
import java.util.Set;

public class ConsentState {
    public final Set<ConsentType> granted = EnumSet.noneOf(ConsentType.class);

    public boolean isGranted(ConsentType type) {
        return granted.contains(type);
    }
}
