/*
 * Iterator that passes hasNext and next through to a wrapped iterator, widening its element type
 * to Object. remove is not overridden, so the Iterator default throws
 * UnsupportedOperationException.
 */
package p9;

import java.util.Iterator;

public final class ElementIterator implements Iterator<Object> {
    public final Iterator<?> iterator;

    public ElementIterator(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
