/*
 * Writes each message as one line to the wrapped print stream.
 */
package app.update;

import java.io.PrintStream;

public final class MessageWriter {
    private final PrintStream out;

    public MessageWriter(PrintStream out) {
        this.out = out;
    }

    public void println(String message) {
        out.println(message);
    }
}
