/*
 * Set view that delegates iteration and size to a wrapped key set, so changes to the backing set
 * show through. AbstractSet builds contains and equality from those two methods. keyIterator
 * yields the same keys typed as Object.
 */
package p9;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public final class KeySet extends AbstractSet<String> {
    public final Set<String> keys;

    public KeySet(Set<String> keys) {
        this.keys = keys;
    }

    @Override
    public Iterator<String> iterator() {
        return keys.iterator();
    }

    @Override
    public int size() {
        return keys.size();
    }

    public ElementIterator keyIterator() {
        return new ElementIterator(keys.iterator());
    }
}
