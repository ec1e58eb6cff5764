/*
 * An empty package-private class with no fields or methods.
 */
package app.installer.wizard;

class Placeholder {
}
