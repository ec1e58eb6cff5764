/*
 * A PathInput for Visual Studio offering a combo box of folder paths of the form install directory
 * plus visualstudio_ and a year. One path is listed per checked version that is installed but not
 * marked supported. Each item's value is the folder path, while ItemLabelRenderer shows it as a
 * version name. Selection changes hide the blue notice shown by showInstaller. applyState locks
 * the box to a recorded location and hides the label for shared records.
 */
package p.pathpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.ide.VisualStudioLocator;
import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import p.swingui.SwingHelper;
import app.warning.WarningComponent;
import app.warning.WarningPanel;
import app.installer.finish.BorderedPanel;
import app.installer.finish.ServerComboBox;

public class VisualStudioPathInput extends PathInput {
    private final JComboBox versionBox;
    private final Component panel;
    private final WarningComponent installer;
    private final JLabel label;

    public VisualStudioPathInput(String name, String existingPath, VisualStudioLocator settings) {
        BorderedPanel bp = new BorderedPanel(name);

        this.installer = new WarningPanel(Color.BLUE);
        JLabel lab = new JLabel("Install in existing " + name);
        JComponent warningAsComponent = installer.getComponent();
        this.label = lab;
        {
            JPanel panel = new JPanel(new BorderLayout());
            panel.setOpaque(false);
            panel.add(lab, BorderLayout.WEST);
            panel.add(warningAsComponent, BorderLayout.EAST);
            SwingHelper.fitButtonSize(lab, warningAsComponent);
            warningAsComponent.setSize(warningAsComponent.getPreferredSize());
            warningAsComponent = panel;
        }

        // The model must stay a DefaultComboBoxModel because populateVersions casts to it to clear
        // and add entries.
        this.versionBox = new ServerComboBox(new DefaultComboBoxModel());
        
        // The renderer changes only the displayed text; getPath still returns the full folder path
        // stored as the item.
        versionBox.setRenderer(new ItemLabelRenderer(this, settings));
        // Any actual change of selection hides the installer notice, including changes made by
        // populateVersions.
        versionBox.addItemListener(new ComboItemListener(this));
        
        JComponent fieldAsComponent;
        {
            JPanel panel = new JPanel(new BorderLayout());
            panel.setOpaque(false);
            panel.add(versionBox, BorderLayout.CENTER);
            fieldAsComponent = panel;
        }

        {
            JPanel p = new JPanel();
            p.setOpaque(false);
            p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
            p.add(warningAsComponent);
            p.add(fieldAsComponent);
            bp.add(p);
            this.panel = bp;
        }
        // Filling the list last means the renderer and item listener are already attached when the
        // initial selection is made.
        populateVersions(settings, existingPath);
    }
    
    public Component getPanel() {
        return panel;
    }

    public Component getInputComponent() {
        return versionBox;
    }

    public void setPath(String path) {
        versionBox.setSelectedItem(path);
    }

    public String getPath() {
        // Null when nothing is selected, for example when no version qualified and no preferred
        // path was given.
        return (String)versionBox.getSelectedItem();
    }

    public void setEnabled(boolean b) {
        versionBox.setEnabled(b);
    }

    public void showInstaller(String productName, String details, Component c) {
        installer.setDetails(productName, details, c);
        installer.getComponent().setVisible(true);
    }

    public void hideInstaller() {
        installer.getComponent().setVisible(false);
    }

    /**
     * Rebuilds the list from scratch, checking 2013, 2015, 2017, 2019 and 2022 in that order. Each
     * added folder becomes the selection in turn, so the last qualifying year stays selected
     * unless preferredInstall overrides it. Example: if only 2017 and 2022 are installed but not
     * supported, the list holds the 2017 and 2022 folders and the 2022 folder is selected.
     */
    public void populateVersions(VisualStudioLocator settings, String preferredInstall) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) versionBox.getModel();
        // Clearing also clears the selection, so a selection from an earlier fill does not survive
        // the refresh.
        model.removeAllElements();

        if ((!settings.isVs2013Supported()) && settings.isVs2013Installed()) {
            // The folder is built from the installer's own install directory and a fixed
            // per-version name, not from where Visual Studio is found.
            String location =
                    InstallationServices.getInstance().getInstallDirectory().getAbsolutePath() +
                    File.separator + "visualstudio_2013"; // NOI18N
            model.addElement(location);
            model.setSelectedItem(location);
        }
        if ((!settings.isVs2015Supported()) && settings.isVs2015Installed()) {
            String location =
                    InstallationServices.getInstance().getInstallDirectory().getAbsolutePath() +
                    File.separator + "visualstudio_2015"; // NOI18N
            model.addElement(location);
            model.setSelectedItem(location);
        }
        if ((!settings.isVs2017Supported()) && settings.isVs2017Installed()) {
            String location =
                    InstallationServices.getInstance().getInstallDirectory().getAbsolutePath() +
                    File.separator + "visualstudio_2017"; // NOI18N
            model.addElement(location);
            model.setSelectedItem(location);
        }
        if ((!settings.isVs2019Supported()) && settings.isVs2019Installed()) {
            String location =
                    InstallationServices.getInstance().getInstallDirectory().getAbsolutePath() +
                    File.separator + "visualstudio_2019"; // NOI18N
            model.addElement(location);
            model.setSelectedItem(location);
        }
        if ((!settings.isVs2022Supported()) && settings.isVs2022Installed()) {
            String location =
                    InstallationServices.getInstance().getInstallDirectory().getAbsolutePath() +
                    File.separator + "visualstudio_2022"; // NOI18N
            model.addElement(location);
            model.setSelectedItem(location);
        }

        if(preferredInstall != null) {
            // Set on the model directly, which does not check membership, so the preferred path is
            // selected even if it matches none of the listed folders.
            model.setSelectedItem(preferredInstall);
        }

        versionBox.repaint();
    }

    public void applyState(InstallRecord record) {
        super.applyState(record);

        // Same rule as DirectoryPathInput: shared records hide the label, and the superclass has
        // already set the enabled state.
        if (record.isShared()) {
            label.setVisible(false);
        } else {
            label.setVisible(true);
        }
    }
}
