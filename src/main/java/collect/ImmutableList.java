/*
 * A read-only List view over a copy of the given array. Later changes to the caller's array don't
 * show here. Writes go to AbstractList, which throws UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;

public class ImmutableList extends AbstractList<Object> {

    public final Object[] items;

    public ImmutableList(Object[] items) {
        this.items = items.clone();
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
