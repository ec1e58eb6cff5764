/*
 * Displays each Visual Studio location string in the combo box as a version name instead of the
 * raw path. The locator maps the location to a version code, then maps that code to a display
 * name.
 */
package p.pathpicker;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.ide.VisualStudioLocator;

class ItemLabelRenderer implements ListCellRenderer {

    private ListCellRenderer delegate;
    final VisualStudioLocator settings;
    final VisualStudioPathInput owner;

    ItemLabelRenderer(VisualStudioPathInput owner, VisualStudioLocator settings) {
        this.owner = owner;
        this.settings = settings;

        this.delegate = new DefaultListCellRenderer();
    }

    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        // Delegating first keeps the default colours, selection highlight and focus border; only
        // the label's text is replaced.
        Component c = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Non-string values, such as null when nothing is selected, and non-label components are
        // returned exactly as the default renderer built them.
        if(value instanceof String) {
            String location = (String)value;
            if(c instanceof JLabel) {
                JLabel label = (JLabel)c;
                char versionCode = settings.detectVersionCode(location);
                String versionName = settings.getVersionName(versionCode);
                label.setText(versionName);
            }
        }
        return c;
    }
}
