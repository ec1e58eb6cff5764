/*
 * Wraps an input stream for line-by-line reading, decoding with the platform default charset;
 * readLine returns null at end of stream.
 */
package app.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class MessageReader {
    private final BufferedReader reader;

    public MessageReader(InputStream in) {
        reader = new BufferedReader(new InputStreamReader(in));
    }

    public String readLine() throws IOException {
        return reader.readLine();
    }
}
