/*
 * Builds and runs the wizard step where the user picks the update source: the official update
 * server, or an internal one given as a URL, file path or address. The constructor lays out the
 * radio buttons, URL row, check button and footer, and wires their listeners. refresh re-enables
 * the controls and, on the first display only, either exits on an old Java runtime or pre-fills
 * the choice from stored configuration. checkUpdates resolves the chosen source through
 * selectedServer or resolveUrl, then applyServer records the result on the installer session,
 * saves launch options and decides whether the wizard advances. attach must run before refresh's
 * first display or checkUpdates, since both use owner.
 */
package app.update.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.install2.InstallerConfig;
import app.install2.InstallationStore;
import app.install2.UpdateSettings;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.autoupdate.ServerInfo;
import app.autoupdate.UpdateConfig;
import app.dialog.Dialogs;
import app.license.LicenseFileLocator;
import app.links.LinkHighlighter;
import app.links.LinkSpec;
import app.links.LinkTextArea;
import app.model.LaunchOptions;
import app.model.ServerList;
import p.swingui.SwingHelper;
import app.ui3.Borders;
import app.ui3.GridBagBuilder;
import app.update.gui.CollapsiblePanel;
import app.update.gui.ItemSection;
import app.update.gui.SectionHandle;
import app.update.gui.UpdateFrame;
import app.update2.ProductInfo;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.updatehelp.ProductUpdateClient;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.util.Logger;
import app.util.ScaleManager;

/**
 * Section handle whose getBody returns the source-selection panel stored in header, and whose
 * getHeader returns the footer holding the Cancel button.
 */
public class SettingsItem implements SectionHandle {
    /**
     * Holds the heading, description, both options, the URL row and the check button; it also
     * serves as the parent for dialogs shown from refresh.
     */
    private final JComponent header;
    /**
     * Holds the separator and the Cancel button.
     */
    private final JComponent footerPanel;

    private final JRadioButton officialRadio;
    final JRadioButton internalRadio;
    private final JLabel urlLabel;
    private final JTextField urlField;
    /**
     * Row with the URL label and text field; refresh shows it only while the internal option is
     * selected.
     */
    final JPanel urlPanel;
    final JButton checkButton;
    private final JButton cancelButton;
    final UpdateFrame wizard;
    /**
     * Set by attach and null until then.
     */
    ItemSection owner;

    /**
     * Components are built as locals and copied into the final fields at the end, after which the
     * radios are grouped and the listeners attached.
     */
    public SettingsItem(UpdateFrame wizard) {
        JComponent heading;
        JTextArea description;
        JRadioButton officialButton;
        JPanel officialPanel;
        JRadioButton localButton;
        JPanel localPanel;
        JLabel urlField;
        JTextField urlFieldComponent;
        JPanel urlContainer;
        JButton updateButton;
        JPanel buttonPanel;
        JSeparator bottomSeparator;
        JButton cancelButton;
        JPanel headerPanel;
        JPanel footerPanel;
        String officialText = "Configure update source";
        heading = SwingHelper.newWrappedText(officialText);
        heading.setForeground(Color.black);
        heading.setFont(heading.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(20)));

        String sourceText = "Please select the update source.";
        description = SwingHelper.newTextArea(sourceText);
        description.setFont(description.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(12)));
        description.setForeground(Color.black);

        String officialOptionText;
        String officialSupportText;
        // The option label and support-team name depend on the installer config flags; the first
        // matching branch wins, and the last pair applies when neither flag is set.
        if (InstallerConfig.isAm()) {
            officialOptionText = "Strata update server";
            officialSupportText = "Strata Support Team";
        } else if (InstallerConfig.isMbse()) {
            officialOptionText = "Modelworks MBSE update server";
            officialSupportText = "Modelworks MBSE Support Team";

        } else {
            officialOptionText = "Modelworks update server";
            officialSupportText = "Modelworks Support Team";
        }

        // The same label is reused inside the internal option's description text, so the two
        // options always name the same server.
        String officialButtonLabel = officialOptionText;
        officialButton = new JRadioButton(officialButtonLabel);
        officialButton.setFont(officialButton.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(14)));
        officialButton.setOpaque(false);
        String officialDescText = officialSupportText + " keeps enhancing the software to deliver stable software to our user. We keep releasing well tested hotfix in bi-weekly basis. Each hotfix contains usability enhancements and bug fixes. We strongly recommend you update to the latest hotfix.";
        JTextArea officialDescription = SwingHelper.newTextArea(officialDescText);
        officialDescription.setBorder(Borders.paddingBorder(0, 0, 18, 0));
        officialPanel = CollapsiblePanel.wrapAuto(officialButton, officialDescription);

        String localOptionText = "Internal update server";
        localButton = new JRadioButton(localOptionText);
        localButton.setFont(localButton.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(14)));
        localButton.setOpaque(false);
        String internalDescText = "Internal update server is a local mirror of " + officialButtonLabel + ". You may setup an internal update server if you fulfill one of the following conditions.";
        JTextArea internalDescription = SwingHelper.newTextArea(internalDescText);
        JLabel wrappedFirstOption = new JLabel("1.");
        JTextArea wrappedFirstOption2 = SwingHelper.newTextArea("Your team has multiple copies installed and want to save Internet traffic.");
        JLabel wrappedFirstOption3 = new JLabel("2.");
        JTextArea wrappedFirstOption4 = SwingHelper.newTextArea("There is firewall constraint in your organization, not every computer can connect to the Internet.");
        JPanel thirdPanel = new JPanel();
        thirdPanel.setOpaque(false);
        GridBagLayout thirdLayout = new GridBagLayout();
        thirdPanel.setLayout(thirdLayout);
        // The builder is changed between setConstraints calls, and GridBagLayout stores a copy of
        // each constraints object, so each component keeps the values current at its own call;
        // reordering these lines changes the layout.
        GridBagBuilder thirdBuilder = new GridBagBuilder();
        thirdBuilder.setAnchor(GridBagConstraints.NORTHWEST);
        thirdBuilder.insets.setRight(20);
        // The two number labels take the first column with a 20-pixel right gap; the text areas
        // below end their rows with REMAINDER and take the spare width.
        thirdLayout.setConstraints(wrappedFirstOption, thirdBuilder.getConstraints());
        thirdLayout.setConstraints(wrappedFirstOption3, thirdBuilder.getConstraints());
        thirdBuilder.insets.setRight(0);
        thirdBuilder.setWeightX(1);
        thirdBuilder.setFill(GridBagConstraints.HORIZONTAL);
        thirdBuilder.setGridWidth(GridBagConstraints.REMAINDER);
        // The description gets the REMAINDER constraints too, so it sits on its own full row above
        // the numbered points.
        thirdLayout.setConstraints(internalDescription, thirdBuilder.getConstraints());
        thirdLayout.setConstraints(wrappedFirstOption2, thirdBuilder.getConstraints());
        thirdLayout.setConstraints(wrappedFirstOption4, thirdBuilder.getConstraints());
        thirdPanel.add(internalDescription);
        thirdPanel.add(wrappedFirstOption);
        thirdPanel.add(wrappedFirstOption2);
        thirdPanel.add(wrappedFirstOption3);
        thirdPanel.add(wrappedFirstOption4);
        // Each option is paired with its explanation in a collapsible wrapper headed by the radio
        // button.
        localPanel = CollapsiblePanel.wrapAuto(localButton, thirdPanel);

        String urlText = "URL:";
        urlField = new JLabel(urlText);
        urlFieldComponent = new JTextField();
        urlFieldComponent.addFocusListener(new FocusRepaintListener(this));
        urlContainer = new JPanel();
        urlContainer.setOpaque(false);
        GridBagLayout urlContainerLayout = new GridBagLayout();
        urlContainer.setLayout(urlContainerLayout);
        // The label keeps its natural size on the left, while the text field fills the rest of the
        // row 5 pixels to its right.
        GridBagBuilder urlContainerBuilder = new GridBagBuilder();
        urlContainerBuilder.setAnchor(GridBagConstraints.WEST);
        urlContainerLayout.setConstraints(urlField, urlContainerBuilder.getConstraints());
        urlContainerBuilder.setFill(GridBagConstraints.HORIZONTAL);
        urlContainerBuilder.setWeightX(1);
        urlContainerBuilder.insets.setLeft(5);
        urlContainerLayout.setConstraints(urlFieldComponent, urlContainerBuilder.getConstraints());
        urlContainer.add(urlField);
        urlContainer.add(urlFieldComponent);

        String updateLabel = "Check Updates";
        updateButton = new JButton(updateLabel);
        // Right-aligned with no gaps, so the check button sits at the right edge of its row.
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttonPanel.setBorder(Borders.paddingBorder(3, 0, 3, 0));
        buttonPanel.setOpaque(false);
        buttonPanel.add(updateButton);

        bottomSeparator = new JSeparator();
        String cancelLabel = "Cancel";
        cancelButton = new JButton(cancelLabel);
        headerPanel = new JPanel();
        headerPanel.setBorder(Borders.paddingBorder(30, 30, 0, 15));
        headerPanel.setOpaque(false);
        footerPanel = new JPanel();
        footerPanel.setBorder(Borders.paddingBorder(20, 30, 30, 15));
        footerPanel.setOpaque(false);
        GridBagLayout headerLayout = new GridBagLayout();
        headerPanel.setLayout(headerLayout);
        // Every header item ends its row and fills the width; only the insets differ, and they are
        // changed cumulatively in the order below.
        GridBagBuilder headerLayoutBuilder = new GridBagBuilder();
        headerLayoutBuilder.setAnchor(GridBagConstraints.WEST);
        headerLayoutBuilder.setGridWidth(GridBagConstraints.REMAINDER);
        headerLayoutBuilder.setWeightX(1);
        headerLayoutBuilder.setFill(GridBagConstraints.HORIZONTAL);
        headerLayout.setConstraints(heading, headerLayoutBuilder.getConstraints());
        // The description is indented 28 pixels with a 14-pixel gap above; the options then use a
        // 14-pixel indent and the URL row 34, so the row lines up under the internal option's
        // content.
        headerLayoutBuilder.insets.setTop(14);
        headerLayoutBuilder.insets.setLeft(28);
        headerLayout.setConstraints(description, headerLayoutBuilder.getConstraints());
        headerLayoutBuilder.insets.setLeft(14);
        headerLayoutBuilder.insets.setTop(28);
        headerLayout.setConstraints(officialPanel, headerLayoutBuilder.getConstraints());
        headerLayoutBuilder.insets.setTop(0);
        headerLayout.setConstraints(localPanel, headerLayoutBuilder.getConstraints());
        headerLayoutBuilder.insets.setLeft(34);
        headerLayout.setConstraints(urlContainer, headerLayoutBuilder.getConstraints());
        // The button row gets 28 pixels above it and 20 on the right; the right inset is reset
        // afterwards so the builder is left clean.
        headerLayoutBuilder.insets.setBottom(0);
        headerLayoutBuilder.insets.setTop(28);
        headerLayoutBuilder.insets.setRight(20);
        headerLayout.setConstraints(buttonPanel, headerLayoutBuilder.getConstraints());
        headerLayoutBuilder.insets.setRight(0);
        headerPanel.add(heading);
        headerPanel.add(description);
        headerPanel.add(officialPanel);
        headerPanel.add(localPanel);
        headerPanel.add(urlContainer);
        headerPanel.add(buttonPanel);
        GridBagLayout footerLayout = new GridBagLayout();
        footerPanel.setLayout(footerLayout);
        GridBagBuilder footerBuilder = new GridBagBuilder();
        footerBuilder.setGridWidth(GridBagConstraints.REMAINDER);
        footerBuilder.setWeightX(1);
        footerBuilder.setFill(GridBagConstraints.HORIZONTAL);
        footerLayout.setConstraints(bottomSeparator, footerBuilder.getConstraints());
        // The Cancel button keeps its natural size, anchored bottom-right, 12 pixels below the
        // full-width separator.
        footerBuilder.insets.setTop(12);
        footerBuilder.setWeightX(0);
        footerBuilder.setFill(GridBagConstraints.NONE);
        footerBuilder.setAnchor(GridBagConstraints.SOUTHEAST);
        footerLayout.setConstraints(cancelButton, footerBuilder.getConstraints());
        footerPanel.add(bottomSeparator);
        footerPanel.add(cancelButton);
        header = headerPanel;
        this.footerPanel = footerPanel;
        this.officialRadio = officialButton;
        this.internalRadio = localButton;
        this.urlLabel = urlField;
        this.urlField = urlFieldComponent;
        this.urlPanel = urlContainer;
        this.checkButton = updateButton;
        this.cancelButton = cancelButton;
        this.wizard = wizard;
        // Grouping keeps at most one option selected; neither is selected yet, and refresh picks
        // the official one by default.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(officialButton);
        buttonGroup.add(localButton);
        // One listener instance serves both radios, so a selection change on either reaches the
        // same handler.
        ItemVisibilityListener visibilityListener = new ItemVisibilityListener(this);
        officialButton.addItemListener(visibilityListener);
        localButton.addItemListener(visibilityListener);
        updateButton.addActionListener(new UpdateCheckListener(this));
        cancelButton.addActionListener(new ExitListener3(this));
    }

    public void attach(ItemSection owner) {
        this.owner = owner;
    }

    public ItemSection getOwner() {
        return owner;
    }

    public String getTitle() {
        return "Configure update";
    }

    /**
     * With nothing selected in the owner, only the first item is enabled; otherwise this item is
     * enabled when the selected index is at or past its own. For example, at index 1 it returns
     * false while index 0 is selected and true once index 2 is selected.
     */
    public boolean isEnabled() {
        int idx = getOwner().indexOf(this);
        if (getOwner().getSelectedItem() == null) {
            return idx == 0;
        }
        return getOwner().getSelectedIndex() >= idx;
    }

    /**
     * Cleared on the first refresh, so the source pre-fill below runs once per instance.
     */
    private boolean firstShow = true;

    public void refresh() {
        // Guarantees that one option is selected: official by default, unless internal was already
        // chosen.
        if (!internalRadio.isSelected()) {
            officialRadio.setSelected(true);
        }

        // The URL row is hidden whenever the official option is in use.
        urlPanel.setVisible(internalRadio.isSelected());

        officialRadio.setEnabled(true);
        internalRadio.setEnabled(true);
        urlLabel.setEnabled(true);
        urlField.setEnabled(true);
        checkButton.setEnabled(true);
        cancelButton.setEnabled(true);

        wizard.enableStatus();
        wizard.resetLog();

        // The source selection is initialized only on the first display
        boolean initialize = false;
        if (firstShow) {
            firstShow = false;
            initialize = true;
        }

        if (initialize) {
            // This is a plain string comparison: for example, "1.6.0_45" sorts before "1.7", so
            // that runtime gets the error and the process exits, while "1.8.0" passes.
            if (System.getProperty("java.version").compareTo("1.7") < 0) {
                String productTypeText = InstallationServices.getInstance().getSession().getOptions().getProductName();
                String currentVersion = InstallationServices.getInstance().getSession().getSource();
                StringBuilder msg = new StringBuilder();
                msg.append("Cannot update ")
                        .append(productTypeText)
                        .append(" to version ")
                        .append(currentVersion)
                        .append(" due to the bundled JRE was outdated. "
                                + "Please follow the article below about how to reinstall your ")
                        .append(productTypeText)
                        .append(" in latest version.")
                        .append("\n\n")
                        .append("http://knowhow.modelworks.example/technical-support/upgrade-with-old-jre/");
                LinkTextArea msgArea = SwingHelper.newWrappedText(msg.toString());
                msgArea.setBackground(UIManager.getColor("Label.background"));
                // The final line of the message is registered as a highlighted link span, so it is
                // rendered and handled as a link inside the text area.
                msgArea.setLinkHandler(new LinkHighlighter(), true);
                msgArea.setHighlights(new LinkSpec[] {
                    new LinkSpec("http://knowhow.modelworks.example/technical-support/upgrade-with-old-jre/")
                });
                int messageWidth = 620;
                SwingHelper.fitPreferredSize(msg.toString(), msgArea, messageWidth, new Dimension(messageWidth, 240));
                JOptionPane.showMessageDialog(SwingUtilities.getRoot(header),
                        msgArea,
                        InstallationServices.getInstance().getInstallerMode().getTitle(), JOptionPane.ERROR_MESSAGE);
                // showMessageDialog is modal, so the exit happens only after the user closes the
                // error dialog.
                System.exit(0);
            }
            else {
                // In auto-update mode, a saved internal server pre-selects the internal option,
                // using its URL when that is non-empty and its address otherwise; any read failure
                // leaves the defaults chosen above.
                if (InstallationServices.getInstance().getSession().getOptions().isAutoUpdate2()) {
                    try {
                        ServerInfo serverInfo = UpdateConfig.readServerInfo();
                        if (serverInfo != null && serverInfo.isInternalUpdateServer()) {
                            String urlStr = serverInfo.getServerUrl();
                            if (urlStr != null && urlStr.length() > 0) {
                                internalRadio.setSelected(true);
                                urlField.setText(urlStr);
                            }
                            else {
                                String address = serverInfo.getServerAddress();
                                if (address != null && address.length() > 0) {
                                    internalRadio.setSelected(true);
                                    urlField.setText(address);
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                    }
                    // Runs whether or not reading the server info succeeded.
                    owner.scheduleShowFirst();
                } else {
                    // Otherwise the edition is detected from the installed products (passing null
                    // when none are stored), and a server configured in the session's options is
                    // looked up.
                    UpdateInstaller update = InstallationServices.getInstance().getSession();
                    ServerList list = InstallationStore.readInstalledProducts();
                    UpgradeManager.detectEdition(list == null ? null : list.toArray());
                    ServerEntry knownServer = resolveConfiguredServer(update);
                    if (knownServer != null) {
                        // The URL field is pre-filled only when the options say the internal
                        // server is in use, preferring the entry's file path and falling back to
                        // its name.
                        if (update.getOptions().isUsingInternalUpdateServer()) {
                            internalRadio.setSelected(true);
                            if (knownServer.getFilePath() != null && knownServer.getFilePath().length() > 0) {
                                urlField.setText(knownServer.getFilePath());
                            }
                            else {
                                urlField.setText(knownServer.getName());
                            }
                        }
                        // Posted to the event queue so the check for the configured server
                        // finishes after this refresh returns.
                        SwingUtilities.invokeLater(new UpdateCheckFinisher(this, knownServer));
                    }
                    else {
                        // With no configured server, settings saved by applyServer are read back.
                        // A silent setting means an internal source, and the first non-empty value
                        // of install dir, Java home and JVM args fills the URL field, matching the
                        // fields applyServer writes for each kind of server.
                        LaunchOptions options = UpdateSettings.loadUpdateSettings();
                        if (options.isSilent()) {
                            internalRadio.setSelected(true);
                            if (options.getInstallDir() != null && options.getInstallDir().length() > 0) {
                                urlField.setText(options.getInstallDir());
                            }
                            else if (options.getJavaHome() != null && options.getJavaHome().length() > 0) {
                                urlField.setText(options.getJavaHome());
                            }
                            else if (options.getJvmArgs() != null && options.getJvmArgs().length() > 0) {
                                urlField.setText(options.getJvmArgs());
                            }
                        }
                        else {
                            try {
                                // When this file exists, the internal option is pre-selected with
                                // the lunar.space text, which selectedServer treats specially.
                                File lunarFile = LicenseFileLocator.findLicenseFile("vpupdate.lunar.space");
                                if (lunarFile.exists()) {
                                    internalRadio.setSelected(true);
                                    urlField.setText("lunar.space");
                                }
                            }
                            catch (Exception ex) {
                                Logger.log(ex);
                            }
                        }
                        Boolean locked = LicenseFileLocator.isWorkspaceLocked();
                        // A null lock state is treated like a locked workspace, so the warning
                        // also shows when the state cannot be determined; the step continues
                        // either way.
                        if (locked == null || locked) {
                            JOptionPane.showMessageDialog(
                                    SwingUtilities.getRoot(header),
                                    "In order to perform updating, please make sure no Modelworks product is running.",
                                    InstallationServices.getInstance().getInstallerMode().getTitle(),
                                    JOptionPane.WARNING_MESSAGE);
                        }
                        checkButton.requestFocus();
                        if (update.getOptions().isPatch() && wizard.openStatus()) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Disables every control, disables the wizard status and hides the log while the step is
     * inactive; refresh turns them back on.
     */
    public void reset() {
        officialRadio.setEnabled(false);
        internalRadio.setEnabled(false);
        urlLabel.setEnabled(false);
        urlField.setEnabled(false);
        checkButton.setEnabled(false);
        cancelButton.setEnabled(false);
        wizard.disableStatus();
        wizard.hideLog();
    }

    public void update() {
    }

    /**
     * Enables checking only while one of the two options is selected.
     */
    final void updateCheckButton() {
        checkButton.setEnabled(officialRadio.isSelected() || internalRadio.isSelected());
    }

    public JComponent getBody() {
        return header;
    }

    public JComponent getHeader() {
        return footerPanel;
    }

    public boolean isCollapsed() {
        return false;
    }

    /**
     * If neither option is selected, it warns and moves focus to the official radio. Otherwise it
     * resolves the source and applies it with option saving on. On every path the button text goes
     * back to "Check Updates" and the button is enabled. The wizard advances only when applyServer
     * returns true, and shows the main section first if another item is currently selected.
     */
    final void checkUpdates() {
        if (!officialRadio.isSelected() && !internalRadio.isSelected()) {
            Dialogs.showMessageDialog2(SwingUtilities.getRoot(getBody()),
                    "Please select update server", "Warning", JOptionPane.WARNING_MESSAGE);
            officialRadio.requestFocus();
            checkButton.setText("Check Updates");
            checkButton.setEnabled(true);
            return;
        }

        ServerSelection checkResults = selectedServer();

        boolean valid = applyServer(checkResults, true);
        checkButton.setText("Check Updates");
        checkButton.setEnabled(true);
        if (valid) {
            if (owner.getSelectedItem() == this) {
                owner.advance();
            }
            else {
                wizard.showMainSection();
                owner.advance();
            }
        }
    }

    /**
     * The result is recorded on the session first, even when it is null. A failed check returns
     * true so the wizard can continue. A selected server is turned into new launch options. For
     * file-based entries, JVM args take the URL's file part and install dir takes the path.
     * Non-file entries store the URL's external form in Java home. For the internal option,
     * install dir takes the file path, or lunar.space for read-only entries.
     */
    final boolean applyServer(ServerSelection checkResults, boolean updateOptions) {
        InstallationServices.getInstance().getSession().applyServerResult(checkResults);
        if (checkResults != null && checkResults.failed) {
            // A failed check still lets the wizard proceed
            return true;
        }
        else if (checkResults != null && checkResults.selected != null) {
            ServerEntry selected = checkResults.selected;
            LaunchOptions newOptions = new LaunchOptions();
            File cacheFile = InstallationServices.getInstance().getSession().getCachedFile();
            if (selected.isFileBased()) {
                newOptions.setJvmArgs(selected.getUrl().getFile());
                newOptions.setInstallDir(selected.getFilePath());
                newOptions.setJavaHome(null);
                newOptions.setSilent(true);
            }
            else if (officialRadio.isSelected()) {
                newOptions.setSilent(false);
                newOptions.setInstallDir(null);
            }
            else {
                newOptions.setSilent(true);
                if (selected.isReadOnly()) {
                    newOptions.setInstallDir("lunar.space");
                }
                else {
                    newOptions.setInstallDir(selected.getFilePath());
                }
            }
            // For a non-file server, a missing cache file stops here before anything is saved;
            // applyLogState gets the URL field for the internal option and null for the official
            // one.
            if (!selected.isFileBased()) {
                newOptions.setJavaHome(selected.getUrl().toExternalForm());
                newOptions.setJvmArgs(null);
                if (cacheFile == null || !cacheFile.exists()) {
                    wizard.applyLogState(getOwner(), true, internalRadio.isSelected() ? urlField : null);
                    return false;
                }
            }
            // Options are persisted only when the caller asks for it, so the settings that refresh
            // reads back change only through this path.
            if (updateOptions) {
                UpdateSettings.saveUpdateSettings(newOptions);
            }
            // Only file-based servers can reach this point without a cache file. indexOf must be
            // above 0: for example, the name "host/?version=2" gives 6 and the version message,
            // while a name starting with "version=" gives 0 and the generic message.
            if (cacheFile == null || !cacheFile.exists()) {
                if (selected.getName() != null && selected.getName().indexOf("version=") > 0) {
                    JOptionPane.showMessageDialog(SwingUtilities.getRoot(getBody()),
                            "Selected Server cannot return valid version. The URL should not include \"?version=\".", "Error",
                            JOptionPane.ERROR_MESSAGE);
                }
                else {
                    JOptionPane.showMessageDialog(SwingUtilities.getRoot(getBody()),
                            "Selected Server is not a Update Server", "Error", JOptionPane.ERROR_MESSAGE);
                }
                return false;
            }
            return true;
        }
        // Reached for a null result, or one that neither failed nor chose a server; both return
        // false.
        wizard.applyLogState(getOwner(), true, internalRadio.isSelected() ? urlField : null);
        return false;
    }

    /**
     * The official option queries the server list for the product name and version read by
     * UpdateXmlManager. The internal option either handles the exact lunar.space text or hands the
     * typed text to resolveUrl.
     */
    private ServerSelection selectedServer() {
        ServerSelection checkResults;
        if (officialRadio.isSelected()) {
            ProductInfo update = UpdateXmlManager.readProductInfo();
            checkResults = UpdateServerClient.requestServerListForVersion(update.getName(), update.getVersion());
        }
        else {
            String url = urlField.getText();
            // Makes sure both license-folder files exist, creating parent folders as needed;
            // failures are only logged, and the fetch below still runs.
            if ("lunar.space".equals(url)) {
                try {
                    File lunarFile = LicenseFileLocator.findLicenseFile("vpupdate.lunar.space");
                    if (!lunarFile.exists()) {
                        if (!lunarFile.getParentFile().exists()) {
                            lunarFile.getParentFile().mkdirs();
                        }
                        lunarFile.createNewFile();
                        File engineeringFile = LicenseFileLocator.findLicenseFile("engineering_mode.txt");
                        if (!engineeringFile.exists()) {
                            engineeringFile.createNewFile();
                        }
                    }
                }
                catch (Exception ex) {
                    Logger.log(ex);
                }
                ProductInfo update = UpdateXmlManager.readProductInfo();
                String licCode = InstallationServices.getInstance().getSession().getOptions().getProductCode();
                // The codes ag, lz, bpvawf and vp pass through unchanged; any other code,
                // including null, becomes vpsuite.
                String originalCode;
                if ("ag".equals(licCode)) {
                    originalCode = "ag";
                }
                else if ("lz".equals(licCode)) {
                    originalCode = "lz";
                }
                else if ("bpvawf".equals(licCode)) {
                    originalCode = "bpvawf";
                }
                else if ("vp".equals(licCode)) {
                    originalCode = "vp";
                }
                else {
                    originalCode = "vpsuite";
                }
                String productType = update.getName();
                // The boolean argument is true only when the product's build value equals "f".
                checkResults = ProductUpdateClient.fetchUpdateInfo(originalCode, update.getVersion(), productType, "f".equals(update.getBuild()), update.getEdition());
            }
            else {
                checkResults = resolveUrl(url);
            }
        }
        return checkResults;
    }

    /**
     * Resolves the update source entered by the user, either an HTTP URL, a local file or a server address.
     *
     * @param url the text input by the user
     * @return a selection holding the resolved server, or {@code null} if failed
     */
    static ServerSelection resolveUrl(String url) {
        // The text is trimmed first, so surrounding spaces do not affect either branch.
        String localPath = url.trim();
        if (localPath.startsWith("http")) {
            try {
                ProductInfo info = UpdateXmlManager.readProductInfo();
                ServerSelection checkResults = UpdateServerClient.requestServerListFromUrl(localPath, info.getName(), info.getVersion(), true);
                // The && binds tighter than ||, so a null result, or a result with no selection
                // that did not fail, falls back to treating the typed URL as a plain address
                // entry.
                if (checkResults == null || checkResults.selected == null && !checkResults.failed) {
                    return new ServerSelection(ServerEntry.fromSpecifiedAddress(localPath, true));
                }
                return checkResults;
            }
            catch (Exception ex) {
                Logger.log(ex);
                return null;
            }
        }
        else {
            // Other input is first tried as an existing local file converted to a URL; conversion
            // errors are ignored and fall through to the address branch. In both branches a null
            // entry from the factory returns null.
            URL eUrl = null;
            try {
                File file = new File(localPath);
                if (file.exists()) {
                    eUrl = file.toURL();
                }
            }
            catch (Exception ex) {
            }
            if (eUrl != null) {
                ServerEntry server = ServerEntry.fromSpecifiedUrl(eUrl, localPath, true);
                if (server != null) {
                    return new ServerSelection(server);
                }
                else {
                    return null;
                }
            }
            else {
                try {
                    ServerEntry server = ServerEntry.fromSpecifiedAddress(localPath, true);
                    if (server == null) {
                        return null;
                    }
                    return new ServerSelection(server);
                }
                catch (Exception ex) {
                    Logger.log(ex);
                    return null;
                }
            }
        }
    }

    /**
     * Builds a server entry from the session options. With no server path, a local path gives a
     * file-URL entry, which takes the servers URL as its name when that is non-empty; with neither
     * path it returns null. With a server path, a non-empty servers URL gives a named entry, and
     * otherwise an address entry. Any exception, such as a malformed server path, is logged and
     * yields null.
     */
    private ServerEntry resolveConfiguredServer(UpdateInstaller installer) {
        try {
            String name = installer.getOptions().getServersUrl();
            String serverPath = installer.getOptions().getServerPath();
            String localPath = installer.getOptions().getLocalPath();
            boolean internal = installer.getOptions().isUsingInternalUpdateServer();
            if (serverPath == null) {
                if (localPath != null) {
                    if (name == null || name.length() <= 0) {
                        return ServerEntry.fromSpecifiedUrl(new File(localPath).toURL(), localPath, internal);
                    }
                    else {
                        return ServerEntry.create(name, internal, false, new File(localPath).toURL(), localPath, "Specified Server",
                                "Specified Server: " + localPath, true);
                    }
                }
            }
            else {
                if (name != null && name.length() > 0) {
                    return ServerEntry.create(name, internal, false, new URL(serverPath), serverPath, "Specified Server",
                            "Specified Server: " + serverPath, false);
                }
                else {
                    return ServerEntry.fromSpecifiedAddress(serverPath, internal);
                }
            }
        }
        catch (Exception ex) {
            Logger.log(ex);
        }
        return null;
    }

    /**
     * Returns the same fixed gray (160, 160, 160) for every component.
     */
    public Color colorFor(JComponent c) {
        return new Color(160, 160, 160);
    }

    public void applyColor(JComponent c) {
        c.setForeground(colorFor(c));
    }

    /**
     * Returns the component unchanged; this step adds no wrapper.
     */
    public JComponent wrapComponent(JComponent c) {
        return c;
    }
}
