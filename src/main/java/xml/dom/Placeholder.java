/*
 * Empty package-private class with no members.
 */
package xml.dom;

class Placeholder {
}
