package app.toolbar2;

import javax.swing.JButton;

import app.db.DefaultToolbar;
import app.db.Toolbar;
import app.db.ToolbarComponent;

public class EditToolBar extends DefaultToolbar {

    /**
     * Copy Button.
     */
    private JButton copyButton = new JButton("Copy");

    /**
     * Paste Button.
     */
    private JButton pasteButton;


    /**
     * Package-private so the button listeners can read it on each click; null until setItem is
     * given a handler.
     */
    EditHandler handler;


    /**
     * Creates new ToolBar object.
     *
     * @param owner the owner of the tool bar.
     */
    public EditToolBar( Toolbar owner ) {
        super( owner );

        // Create copy button with a listener callback.
        copyButton.addActionListener( new CopyButtonListener( this ) );
        add( copyButton );

        pasteButton = new JButton( "Paste" );
        pasteButton.addActionListener( new PasteButtonListener( this ) );
        add( pasteButton );
    }


    /**
     * Retrieve the current handler.
     *
     * @return The handler used by this toolbar.
     */
    @Override
    public ToolbarComponent getItem() {
        return handler;
    }

    /**
     * Return the title of the tool bar.
     *
     * @return The title of the toolbar.
     */
    @Override
    public String getTitle() {
        return "Edit";
    }


    /**
     * Set the current handler.
     *
     * @param handler The handler to use.
     */
    @Override
    public void setItem( ToolbarComponent handler ) {

        /**
         * If there was a previous handler remove this listener.
         */
        if ( null != this.handler ) {
            // The old handler is detached before the cast below, so a wrong item type still leaves
            // it detached.
            this.handler.setListener( null );
        }

        // Throws ClassCastException unless the item is an EditHandler; null clears it and both
        // buttons then do nothing.
        this.handler = (EditHandler) handler;

        /**
         * Install the new handler.
         */
        if ( null != handler ) {
            this.handler.setListener( this );
            registerItem( handler );
        }
    }

}
