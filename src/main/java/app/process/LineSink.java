/*
 * Receives a process's output lines and error lines one at a time.
 */
package app.process;

public interface LineSink {

    void writeOutput(String line);

    void writeError(String line);
}
