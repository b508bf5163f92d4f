package collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Read-only List over an object array. The constructor keeps the given array by reference, while
 * copyOf takes the collection's toArray result, so later changes to that collection don't show.
 */
public class SnapshotList extends AbstractList<Object> {

    public final Object[] items;

    public SnapshotList(Object[] items) {
        this.items = items;
    }

    public static SnapshotList copyOf(Collection<?> items) {
        return new SnapshotList(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
