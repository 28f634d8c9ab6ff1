package app.collections;

/**
 * The shared empty set; it extends the raw adapter so it can be returned as a Set of any type.
 */
final class EmptySet extends AbstractSetAdapter {
    /**
     * One instance serves every element type, since it never holds an element.
     */
    static final EmptySet INSTANCE = new EmptySet();
}
