/*
 * Package-private class with no state and only an empty constructor.
 */
package app.update;

class EmptyMarker {
    EmptyMarker() {
    }
}
