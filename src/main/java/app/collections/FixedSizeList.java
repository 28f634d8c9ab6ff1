package app.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * A base class for lists whose size and removal are delegated to abstract methods.
 */
public abstract class FixedSizeList<E> extends AbstractList<E> implements List<E> {

    /**
     * Protected, so only subclasses can construct it.
     */
    protected FixedSizeList() {
    }

    /**
     * Returns the number of elements in this list.
     *
     * @return the number of elements in this list
     */
    public abstract int computeSize();

    /**
     * Removes the element at the specified index in this list.
     *
     * @param index the index of the element to remove
     * @return the element that was removed
     */
    public abstract E removeAt(int index);

    /**
     * Delegates to {@link #removeAt(int)}.
     *
     * @param index the index of the element
     * @return the result of {@link #removeAt(int)}
     */
    @Override
    public final E remove(final int index) {
        // Final, so subclasses cannot override it; removal, the iterator's too, goes to removeAt.
        return removeAt(index);
    }

    @Override
    public final int size() {
        // Size always comes from computeSize, so AbstractList iteration follows the subclass.
        return computeSize();
    }

}
