/*
 * An immutable key and value, visible only inside app.update2.
 */
package app.update2;

class StringPair
{
    public final String key;
    public final String value;

    public StringPair(String nm, String val)
    {
        key = nm;
        value = val;
    }
}
