/*
 * Renders list entries with the default renderer, first passing String values through
 * TranslationManager so the translation is shown; any other value is rendered unchanged.
 */
package app.ui2;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.TranslationManager;

public class LocalizedListCellRenderer extends DefaultListCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof String) {
            return super.getListCellRendererComponent(list, TranslationManager.getInstance().translate((String) value), index, isSelected, cellHasFocus);
        } else {
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    }
}
