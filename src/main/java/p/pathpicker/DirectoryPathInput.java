/*
 * A PathInput backed by a directory text field with a Browse button, laid out under a bordered
 * title with a label and warning row above the field. Edits to the field reach change listeners
 * through the inherited document listener, and Browse goes through browseForPath. showInstaller
 * and hideInstaller toggle the warning. applyState locks the field to a recorded location and
 * hides the label for shared records. Subclasses read the raw field and the product settings
 * through the protected accessors.
 */
package p.pathpicker;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.ide.IdeProduct;
import app.install3.InstallRecord;
import p.swingui.SwingHelper;
import app.warning.WarningComponent;
import app.warning.WarningPanel;
import app.installer.finish.BorderedPanel;
import app.installer.finish.DirectoryChooserPanel;

public class DirectoryPathInput extends PathInput {
    private final DirectoryChooserPanel pathField;
    private final Component panel;
    private final WarningComponent warning;
    private final JLabel label;
    private final IdeProduct settings;

    public DirectoryPathInput(String name, String path, IdeProduct settings) {
        this.settings = settings;
        BorderedPanel bp = new BorderedPanel(name + " Directory");

        this.warning = new WarningPanel();
        JLabel lab = new JLabel("Install in existing " + name);
        JComponent warningAsComponent = warning.getComponent();
        this.label = lab;
        {
            JPanel panel = new JPanel(new BorderLayout());
            panel.setOpaque(false);
            panel.add(lab, BorderLayout.WEST);
            panel.add(warningAsComponent, BorderLayout.EAST);
            SwingHelper.fitButtonSize(lab, warningAsComponent);
            warningAsComponent = panel;
        }

        DirectoryChooserPanel field = new DirectoryChooserPanel("Directory: ");
        field.setPath(path);
        this.pathField = field;
        // Registered after the initial setPath, so filling in the starting path does not notify
        // change listeners.
        field.addDocumentListener(getDocumentListener());
        field.addBrowseListener(new BrowseActionListener(this, pathField));
        JComponent fieldAsComponent = field.getComponent();

        JPanel boxLayout = new JPanel();
        boxLayout.setOpaque(false);
        boxLayout.setLayout(new BoxLayout(boxLayout, BoxLayout.Y_AXIS));
        boxLayout.add(warningAsComponent);
        boxLayout.add(fieldAsComponent);
        bp.add(boxLayout);
        this.panel = bp;
    }
    
    protected final IdeProduct getSettings() {
        return settings;
    }

    public Component getPanel() {
        return panel;
    }

    public Component getInputComponent() {
        return pathField.getInputComponent();
    }

    public void setPath(String path) {
        pathField.setPath(path);
    }

    /**
     * Returns the raw field text; subclasses override this to map the text to another folder.
     */
    public String getPath() {
        return pathField.getPath();
    }

    public void setEnabled(boolean b) {
        pathField.setEnabled(b);
    }

    protected final DirectoryChooserPanel getPathField() {
        return pathField;
    }

    public void showInstaller(String productName, String params, Component c) {
        warning.setDetails(productName, params, c);
        warning.getComponent().setVisible(true);
    }

    public void hideInstaller() {
        warning.getComponent().setVisible(false);
    }

    @Override
    public void applyState(InstallRecord record) {
        super.applyState(record);

        // Shared records hide the "Install in existing" label and leave only the warning on the
        // row. Enabling or locking has already been done by the superclass call above.
        if (record.isShared()) {
            label.setVisible(false);
        } else {
            label.setVisible(true);
        }
    }
}
