package app.tree;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.util.ScaleManager;

/**
 * This tracks right click events and enables right click selection, and popups.
 */
public class ContextTree extends BaseTree {

    /**
     * Defines whether the delete key action is enabled.
     */
    protected boolean deleteKeyEnabled = true;

    /**
     * defines whether right click selects the click row as well as showing a
     * popup.
     */
    protected boolean popupSelectionEnabled = true;

    /**
     * ===== ctor =========================================================
     */
    public ContextTree( TreeModel contents ) {
        // Delegates first so the listeners are installed before the model is set.
        this();
        setModel( contents );
    }


    /**
     * ===== ctor =========================================================
     */
    public ContextTree() {
        putClientProperty( "JTree.lineStyle", "Angled" );
        setShowsRootHandles( true );
        addMouseListener( new TreeMouseListener( this ) );
        addTreeSelectionListener( new TreeSelectionHandler( this ) );
        addKeyListener( new TreeKeyListener( this ) );
    }


    /**
     * Determine whether or not the  delete key is active.
     */
    public void setDeleteKeyEnabled( boolean deleteKeyEnabled ) {
        this.deleteKeyEnabled = deleteKeyEnabled;
    }


    /**
     * Get the state of the delete key.
     */
    public boolean getDeleteKeyEnabled() {
        return deleteKeyEnabled;
    }


    /**
     * set whether right click selects as well as popping. default = true.
     */
    public void setPopupSelectionEnabled( boolean popupSelectionEnabled ) {
        this.popupSelectionEnabled = popupSelectionEnabled;
    }

    /**
     * get whether right click selects as well as popping.
     */
    public boolean getPopupSelectionEnabled() {
        return popupSelectionEnabled;
    }


    /**
     * Hand a mouse click event.
     */
    void handleMouseClicked( MouseEvent me ) {

        /**
         * If double click and left button, call hook method.
         */
        if ( ( 2 == me.getClickCount() ) &&
                SwingUtilities.isLeftMouseButton( me ) ) {
            // Only a click count of exactly 2 fires; a third rapid click does not.
            onDoubleClick( me.getPoint() );
        }
    }


    /**
     * Handle possible popup events.
     */
    protected void handlePopupTrigger( MouseEvent me ) {
        // The selection is read before any change, to tell whether the clicked row is already
        // selected.
        TreePath[] tardy = getSelectionPaths();

        // Checked on both press and release because platforms differ in which one is the popup
        // trigger.
        if ( me.isPopupTrigger() ) {
            Point at = me.getPoint();
            // Null when the click falls below the last row.
            TreePath tp = getPathForLocation( at.x, at.y );

            if ( getPopupSelectionEnabled() ) {
                boolean doit = true;

                // A click on a row already in the selection keeps a multiple selection; otherwise
                // the clicked path becomes the only selection.
                if ( null != tardy ) {
                    for ( int i = 0; i < tardy.length; ++i ) {
                        if ( tardy[ i ].equals( tp ) ) {
                            doit = false;
                            break;
                        }
                    }
                }

                if ( true == doit ) {
                    setSelectionPath( tp );
                }
            }

            // The popup opens even when no row was hit.
            showPopup( at );
        }
    }


    /**
     * Hand off to popup.
     */
    void handleMousePressed( MouseEvent me ) {
        handlePopupTrigger( me );
    }


    /**
     * Hand off to popup.
     */
    final void handleMouseReleased( MouseEvent me ) {
        handlePopupTrigger( me );
    }


    /**
     * Hook for creating the popup
     */
    protected void showPopup( Point at ) {
    }

    /**
     * Hook for double click.
     */
    protected void onDoubleClick( Point at ) {
    }

    /**
     * Hook for supporting key useage.
     */
    protected void onDeletePressed() {
    }

    /**
     * Hook for responding to changes.
     */
    protected void onSelectionChanged() {
    }

    /**
     * Support deletion.
     */
    void handleKeyPressed( KeyEvent ke ) {

        int key = ke.getKeyCode();
        // Only the Delete key fires the hook, not Backspace.
        if ( getDeleteKeyEnabled() && ( key == KeyEvent.VK_DELETE ) ) {
            onDeletePressed();
        }
    }

    /**
     * Hand off to the hook method.
     */
    void handleSelectionChanged( TreeSelectionEvent tse ) {
        onSelectionChanged();
    }


    @Override
    public void updateUI() {
        // Installing a look and feel can reset the row height, so scaling is applied again
        // afterwards.
        super.updateUI();
        ScaleManager.getInstance().setTreeRowHeight( this );
    }
}
