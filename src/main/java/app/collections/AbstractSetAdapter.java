package app.collections;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * An empty set; adding throws, as AbstractSet does, so it stays read-only.
 */
abstract class AbstractSetAdapter<E> extends AbstractSet<E> {

    /**
     * The iterator is always empty, so contains, remove and equals from AbstractSet see no
     * elements.
     */
    @Override
    public Iterator<E> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
