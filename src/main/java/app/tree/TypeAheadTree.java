/*
 * Adds type-ahead search to a ContextTree. A printable key typed on the tree opens a
 * tooltip-styled text field, seeded with that character, in a see-through overlay on a layered
 * pane's drag layer. Each text change searches from the current selection, wrapping, and selects
 * the first row whose Describable text starts with the search text, ignoring case. Up and Down
 * step between matches; Enter, Escape or loss of focus removes field and overlay.
 */
package app.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TypeAheadTree extends ContextTree {

    private static boolean jdk14OrLater = System.getProperty( "java.vm.version" ).compareTo( "1.4" ) >= 0;

    /**
     * Replaced by a new field each time search opens; package-visible so CaretToEndTask can move
     * its caret.
     */
    JTextField searchField;

    private TransparentPane overlay;

    private JLayeredPane layeredPane;

    private NavigationKeyListener keyHandler;

    private SearchDocumentListener documentHandler;

    private SearchFocusListener focusHandler;

    private SearchCommitListener actionHandler;

    private KeyListener typeAheadKeyListener;


    public TypeAheadTree( TreeModel contents ) {
        super( contents );
        initialize();
    }

    /**
     * Uses the given layered pane instead of the root pane's, so search works even when the tree
     * has no root pane.
     */
    public TypeAheadTree( TreeModel contents, JLayeredPane layeredPane ) {
        super( contents );
        this.layeredPane = layeredPane;
        initialize();
    }

    /**
     * Get the layered pane and add the overlay.
     */
    private boolean ensureOverlay() {
        // With no pane yet, take the root pane's; if the tree has no root pane, the type-ahead
        // listener is removed, so later keys never open search.
        if ( null == layeredPane ) {
            JRootPane root = getRootPane();
            if ( null != root ) {
                layeredPane = root.getLayeredPane();
            } else {
                removeKeyListener( typeAheadKeyListener );
            }
            typeAheadKeyListener = null;
        }

        boolean ok = false;
        if ( null != layeredPane ) {
            boolean done = false;
            // Reuse a TransparentPane already in the drag layer rather than stacking a second
            // overlay there.
            Component[] comps = layeredPane.getComponentsInLayer( JLayeredPane.DRAG_LAYER );
            if ( null != comps ) {
                for ( int i = 0; i < comps.length; ++i ) {
                    Component comp = comps[ i ];
                    if ( comp instanceof TransparentPane ) {
                        overlay = (TransparentPane) comp;
                        done = true;
                        break;
                    }
                }
            }

            if ( !done ) {
                overlay = new TransparentPane();
                layeredPane.add( overlay, JLayeredPane.DRAG_LAYER );
            }
            ok = true;
        }
        return ok;
    }


    /**
     * Create the listeners for the search field.
     */
    private void createListeners() {
        keyHandler = new NavigationKeyListener( this );
        documentHandler = new SearchDocumentListener( this );
        actionHandler = new SearchCommitListener( this );
        focusHandler = new SearchFocusListener( this );
    }


    private void initialize() {
        createListeners();
        typeAheadKeyListener = new TypeAheadKeyListener( this );
        addKeyListener( typeAheadKeyListener );
    }


    /**
     * Called when a key is pressed on the tree. If this is a letter, digit
     * or punctuation character, pop up the search field.
     */
    void handleTypeAheadKeyPressed( KeyEvent ke ) {

        char key = ke.getKeyChar();
        // Letters and digits count only without Alt or Control, while the listed punctuation
        // counts with any modifier; ensureOverlay runs only for a qualifying key, and a false
        // result keeps the search closed.
        boolean ok = ( ( !( ke.isAltDown() || ke.isControlDown() ) && Character.isLetterOrDigit( key ) ) || key == '_' || key == '-' || key == '(' || key == ')' || key == '|' || key == '[' || key == ']' || key == '{' || key == '}' || key == ';' || key == ':' || key == 39 || key == '"' || key == '/' || key == '\\' || key == '.' || key == '?' || key == '<' || key == '>' || key == ',' || key == '~' || key == '`' || key == '!' || key == '@' || key == '#' || key == '$' || key == '%' || key == '^' || key == '&' || key == '*' || key == '+' || key == '=' ) && ensureOverlay();

        if ( ok ) {

            // create the field and hook it up as things get changed.
            createSearchField();

            layeredPane.getComponentsInLayer( JLayeredPane.DRAG_LAYER );

            // Listeners go on before the seed text is set, so setText below already triggers
            // sizing and a first search for the one character.
            attachFieldListeners();

            JTextField tf = searchField;

            tf.setText( String.valueOf( key ) );
            Rectangle visible = getVisibleRect();
            // Once sized the field is at least 20 high, so with the visible area starting at y 100
            // the point is (visible.x + 8, 80), just above that area's top.
            Point where = new Point( visible.x + 8, visible.y - tf.getHeight() );

            // Get things out on the screen
            tf.setVisible( true );
            tf.requestFocus();

            // Deferred so the caret lands after the seed character once already queued events,
            // such as the focus change, have run.
            SwingUtilities.invokeLater( new CaretToEndTask( this ) );

            where = SwingUtilities.convertPoint( this, where, overlay.getParent() );
            overlay.setLocation( where );
            // Width is the tree's width minus the 8-pixel left offset; e.g. a 200-pixel tree gives
            // a 192-pixel overlay as tall as the field.
            overlay.setSize( new Dimension( getWidth() - 8, tf.getHeight() ) );
            tf.setLocation( 0, 0 );
        }
    }


    /**
     * Hook up the listeners.
     */
    private void attachFieldListeners() {
        searchField.addFocusListener( focusHandler );
        searchField.addKeyListener( keyHandler );
        searchField.getDocument().addDocumentListener( documentHandler );
        searchField.addActionListener( actionHandler );
    }


    /**
     * Create the search field and add it to the overlay.
     */
    private void createSearchField() {
        searchField = new JTextField();
        Border border = (Border) UIManager.get( "ToolTip.border" );
        searchField.setBorder( border );

        Color fg = (Color) UIManager.get( "ToolTip.foreground" );
        searchField.setForeground( fg );

        Color bg = (Color) UIManager.get( "ToolTip.background" );
        searchField.setBackground( bg );

        overlay.add( searchField );
    }


    /**
     * make the field just long enough. min 30, max widget width.
     */
    final void sizeSearchField() {
        JTextField tf = searchField;
        FontMetrics fm = tf.getFontMetrics( tf.getFont() );
        // Width is the text's pixel width plus 10, at least 30 and at most the overlay width minus
        // 8; e.g. text 12 pixels wide gives 22, raised to 30, and text 100 wide gives 110 in a
        // 192-pixel overlay, whose cap is 184.
        int len = SwingUtilities.computeStringWidth( fm, tf.getText() );
        len += 10;
        if ( len < 30 ) {
            len = 30;
        }
        tf.setSize( Math.min( len, overlay.getWidth() - 8 ), Math.max( 20, tf.getPreferredSize().height ) );
    }

    /**
     * Search for the current text, from given index wrapping to 0 before
     * given index.
     */
    final boolean searchFromSelection( boolean exact ) {
        boolean ret = false;
        int count = getRowCount();
        // With 10 rows and the lowest selected row at 6, rows 6 to 9 are tried, then 0 to 5; the
        // selected row comes first, so it stays selected while it still matches.
        int sel = getSelectionModel().getMinSelectionRow();

        if ( sel >= 0 ) {
            int i = sel;

            // start from there, wrapping if necesarry.
            while ( i < count ) {
                if ( selectMatchingRow( i, exact ) ) {
                    ret = true;
                    break;
                }
                ++i;
            }

            i = 0;
            while ( !ret && ( i < sel ) ) {
                if ( selectMatchingRow( i, exact ) ) {
                    ret = true;
                }
                ++i;
            }
        } else {
            // With nothing selected, every row is scanned from the top.
            int i = 0;
            while ( i < count ) {
                if ( selectMatchingRow( i, exact ) ) {
                    ret = true;
                    break;
                }
                ++i;
            }
        }
        return ret;
    }


    /**
     * Hand navigation keys.
     */
    void handleNavigationKey( KeyEvent ke ) {
        if ( ke.getKeyCode() == KeyEvent.VK_UP ) {
            selectPreviousMatch();
        } else if ( ke.getKeyCode() == KeyEvent.VK_DOWN ) {
            selectNextMatch();
        } else if ( ke.getKeyCode() == KeyEvent.VK_ESCAPE ) {
            dismissSearch();
            requestFocus();
        }
    }

    /**
     * select the first matching item before the current selection.
     */
    public void selectPreviousMatch() {
        // Scans upward from the row above the selection without wrapping; nothing happens with no
        // selection, at row 0, or when the selected path has no visible row.
        TreePath path = getSelectionPath();

        if ( path != null ) {
            int index = getRowForPath( path );
            if ( index > 0 ) {
                for ( int i = index - 1; i >= 0; --i ) {
                    if ( selectMatchingRow( i, false ) ) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * select the first matching item after the current selection.
     */
    public void selectNextMatch() {
        // Scans downward without wrapping, so nothing happens at the last row; a selected path
        // with no visible row gives index -1, so scanning starts at row 0.
        TreePath path = getSelectionPath();

        if ( path != null ) {
            int index = getRowForPath( path );
            if ( index < getRowCount() - 1 ) {
                for ( int i = index + 1; i < getRowCount(); ++i ) {
                    if ( selectMatchingRow( i, false ) ) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * return whether set selection.
     */
    private boolean selectMatchingRow( int row, boolean caseSensitive ) {
        boolean ret = false;

        // Lowercasing both sides makes the prefix test case-insensitive, e.g. search "Ab" matches
        // "abc" unless caseSensitive is true.
        String search = searchField.getText();
        if ( !caseSensitive ) {
            search = search.toLowerCase();
        }

        TreePath path = getPathForRow( row );
        if ( path != null ) {
            Object[] pth = path.getPath();
            Object node = pth[ pth.length - 1 ];
            if ( node instanceof Describable ) {
                Describable item = (Describable) node;
                String itemContents = item.describe();
                if ( itemContents != null ) {
                    if ( !caseSensitive ) {
                        itemContents = itemContents.toLowerCase();
                    }

                    // An empty search text matches any Describable with a description, so clearing
                    // the field keeps a matching selected row selected.
                    if ( itemContents.startsWith( search ) ) {
                        ret = true;
                        setSelectionPath( path );
                        scrollPathToVisible( path );
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Done for now.
     */
    final void commitSearch() {
        dismissSearch();
        requestFocus();
    }


    private void dismissSearch() {
        // Repeat calls are harmless: removing a field no longer in the overlay does nothing, and
        // the owner check skips an overlay already detached.
        searchField.setVisible( false );
        overlay.remove( searchField );
        Container owner = overlay.getParent();
        if ( null != owner ) {
            owner.remove( overlay );
            owner.repaint();
        }
    }


    /**
     * Focus has already moved elsewhere, so unlike commitSearch this does not request focus.
     */
    final void onFocusLost() {
        dismissSearch();
    }
}
