/*
 * Keeps FileDisplayUtils.aqua in step with UIManager: on each lookAndFeel property change it
 * rechecks whether the Aqua class is installed.
 */
package app.ui2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;

final class LookAndFeelChangeListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
        if ("lookAndFeel".equals(evt.getPropertyName())) {
            FileDisplayUtils.aqua = "apple.laf.AquaLookAndFeel".equals(UIManager.getLookAndFeel().getClass().getName());
        }
    }
}
