package app.toolbar2;

import app.db.AbstractToolbarComponent;
import app.util.Log;

/**
 * Edit handler that only logs each action; its name equals the key ToolBarDemo uses for the edit
 * toolbar.
 */
public class DefaultEditHandler extends AbstractToolbarComponent implements EditHandler {

    /**
     * Constructor
     */
    public DefaultEditHandler() {
    }

    @Override
    public void copy() {
        Log.info( "Copy" );
    }

    @Override
    public void paste() {
        Log.info( "Paste" );
    }

    /**
     * Return the name of this handler.
     *
     * @return The name of the handler.
     */
    @Override
    public String getName() {
        return "Edit Key";
    }

}
