/*
 * Declares an empty package-private class with no members.
 */
package app.textlink;

class Placeholder {
}
