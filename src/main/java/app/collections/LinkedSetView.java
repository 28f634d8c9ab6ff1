/*
 * Declares a public final class that adds no members to the SetHolder it extends.
 */
package app.collections;

public final class LinkedSetView extends SetHolder {
}
