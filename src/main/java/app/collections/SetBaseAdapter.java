/*
 * Declares a package-private class that adds no members to the AbstractSetAdapter it extends.
 */
package app.collections;

class SetBaseAdapter extends AbstractSetAdapter {
}
