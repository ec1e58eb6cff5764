/*
 * Handles one version radio button. It keeps UpgradeManager.selectedVersion in step with the
 * button and, for a version the licenses do not cover, inserts a notice directly below the button
 * and asks the user to confirm. The notice comes from the shared LicenseUpgradeState in a fixed
 * order: floating outdated, then expired, then no maintenance, then no license at all. A declined
 * confirmation puts back the earlier choice and stops the event there; otherwise the event is
 * forwarded to the manager's outer SelectionItemListener when one is set.
 */
package app.update.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.links.LinkHighlighter;
import app.links.LinkSpec;
import app.links.LinkTextArea;
import app.ui3.GridBagBuilder;
import app.upgrade.VersionUpgrade;

class UpgradeItemListener implements ItemListener {
    final VersionUpgrade version;
    final JRadioButton button;
    /**
     * hasMaintenance is fixed when the button is built, and state is shared by every button from
     * the same check.
     */
    final boolean hasMaintenance;
    final LicenseUpgradeState state;
    final JRadioButton defaultButton;
    final UpgradeManager owner;
    
    UpgradeItemListener(UpgradeManager owner, VersionUpgrade version, JRadioButton button, boolean hasMaintenance, LicenseUpgradeState state, JRadioButton defaultButton) {
        this.owner = owner;
        this.version = version;
        this.button = button;
        this.hasMaintenance = hasMaintenance;
        this.state = state;
        this.defaultButton = defaultButton;
    }
    
    public void itemStateChanged(ItemEvent e) {
        // Deselecting the button whose version is currently chosen clears the manager's choice; a
        // later selection sets it again.
        if (java.awt.event.ItemEvent.DESELECTED == e.getStateChange() && version.equals(owner.selectedVersion)) {
            owner.selectedVersion = null;
        }
        
        // Tests the button itself rather than the event type, so this branch runs only while the
        // button is actually selected.
        if (button.isSelected()) {
            owner.selectedVersion = version;
            
            if (!hasMaintenance) {
                // Exactly one of the four branches below picks the label and sets its text, and
                // the three link branches also attach link highlighting.
                LinkTextArea label = null;
                if (state.isFloatingOutdated()) {
                    label = owner.floatingServerLabel;
                    label.setText("Your floating license server is using an old version license. Please contact your license server administrator to upgrade the key to the new version.");
                }
                else if (state.isExpired()) {
                    label = owner.expiredLabel;
                    label.setText("Your subscription has expired. If you want to keep using " + UpgradeManager.buildVersionName(version) + ", please login to Customer Service Center to extend your subscription.");
                    label.setLinkHandler(new LinkHighlighter(), true);
                    label.setHighlights(new LinkSpec[] {
                        new LinkSpec("https://cs.acme.example/", "Customer Service Center")
                    });
                }
                else if (state.isNoMaintenance()) {
                    label = owner.maintenanceLabel;
                    label.setText("Your license key does not entitle you to upgrade to a new version. Please login to Customer Service Center to buy software maintenance to get the upgrade.");
                    label.setLinkHandler(new LinkHighlighter(), true);
                    label.setHighlights(new LinkSpec[] {
                        new LinkSpec("https://cs.acme.example/", "Customer Service Center")
                    });
                }
                else {
                    label = owner.noLicenseLabel;
                    label.setText("You have no valid license key in your machine, please consider to purchase one from Acme Modeler online shop.");
                    label.setLinkHandler(new LinkHighlighter(), true);
                    label.setHighlights(new LinkSpec[] {
                        new LinkSpec("https://www.acme.example/shop/", "Acme Modeler online shop")
                    });
                }
                // All four labels are removed first, so switching between uncovered buttons moves
                // the single notice instead of adding another one.
                owner.contentPanel.remove(owner.floatingServerLabel);
                owner.contentPanel.remove(owner.maintenanceLabel);
                owner.contentPanel.remove(owner.expiredLabel);
                owner.contentPanel.remove(owner.noLicenseLabel);
                // Finds this button's index so the notice can be inserted right after it; if the
                // button is not in the panel, the notice is appended at the end.
                Component[] comps = owner.contentPanel.getComponents();
                int current = -1;
                int total = comps == null ? 0 : comps.length;
                for (int i = 0; i < total; i++) {
                    if (comps[i] == button) {
                        current = i;
                        break;
                    }
                }
                GridBagBuilder builder = new GridBagBuilder();
                builder.setAnchor(GridBagConstraints.WEST);
                // Grid width 0 ends the row, so the label takes a whole row of its own, filled
                // horizontally, with a 14-pixel left inset.
                builder.setGridWidth(0);
                builder.setWeightX(1.0);
                builder.setFill(GridBagConstraints.HORIZONTAL);
                builder.insets.setLeft(14);
                if (current > -1) {
                    owner.contentPanel.add(label, builder.getConstraints(), current + 1);
                }
                else {
                    owner.contentPanel.add(label, builder.getConstraints());
                }
                label.setVisible(true);
                // Revalidating and repainting the parent makes the layout take in the inserted
                // label.
                if (owner.contentPanel.getParent() != null && owner.contentPanel.getParent() instanceof JComponent) {
                    ((JComponent) owner.contentPanel.getParent()).revalidate();
                    ((JComponent) owner.contentPanel.getParent()).repaint();
                }
                
                int conf = JOptionPane.YES_OPTION;
                // No dialog is shown when the outer listener already holds this button. This
                // happens when restoreSelection re-selects an earlier accepted button after a
                // cancel: the cancelled event was never forwarded, so the user is not asked twice.
                if (owner.upgradeListener != null && owner.upgradeListener.selectedButton == button) {
                    // this button is already the listener's selection, no confirmation asked
                }
                else {
                    conf = Dialogs.showOptionDialog(SwingUtilities.getRoot(button), "You have no license for the new version.\nAre you sure you want to continue upgrading?", "No Maintenance", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                }
                // Any answer other than Yes counts as declining. The earlier button is re-selected
                // through the outer listener, or, without one, the hidden default button is
                // selected so that no visible button stays chosen.
                if (conf != JOptionPane.YES_OPTION) {
                    if (owner.upgradeListener != null) {
                        owner.upgradeListener.restoreSelection();
                    }
                    else {
                        defaultButton.setSelected(true);
                    }
                    return;    // cancel the selection
                }
            }
            else {
                // A covered version needs no notice, so any notice left over from an earlier
                // choice is removed.
                owner.contentPanel.remove(owner.floatingServerLabel);
                owner.contentPanel.remove(owner.maintenanceLabel);
                owner.contentPanel.remove(owner.expiredLabel);
                owner.contentPanel.remove(owner.noLicenseLabel);
                if (owner.contentPanel.getParent() != null && owner.contentPanel.getParent() instanceof JComponent) {
                    ((JComponent) owner.contentPanel.getParent()).revalidate(); 
                    ((JComponent) owner.contentPanel.getParent()).repaint();
                }
            }
        }
        
        // Both selection and deselection events reach the outer listener, which records only
        // selections.
        if (owner.upgradeListener != null) {
            owner.upgradeListener.itemStateChanged(e);
        }
    }
}
