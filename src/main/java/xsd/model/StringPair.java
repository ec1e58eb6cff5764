/*
 * Immutable holder of two strings, fixed at construction.
 */
package xsd.model;

public class StringPair
{

    public StringPair(String s, String s1)
    {
        first = s;
        second = s1;
    }

    public final String first;
    public final String second;
}
