/*
 * Shows a window holding a File and an Edit toolbar, each given a default handler whose actions
 * only log a message. The keys in getDefaultItems are the same strings passed to putButton and
 * returned by the handlers' getName.
 */
package app.toolbar2;

import javax.swing.JFrame;

import app.db.EmptyToolbar;
import app.db.ReorderablePanel;

public class ToolBarDemo extends EmptyToolbar {

    @Override
    protected String[] getDefaultItems() {
        return new String[]{ "File Key", "Edit Key" };
    }

    @Override
    protected void populateButtons() {
        putButton( "File Key", createFileToolBar() );
        putButton( "Edit Key", createEditToolBar() );
    }

    private ReorderablePanel createFileToolBar() {
        FileToolBar bar = new FileToolBar( this );
        bar.setItem( new DefaultFileHandler() );
        return bar;
    }

    private ReorderablePanel createEditToolBar() {
        EditToolBar bar = new EditToolBar( this );
        bar.setItem( new DefaultEditHandler() );
        return bar;
    }


    /**
     * Places the demo along the top of a 250 by 60 window; closing the window ends the program.
     */
    public static void main( String[] args ) {
        final JFrame frame = new JFrame( "Test Toolbars" );

        frame.getContentPane().add( "North", new ToolBarDemo() );
        frame.setSize( 250, 60 );
        frame.setVisible( true );
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    }
}
