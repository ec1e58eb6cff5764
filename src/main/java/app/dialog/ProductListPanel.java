package app.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Ferme le dialog d'un OptionDialog dès que sa valeur est choisie.
 */
class ProductListPanel implements PropertyChangeListener {

    final OptionDialog owner;

    final JDialog dialog;

    ProductListPanel(OptionDialog owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (dialog.isVisible() && event.getSource() == owner
                && JOptionPane.VALUE_PROPERTY.equals(event.getPropertyName())
                && event.getNewValue() != null
                && event.getNewValue() != JOptionPane.UNINITIALIZED_VALUE) {
            dialog.setVisible(false);
        }
    }
}
