package app.update.ui;

import app.process.LineSink;
import app.util.Logger;

/**
 * Sends each line from the child process to the log with a fixed prefix; standard output and error
 * are logged the same way.
 */
class UninstallLogger implements LineSink {

    final UninstallCallback task;
    
    UninstallLogger(UninstallCallback task) {
        this.task = task;
    }
    
    public void writeOutput(String line) {
        Logger.log("[uninstall ide integration] " + line);
    }

    public void writeError(String line) {
        Logger.log("[uninstall ide integration] " + line);
    }
}
