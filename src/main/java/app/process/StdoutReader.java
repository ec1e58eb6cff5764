/*
 * Stream reader for a process's standard output; it forwards each line to LineSink.writeOutput.
 */
package app.process;

import java.io.InputStream;

class StdoutReader extends StreamReaderTask {

    StdoutReader(ProcessMonitor owner, InputStream stream, String streamId) {
        super(owner, stream, streamId);
    }

    public void handleLine(LineSink sink, String line) {
        sink.writeOutput(line);
    }
}
