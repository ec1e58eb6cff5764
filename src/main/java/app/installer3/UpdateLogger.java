package app.installer3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.util.MessageHandler;

/**
 * Logs the updater's messages to the console and, when given, to a file.
 */
class UpdateLogger implements MessageHandler
{
    private final boolean console;
    private final String destination;

    UpdateLogger(boolean console, String destination)
    {
        this.console = console;
        this.destination = destination;
    }

    public void onMessage(String message, int severity)
    {
        if (console) {
            System.out.println(message);
        }
        if (destination != null) {
            try {
                OutputStream os = new FileOutputStream(new File(destination), true);
                try {
                    os.write((message + "\n").getBytes());
                }
                finally {
                    os.close();
                }
            }
            catch (Exception e) {
            }
        }
    }
}
