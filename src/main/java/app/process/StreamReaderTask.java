/*
 * Reads one process stream line by line on its own thread. Each line goes to the execution's
 * LineSink, or to the monitor's logLine when no sink is set. Subclasses choose which sink method
 * gets the line, and at end of stream the task tells its ProcessMonitor so awaitCompletion can
 * return.
 */
package app.process;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import app.util.Log;

abstract class StreamReaderTask implements Runnable {

    final ProcessMonitor owner;
    
    private final BufferedReader reader;
    private final String streamId;

    StreamReaderTask(ProcessMonitor owner, InputStream stream, String streamId) {
        this.owner = owner;

        // --- determine reader by encoding
        BufferedReader reader;
        // The charset comes from the execution's encoding; both null and an unsupported name fall
        // back to the platform default.
        String encoding = owner.owner.getEncoding();
        if (encoding==null) {
            reader = new BufferedReader(new InputStreamReader(stream));
        } else {
            try {
                reader = new BufferedReader(new InputStreamReader(stream, encoding));
            } catch (UnsupportedEncodingException e) {
                reader = new BufferedReader(new InputStreamReader(stream));
            }
        }
        this.reader = reader;
        this.streamId = streamId;
    }

    public void run() {
        BufferedReader theReader = this.reader;
        BaseExecution e = this.owner.owner;
        boolean running = true;
        String s1;
        while (running) {
          try {
            if ((s1=theReader.readLine())!=null) {
              // The sink is looked up for each line, so a sink set after the start is used for the
              // lines that follow.
              LineSink sink = e.getLineSink();
              if (sink!=null) {
                handleLine(sink, s1);
              } else {
                // --- default system logging
                this.owner.logLine(s1, e.getIndex(), e.getName(), streamId);
              }
            } else {
              running = false;
            }
          } catch (Exception x) {
            Log.info(x);
            // A read error ends the loop but still reaches markStreamDone, so the monitor is not
            // left waiting on this stream.
            break;
          }
        }
        // release the owner to finish
        this.owner.markStreamDone(streamId);
    }

    protected abstract void handleLine(LineSink sink, String line);
}
