/*
 * Gives a generic static accessor that returns one shared EmptySet instance for any element type.
 */
package app.collections;

import java.util.Set;

class EmptySets extends SetRoot {

    @SuppressWarnings("unchecked")
    public static <T> Set<T> emptySet() {
        return EmptySet.INSTANCE;
    }
}
