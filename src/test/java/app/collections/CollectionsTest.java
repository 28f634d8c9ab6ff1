/*
 * Checks the package's empty set types and the list whose size and removal are delegated to
 * subclass hooks. assertEmptyAndReadOnly gathers the checks both empty sets must pass, and the
 * list test drives a list backed by an ArrayList.
 */
package app.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class CollectionsTest {

    private static void assertEmptyAndReadOnly(Set<String> set) {
        assertEquals(0, set.size());
        assertTrue(set.isEmpty());
        assertFalse(set.contains("a"));
        assertFalse(set.iterator().hasNext());
        // Removing from an empty set returns false rather than throwing, because no element
        // matches and nothing has to be removed.
        assertFalse(set.remove("a"));
        // Adding must throw, and the size check after it shows the failed add left the set empty.
        assertThrows(UnsupportedOperationException.class, () -> set.add("a"));
        assertEquals(0, set.size());
    }

    @Test
    void emptySetIsOneSharedEmptyReadOnlySet() {
        Set<String> set = LinkedSetView.emptySet();
        assertEmptyAndReadOnly(set);
        // The same object comes back for an Integer type argument, so one instance serves every
        // element type.
        assertSame(set, LinkedSetView.<Integer>emptySet());
    }

    @Test
    @SuppressWarnings("unchecked")
    void immutableSetViewIsEmptyAndReadOnly() {
        Set<String> view = new ImmutableSetView();
        assertEmptyAndReadOnly(view);
        assertEquals(LinkedSetView.emptySet(), view);
    }

    @Test
    void fixedSizeListTakesItsSizeFromComputeSizeAndRemovesThroughRemoveAt() {
        List<String> items = new ArrayList<>(List.of("e0", "x1", "e2", "x3"));
        FixedSizeList<String> list = new FixedSizeList<String>() {
            @Override
            public int computeSize() {
                return items.size();
            }

            @Override
            public String removeAt(int index) {
                return items.remove(index);
            }

            @Override
            public String get(int index) {
                return items.get(index);
            }
        };
        assertEquals(4, list.size());
        assertEquals("e0", list.remove(0));
        // After remove(0) takes "e0", the backing list is x1, e2, x3, and removeIf drops both x
        // entries, leaving only e2.
        assertTrue(list.removeIf(item -> item.startsWith("x")));
        assertEquals(List.of("e2"), new ArrayList<>(list));
    }
}
