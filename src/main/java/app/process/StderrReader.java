/*
 * Stream reader for a process's error output; it forwards each line to LineSink.writeError.
 */
package app.process;

import java.io.InputStream;

class StderrReader extends StreamReaderTask {

    StderrReader(ProcessMonitor owner, InputStream stream, String streamId) {
        super(owner, stream, streamId);
    }

    public void handleLine(LineSink sink, String line) {
        sink.writeError(line);
    }
}
