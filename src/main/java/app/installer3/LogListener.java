/*
 * Forwards each output or error line from a child process to UpdateInstaller.logMessage, which
 * prints it and appends it to the update log file; any exception is only logged.
 */
package app.installer3;

import app.process.LineSink;
import app.util.Log;

class LogListener implements LineSink
{
    final UpdateInstaller installer;

    LogListener(UpdateInstaller session)
    {
        this.installer = session;
    }

    public void writeOutput(String data)
    {
        try {
            UpdateInstaller.logMessage(data);
        } catch (Exception e) {
            Log.info(e);
        }
    }

    public void writeError(String data)
    {
        try {
            UpdateInstaller.logMessage(data);
        } catch (Exception e) {
            Log.info(e);
        }
    }
}
