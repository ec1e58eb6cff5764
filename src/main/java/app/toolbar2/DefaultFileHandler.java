package app.toolbar2;

import app.db.AbstractToolbarComponent;
import app.util.Log;

/**
 * File handler that only logs each action; its name equals the key ToolBarDemo uses for the file
 * toolbar.
 */
public class DefaultFileHandler extends AbstractToolbarComponent implements FileHandler {

    /**
     * Constructor
     */
    public DefaultFileHandler() {
    }

    @Override
    public void newFile() {
        Log.info( "New File" );
    }

    @Override
    public void openFile() {
        Log.info( "Open File" );
    }

    /**
     * Return the name of this handler.
     *
     * @return The name of the handler.
     */
    @Override
    public String getName() {
        return "File Key";
    }

}
