/*
 * Declares a package-private class that adds no members to SetBaseAdapter; ImmutableSetView
 * extends it.
 */
package app.collections;

class SetSubAdapter extends SetBaseAdapter {
}
