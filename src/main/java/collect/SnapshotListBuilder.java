/*
 * Collects items in order. Each build call snapshots them, and items added afterwards don't reach
 * lists already built.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

public class SnapshotListBuilder {

    public final List<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    public SnapshotList build() {
        return SnapshotList.copyOf(items);
    }
}
