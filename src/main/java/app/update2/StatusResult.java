/*
 * An immutable pair of a success flag and a message, both set once in the constructor.
 */
package app.update2;

public class StatusResult
{
    public final boolean success;
    public final String message;

    public StatusResult(boolean ok, String msg)
    {
        this.success = ok;
        this.message = msg;
    }
}
