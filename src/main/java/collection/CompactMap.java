package collection;

import java.util.HashMap;

/**
 * HashMap created with a given initial capacity.
 */
public class CompactMap<K, V> extends HashMap<K, V> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
