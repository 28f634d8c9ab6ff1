/*
 * Declares a public final class that adds no members to the SetSubAdapter it extends.
 */
package app.collections;

public final class ImmutableSetView extends SetSubAdapter {
}
