/*
 * Declares a package-private class that adds no members to EmptySets, so it inherits the static
 * emptySet accessor.
 */
package app.collections;

class SetHolder extends EmptySets {
}
