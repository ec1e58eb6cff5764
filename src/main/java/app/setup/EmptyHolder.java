/*
 * Package-private class with no fields, methods or declared constructors.
 */
package app.setup;

class EmptyHolder
{
}
