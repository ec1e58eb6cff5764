/*
 * Collects the output of a check executable: every output line is logged, and a line naming an
 * existing file or directory is stored in slot zero of an array shared with the caller, so the
 * last such line wins and is read once the process ends; error lines are only logged at debug
 * level.
 */
package app.ide;

import java.io.File;

import app.process.LineSink;
import app.util.Log;

class CheckVsListener implements LineSink {

    final VisualStudioLocator owner;
    final String resourceName;
    final String[] pathHolder;

    CheckVsListener(VisualStudioLocator ownerx, String resourceNamex, String[] pathx) {
        this.owner = ownerx;
        this.resourceName = resourceNamex;
        this.pathHolder = pathx;
    }

    @Override
    public void writeOutput(String line) {
        Log.info("reading " + resourceName + ": " + line);
        // A null line is logged and never stored.
        if (line != null) {
            if (new File(line).exists()) {
                this.pathHolder[0] = line;
                Log.info("read a path for SDE-VS: " + line);
            } else {
                Log.info("reading unknown from checkVS: " + line + ", " + new File(line).exists());
            }
        } else {
            Log.info("reading unknown from checkVS: " + line);
        }
    }

    @Override
    public void writeError(String line) {
        Log.debug("reading error " + resourceName + ": " + line);
    }
    
}
