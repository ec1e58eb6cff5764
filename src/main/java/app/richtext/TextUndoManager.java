/*
 * Keeps an undo history for one text component by saving a snapshot of its state and pushing the
 * previous snapshot as an edit after each change. Document insertions and removals and caret moves
 * all call recordEdit. recordEdit always replaces the snapshot, but stores the old one only when
 * the text differs and recording is not suspended or blocked by a running undo or redo. setEnabled
 * installs or removes the document listener, caret listener, document filter and the Z and Y
 * shortcut bindings together. UndoAction and RedoAction share the performingUndoRedo flag with
 * recordEdit so their own changes are not recorded.
 */
package app.richtext;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * An undo/redo manager for a JTextComponent that records snapshots of the
 * component as edits and binds the undo and redo keystrokes to it.
 */
public class TextUndoManager {

    private final JTextComponent component;
    /**
     * Starts false so that the constructor's setEnabled(true) passes the enabled != val check and
     * installs everything.
     */
    private boolean enabled = false;

    UndoManager undoManager;
    private DocumentListener documentListener;
    private ChangeListener caretListener;
    /**
     * When non-null, recordEdit routes snapshots here instead of to undoManager.
     */
    EditCounter compoundEdit;

    /**
     * State of the component as of the last recordEdit, enable or discardEdits; recordEdit pushes
     * it as the state before the change.
     */
    private TextComponentHolder snapshot;
    /**
     * Set by UndoAction and RedoAction around their call so the document events they trigger are
     * not recorded as new edits.
     */
    boolean performingUndoRedo;

    /**
     * Nesting count for suspend and resume; recording is off while it is nonzero, so each suspend
     * needs a matching resume.
     */
    private int suspendDepth;

    public TextUndoManager(JTextComponent component) {
        this.component = component;
        setEnabled(true);
    }

    public void setEnabled(boolean val) {
        if ( enabled != val ) {
            this.enabled = val;
            Document document = component.getDocument();
            Caret caret = component.getCaret();
            InputMap inputMap = component.getInputMap(JComponent.WHEN_FOCUSED);
            ActionMap actionMap = component.getActionMap();
            KeyStroke undoKeystroke = undoKeyStroke();
            KeyStroke redoKeystroke = redoKeyStroke();
            if ( enabled ) {
                undoManager = new UndoManager();
                documentListener = new UndoDocumentListener(this);
                document.addDocumentListener( documentListener );
                // A null old document means only the new filter is installed; enabled is already
                // true here, which updateDocumentFilter checks.
                updateDocumentFilter( null, document );
                caretListener = new CaretChangeListener(this);
                caret.addChangeListener( caretListener );
                // Initial before-state; recordEdit dereferences the old snapshot, so it must be
                // non-null whenever listeners are installed.
                snapshot = new TextComponentHolder( component );
                inputMap.put(undoKeystroke, "Undo");
                inputMap.put( redoKeystroke, "Redo" );
                actionMap.put("Undo", new UndoAction(this));
                actionMap.put( "Redo", new RedoAction(this) );
            } else {
                // Disabling drops the history and every hook installed above, so a later enable
                // starts with an empty UndoManager.
                undoManager.discardAllEdits();
                undoManager = null;
                snapshot = null;
                document.removeDocumentListener( documentListener );
                documentListener = null;
                // enabled is already false, so this only clears the old filter.
                updateDocumentFilter( document, null );
                caret.removeChangeListener( caretListener );
                caretListener = null;
                inputMap.remove(undoKeystroke);
                inputMap.remove( redoKeystroke );
                actionMap.remove("Undo");
                actionMap.remove( "Redo" );
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Example: typing "a" into an empty field fires insertUpdate; the old snapshot text "" differs
     * from "a", so the old snapshot is pushed. The caret move that follows compares "a" with "a"
     * and only refreshes the snapshot.
     */
    final void recordEdit() {
        TextComponentHolder oldSnap = snapshot;
        snapshot = new TextComponentHolder( component );
        if ( !isSuspended() && !performingUndoRedo && !oldSnap.getText().equals(snapshot.getText()) ) {
            if (compoundEdit != null) {
                compoundEdit.addEdit(oldSnap);
            } else {
                undoManager.addEdit( oldSnap );
            }
        }
    }

    /**
     * Arguments that are not AbstractDocument, null included, are skipped, so either side may be
     * null; the new filter is installed only while enabled.
     */
    public void updateDocumentFilter( Document oldDocument, Document newDocument ) {
        if ( oldDocument instanceof AbstractDocument ) {
            ((AbstractDocument) oldDocument).setDocumentFilter( null );
        }
        if ( isEnabled() && newDocument instanceof AbstractDocument ) {
            ((AbstractDocument) newDocument).setDocumentFilter( new UndoCaptureFilter(this) );
        }
    }

    /**
     * Does nothing while disabled, when undoManager is null. Taking a fresh snapshot makes the
     * next edit's before-state match the emptied history.
     */
    public void discardEdits() {
        if ( isEnabled() ) {
            undoManager.discardAllEdits();
            snapshot = new TextComponentHolder( component );
        }
    }

    public void suspend() {
        suspendDepth++;
    }

    /**
     * Not bounded below; an extra resume makes the depth negative, which isSuspended also reports
     * as suspended.
     */
    public void resume() {
        suspendDepth--;
    }

    final boolean isSuspended() {
        return suspendDepth != 0;
    }

    private KeyStroke redoKeyStroke() {
        // getMenuShortcutKeyMask throws HeadlessException in a headless environment, so Ctrl is
        // used there; otherwise the platform's menu shortcut modifier is used.
        int mask = GraphicsEnvironment.isHeadless() ? InputEvent.CTRL_MASK : Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        return KeyStroke.getKeyStroke(KeyEvent.VK_Y, mask);
    }

    private KeyStroke undoKeyStroke() {
        int mask = GraphicsEnvironment.isHeadless() ? InputEvent.CTRL_MASK : Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        return KeyStroke.getKeyStroke(KeyEvent.VK_Z, mask);
    }
}
