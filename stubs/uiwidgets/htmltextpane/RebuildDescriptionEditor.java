// Stand-in for outside code (the uiwidgets HTML text pane library) that no registry serves: only the members this suite uses.
package uiwidgets.htmltextpane;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Watches a text component and calls {@link #onRebuild()} once after its UI has been rebuilt
 * (look and feel change); further rebuilds before {@link #notifyRebuilded()} are folded into that call.
 */
public abstract class RebuildDescriptionEditor {
    private final PropertyChangeListener uiListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
            if (!pending) {
                pending = true;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        onRebuild();
                    }
                });
            }
        }
    };
    private JTextComponent textComponent;
    private boolean pending;

    public void setTextComponent(JTextComponent component) {
        if (textComponent != null) {
            textComponent.removePropertyChangeListener("UI", uiListener);
        }
        textComponent = component;
        if (component != null) {
            component.addPropertyChangeListener("UI", uiListener);
        }
    }

    protected abstract void onRebuild();

    protected void notifyRebuilded() {
        pending = false;
    }
}
