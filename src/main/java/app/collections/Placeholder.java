/*
 * Declares a package-private class with no members and no supertype besides Object.
 */
package app.collections;

class Placeholder {
}
