/*
 * Multi-valued header map that keeps names in insertion order and appends each put value to that
 * name's list.
 */
package p9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageHeaders {
    /**
     * keySet is overridden to wrap the live key set in a KeySet.
     */
    public final Map<String, List<String>> backingMap = new LinkedHashMap<String, List<String>>() {
        @Override
        public Set<String> keySet() {
            return new KeySet(super.keySet());
        }
    };

    public List<String> getAll(String name) {
        List<String> values = backingMap.get(name);
        // An unknown name gives an empty immutable list rather than null; a known name returns the
        // stored list itself.
        return values == null ? Collections.emptyList() : values;
    }

    public void put(String name, String value) {
        // Repeated puts accumulate, so put(a,1) then put(a,2) maps a to [1, 2]; names are matched
        // case-sensitively.
        backingMap.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }
}
