/*
 * Line sink sending both output and error lines to the debug log under the same rr prefix, so the
 * two streams look alike.
 */
package app.installer4;

import app.process.LineSink;
import app.util.Log;

class RepositoryOutputLogger implements LineSink {
    final TeamworkServerConfig owner;

    RepositoryOutputLogger(TeamworkServerConfig teamworkServerConfig) {
        this.owner = teamworkServerConfig;
    }

    @Override
    public void writeOutput(String line) {
        Log.debug("rr: " + line);
    }

    @Override
    public void writeError(String line) {
        Log.debug("rr: " + line);
    }
}
