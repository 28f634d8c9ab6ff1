/*
 * Declares an empty package-private class at the top of the EmptySets, SetHolder and LinkedSetView
 * chain.
 */
package app.collections;

class SetRoot {
}
