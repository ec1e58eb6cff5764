/*
 * Shows the state of an update check in a single Swing section and lets the user start the update,
 * upgrade, uninstall unsupported IDE integrations or finish. The constructor lays out every widget
 * once. refresh() hides them all, then shows a subset chosen from the session flags and from the
 * status that buildUpdateStatus() derives by comparing the installed product info with the
 * server's. startDownload() fetches an updater library into a temp file on a background thread.
 * Listener and callback objects receive this panel and work through its package-private fields.
 * attach() must run before refresh(), which calls into the owning ItemSection.
 */
package app.update.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.download2.DownloadBatch;
import app.download2.DownloadItem;
import app.dialog.Dialogs;
import app.ide.EclipseProduct;
import app.install2.EditionRecord;
import app.install2.InstallerConfig;
import app.install2.DormeVik;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.links.LinkHighlighter;
import app.links.LinkSpec;
import app.links.LinkTextArea;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.product2.ProductRef;
import p.swingui.SwingHelper;
import app.update.gui.CollapsiblePanel;
import app.update.gui.ItemSection;
import app.update.gui.SectionHandle;
import app.update.gui.UpdateFrame;
import app.update2.Component2;
import app.update2.ProductInfo;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerEntry;
import app.ui3.Borders;
import app.ui3.GridBagBuilder;
import app.util.Log;
import app.util.ScaleManager;
import app.util.SystemUtil;

/**
 * One section inside an ItemSection wizard; the wizard reaches it through the SectionHandle
 * methods (getBody, getTitle, isEnabled, refresh, reset and the colour hooks).
 */
public class UpdatePanel implements SectionHandle {

    private final JComponent contentPanel;
    private final String title;
    private final String buildType;
    private final String updateMessage;
    private final JTextArea upToDateText;
    private final JComponent downloadingText;
    /**
     * Package-private so the download callback can drive it; hidden until startDownload() runs.
     */
    final ProgressPanel progressIndicator;
    private final JTextArea messageArea;
    private final LinkTextArea warningLabel;
    final JRadioButton buildRadio;
    private final JComponent releaseNoteLink;
    /**
     * Refs reported as validation errors by the installer mode during refresh(); reset to null at
     * the start of each refresh so stale refs never outlive a new check.
     */
    ProductRef[] installedIdes;
    private final JComponent ideIntegrationPanel;
    private final LinkTextArea ideListLabel;
    final JPanel uninstallPanel;
    private final JTextArea ideNoticeArea;
    final JButton updateButton;
    private final JButton finishButton;
    final JButton configureButton;
    /**
     * Set by attach(); refresh() and isEnabled() dereference it, so both need attach() to have
     * been called first.
     */
    ItemSection wizard;
    final UpdateFrame owner;
    /**
     * Holds the IDE upgrade options; its contentPanel is placed in this layout and it shares the
     * radio button group and label listener with the build radio.
     */
    final UpgradeManager integrationController = new UpgradeManager();
    /**
     * Status codes carried by FormPanel.code; refresh() acts only on DOWNLOAD_REQUIRED,
     * UPDATE_AVAILABLE and OUT_OF_SUPPORT, and every other code falls through to showing the
     * status message.
     */
    private static final int VERSION_MISMATCH = 1;
    private static final int FILES_MISSING = 2;
    private static final int ALREADY_LATEST = 3;
    private static final int CANCELED = 4;
    private static final int DOWNLOAD_REQUIRED = 5;
    private static final int UPDATE_AVAILABLE = 6;
    private static final int PRODUCT_MISMATCH = 7;
    private static final int OUT_OF_SUPPORT = 8;
    /**
     * Must be selected before uninstallIdeIntegrations() will start work; refresh() clears it each
     * time the IDE panel is shown.
     */
    final JCheckBox uninstallCheckBox;

    /**
     * Defaults to a hotfix check; buildType is spliced into the user-facing texts, for example
     * "You are running the latest hotfix build".
     */
    public UpdatePanel(UpdateFrame owner) {
        this(owner, "Check updates", "hotfix", "There is update available. We strongly recommend you update to the latest hotfix.");
    }

    /**
     * Builds every component up front and keeps each one in a field; visibility is decided later
     * by refresh() and startDownload(), not here.
     */
    public UpdatePanel(UpdateFrame owner, String title, String buildType, String updateMessage) {
        this.owner = owner;
        this.title = title;
        this.buildType = buildType;
        this.updateMessage = updateMessage;

        JComponent titleLabel = SwingHelper.newWrappedText(title);
        // The title font is scaled through ScaleManager so the 20-point heading keeps its size on
        // high-DPI screens.
        titleLabel.setFont(titleLabel.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(20)));

        JTextArea upToDateText = SwingHelper.newTextArea("You are running the latest " + buildType + " build. No need to update.");

        JTextArea downloadingText = SwingHelper.newTextArea("Downloading the new update program.\nIt will be restarted automatically. Please wait... ");

        ProgressPanel progressIndicator = new ProgressPanel();
        progressIndicator.setCancelable(false);

        JTextArea messageArea = SwingHelper.newTextArea();

        LinkTextArea warningLabel = SwingHelper.newWrappedText();
        warningLabel.setForeground(Color.red);

        JRadioButton buildRadio = new JRadioButton();
        buildRadio.setOpaque(false);

        // Stays null in the two configurations tested by InstallerConfig; every later use of
        // releaseNoteLink is guarded by a null check.
        final LinkTextArea releaseNoteLink;
        if (InstallerConfig.isAm() || InstallerConfig.isMbse()) {
            releaseNoteLink = null;
        } else {
            String linkText = "View latest " + buildType + " release note";
            String linkURL = "https://www.modelsuite.example/news/latestchangelog.jsp";
            releaseNoteLink = SwingHelper.newWrappedText(linkText);
            // The link handler plus a LinkSpec whose text equals the whole label makes the entire
            // label act as one hyperlink.
            releaseNoteLink.setLinkHandler(new LinkHighlighter(), true);
            releaseNoteLink.setHighlights(new LinkSpec[] {new LinkSpec(linkURL, linkText)});
        }

        JCheckBox uninstallCheckBox = new JCheckBox("Uninstall Non-supported IDE Integration");
        uninstallCheckBox.setOpaque(false);
        uninstallCheckBox.setForeground(Color.red);

        LinkTextArea ideListLabel = SwingHelper.newWrappedText();
        // The checkbox heads a collapsible section whose body is ideListLabel; refresh() fills
        // that label with the IDE warning text.
        CollapsiblePanel collapsible = CollapsiblePanel.newCollapsible(uninstallCheckBox, ideListLabel, 3);
        final JPanel ideIntegrationPanel = collapsible.getPanel();
        collapsible.setListener(new IdeSelectionListener(this));

        JPanel uninstallPanel = new JPanel(new BorderLayout());
        uninstallPanel.setOpaque(false);

        JTextArea ideNoticeArea = SwingHelper.newTextArea();

        final JButton updateButton = new JButton("Update");
        JButton finishButton = new JButton("Finish");
        final JButton configureButton = new JButton("Configure update source");

        JPanel contentPanel = new JPanel();
        contentPanel.setBorder(Borders.paddingBorder(30, 30, 30, 15));
        contentPanel.setOpaque(false);

        // One GridBagBuilder is mutated step by step; each setConstraints call captures its state
        // at that moment, because GridBagLayout stores a copy, so the order of setter calls below
        // decides which component gets which insets, anchor and weights.
        final GridBagLayout gridBagLayout = new GridBagLayout();
        contentPanel.setLayout(gridBagLayout);

        GridBagBuilder constraints = new GridBagBuilder();
        constraints.setAnchor(GridBagConstraints.WEST);
        constraints.setGridWidth(GridBagConstraints.REMAINDER);
        constraints.setWeightX(1);
        constraints.setFill(GridBagConstraints.HORIZONTAL);
        // The title receives the constraints before any insets are set, so only it lacks the 14
        // top and 28 bottom padding the following rows get.
        gridBagLayout.setConstraints(titleLabel, constraints.getConstraints());
        constraints.insets.setTop(14);
        constraints.insets.setBottom(28);
        gridBagLayout.setConstraints(upToDateText, constraints.getConstraints());
        gridBagLayout.setConstraints(downloadingText, constraints.getConstraints());
        gridBagLayout.setConstraints(progressIndicator.getComponent(), constraints.getConstraints());
        gridBagLayout.setConstraints(messageArea, constraints.getConstraints());
        gridBagLayout.setConstraints(ideNoticeArea, constraints.getConstraints());
        gridBagLayout.setConstraints(warningLabel, constraints.getConstraints());
        if (releaseNoteLink != null) {
            gridBagLayout.setConstraints(releaseNoteLink, constraints.getConstraints());
        }
        gridBagLayout.setConstraints(ideIntegrationPanel, constraints.getConstraints());
        gridBagLayout.setConstraints(uninstallPanel, constraints.getConstraints());
        gridBagLayout.setConstraints(integrationController.contentPanel, constraints.getConstraints());
        // Fill NONE from here on keeps the radio button and the buttons at their preferred width
        // instead of stretching across the row.
        constraints.setFill(GridBagConstraints.NONE);
        gridBagLayout.setConstraints(buildRadio, constraints.getConstraints());
        // Gridwidth 1 lets the three buttons share one row; weightY 1 pushes that row to the
        // bottom of the panel.
        constraints.setGridWidth(1);
        constraints.setWeightY(1);
        constraints.setAnchor(GridBagConstraints.SOUTHEAST);
        gridBagLayout.setConstraints(updateButton, constraints.getConstraints());
        gridBagLayout.setConstraints(finishButton, constraints.getConstraints());
        // The configure button alone gets zero horizontal weight, a southwest anchor and no bottom
        // inset, so it sits at the left while Update and Finish take the remaining width anchored
        // to the right.
        constraints.setWeightX(0);
        constraints.setAnchor(GridBagConstraints.SOUTHWEST);
        constraints.insets.setBottom(0);
        gridBagLayout.setConstraints(configureButton, constraints.getConstraints());

        // Insertion order, not the order of setConstraints above, sets the vertical order of rows,
        // because each full-width component ends its own row.
        contentPanel.add(titleLabel);
        contentPanel.add(upToDateText);
        contentPanel.add(messageArea);
        contentPanel.add(warningLabel);
        contentPanel.add(buildRadio);
        if (releaseNoteLink != null) {
            contentPanel.add(releaseNoteLink);
        }
        contentPanel.add(ideIntegrationPanel);
        contentPanel.add(uninstallPanel);
        contentPanel.add(ideNoticeArea);
        contentPanel.add(integrationController.contentPanel);
        contentPanel.add(downloadingText);
        contentPanel.add(progressIndicator.getComponent());
        contentPanel.add(configureButton);
        contentPanel.add(updateButton);
        contentPanel.add(finishButton);

        this.contentPanel = contentPanel;
        this.upToDateText = upToDateText;
        this.downloadingText = downloadingText;
        this.progressIndicator = progressIndicator;
        this.messageArea = messageArea;
        this.warningLabel = warningLabel;
        this.buildRadio = buildRadio;
        this.releaseNoteLink = releaseNoteLink;
        this.ideIntegrationPanel = ideIntegrationPanel;
        this.uninstallCheckBox = uninstallCheckBox;
        this.ideListLabel = ideListLabel;
        this.uninstallPanel = uninstallPanel;
        this.ideNoticeArea = ideNoticeArea;
        this.updateButton = updateButton;
        this.finishButton = finishButton;
        this.configureButton = configureButton;

        // Each handler gets this panel rather than a narrow interface, so they can reach the
        // package-private fields directly.
        configureButton.addActionListener(new ProceedListener(this));
        updateButton.addActionListener(new UpdateActionListener(this));
        finishButton.addActionListener(new ExitListener2(this));
        // A single label updater listens both to the build radio and to the integration
        // controller, so a choice on either side updates the same Update/Upgrade wording.
        ButtonLabelUpdater buttonLabelUpdater = new ButtonLabelUpdater(this, buildRadio);
        buildRadio.addItemListener(buttonLabelUpdater);
        integrationController.setUpgradeListener(buttonLabelUpdater);

        // Putting the build radio and the integration controller's options in one ButtonGroup
        // makes the hotfix build and any IDE upgrade mutually exclusive selections.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(buildRadio);
        integrationController.setButtonGroup(buttonGroup);
    }

    public void attach(ItemSection wizard) {
        this.wizard = wizard;
    }

    public ItemSection getOwner() {
        return wizard;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Enabled sections form a prefix of the wizard: with nothing selected only index 0 is enabled;
     * with the section at index 2 selected, sections 0, 1 and 2 are enabled and later ones are
     * not.
     */
    public boolean isEnabled() {
        int thisIndex = getOwner().indexOf(this);
        if (getOwner().getSelectedItem() == null) {
            return thisIndex == 0;
        }
        return getOwner().getSelectedIndex() >= thisIndex;
    }

    /**
     * Starts from a known baseline on every call: buttons enabled, Finish hidden, every message
     * and option hidden, IDE refs cleared, then chooses what to show.
     */
    public void refresh() {
        configureButton.setEnabled(true);
        updateButton.setEnabled(true);
        finishButton.setVisible(false);
        configureButton.setVisible(true);
        upToDateText.setVisible(false);
        downloadingText.setVisible(false);
        progressIndicator.getComponent().setVisible(false);
        messageArea.setVisible(false);
        warningLabel.setVisible(false);
        buildRadio.setVisible(false);
        if (releaseNoteLink != null) {
            releaseNoteLink.setVisible(false);
        }
        installedIdes = null;
        ideIntegrationPanel.setVisible(false);
        uninstallPanel.setVisible(false);
        ideNoticeArea.setVisible(false);
        updateButton.setVisible(false);
        integrationController.hideUpgradeOptions();

        UpdateInstaller installer = InstallationServices.getInstance().getSession();
        // In auto-update mode no status is built; the panel either moves the wizard to its first
        // section or, when the user declines the realignment notice, leaves only the Update button
        // usable.
        if (installer.getOptions().isAutoUpdate2()) {
            configureButton.setEnabled(false);
            updateButton.setEnabled(false);

            UpdateOption licensedProduct = detectLicensedProduct();
            // When no licensed product name matches, skipAllowed is false and the notice is
            // skipped, so confirmProductRealignment() is only reached with a non-null server type.
            if(!licensedProduct.skipAllowed || confirmProductRealignment(licensedProduct)){
                wizard.scheduleShowFirst();
            } else {
                updateButton.setVisible(true);
                updateButton.setEnabled(true);
            }
            return;
        }
        // A pending restart bypasses the server check: cleanup still needed restarts the download,
        // otherwise the wizard goes back to its first section.
        if (installer.isRestartRequired()) {
            if (installer.isCleanupRequired()) {
                startDownload();
            } else {
                wizard.scheduleShowFirst();
            }
            return;
        }

        // buildUpdateStatus() may show a modal confirmation dialog on the way, so this call can
        // block on user input.
        FormPanel status = buildUpdateStatus();
        if (status.code == DOWNLOAD_REQUIRED) {
            startDownload();
        } else {
            boolean updateAvailable = false, outOfSupport = false;
            boolean newVersionAvailable = false;
            if (status.code == UPDATE_AVAILABLE) {
                updateAvailable = true;
            } else if (status.code == OUT_OF_SUPPORT) {
                outOfSupport = true;
            }
            if (isIdeCheckEnabled()) {
                // IDE upgrades are checked only when the installed version is not numerically
                // older than the server version; installedOlder is true only for the
                // UPDATE_AVAILABLE status.
                if (!status.installedOlder) {
                    newVersionAvailable = integrationController.checkForUpgrades();
                }
            }
            if (updateAvailable) {
                messageArea.setText(updateMessage);
                warningLabel.setVisible(false);
                // For versions 14.1 and 14.2 the build label gains an "sp1_" prefix when the
                // server build name sorts after a fixed per-version build string; e.g. version
                // 14.1 with a later build name yields "Update to build: sp1_" followed by the
                // name.
                if (("14.1".equals(status.version) && UpdateXmlManager.compareNullableStrings("20170715", status.buildName) < 0) || ("14.2".equals(status.version) && UpdateXmlManager.compareNullableStrings("20171101", status.buildName) < 0)) {
                    buildRadio.setText("Update to build: sp1_"+status.buildName);
                } else {
                    buildRadio.setText("Update to build: " + status.buildName);
                }
                messageArea.setVisible(true);
                buildRadio.setVisible(true);
                if (releaseNoteLink != null) {
                    releaseNoteLink.setVisible(true);
                }
                // On Unix without a 64-bit runtime the update stays offered, but a red warning
                // links to the 64-bit installer for the server version.
                if (SystemUtil.isUnix() && !InstallerConfig.is64Bit()) {
                    String linkURL = "https://www.modelsuite.example/downloads/vp" + status.version + "/ModelSuite_Linux64.sh";
                    warningLabel.setText(
                            "Some features in new version no longer supported in x86 Linux platform. Please upgrade the software by download and reinstall with the new ModelSuite x64 installer. https://www.modelsuite.example/download/");
                    warningLabel.setLinkHandler(new LinkHighlighter(), true);
                    warningLabel.setHighlights(
                            new LinkSpec[]{
                                    new LinkSpec(linkURL, "https://www.modelsuite.example/download/")
                            });
                    warningLabel.setVisible(true);
                } else {
                    // Runtimes whose java.version starts with 1.5, 1.6 or 1.7 cannot take this
                    // update: the in-place offer is replaced by download links for the current OS,
                    // chosen as Windows, then Unix, else the disk image.
                    String javaVersion = System.getProperty("java.version");
                    if (javaVersion != null && (javaVersion.startsWith("1.7") || javaVersion.startsWith("1.6") || javaVersion.startsWith("1.5"))) {
                        LinkSpec[] highlights;
                        if (SystemUtil.isWindows()) {
                            highlights =
                                    new LinkSpec[] {
                                            new LinkSpec(
                                                    "https://www.modelsuite.example/downloads/vp" + status.version + "/ModelSuite_Win64.exe",
                                                    "Installer (version: " + status.version + ")"),
                                            new LinkSpec(
                                                    "https://www.modelsuite.example/downloads/vp" + status.version + "/ModelSuite_Win64_InstallFree.zip",
                                                    "InstallFree (version: " + status.version + ")")
                                    };
                        } else if (SystemUtil.isUnix()) {
                            highlights =
                                    new LinkSpec[] {
                                            new LinkSpec(
                                                    "https://www.modelsuite.example/downloads/vp" + status.version + "/ModelSuite_Linux64.sh",
                                                    "Installer (version: " + status.version + ")"),
                                            new LinkSpec(
                                                    "https://www.modelsuite.example/downloads/vp" + status.version + "/ModelSuite_Linux64_InstallFree.tar.gz",
                                                    "InstallFree (version: " + status.version + ")")
                                    };
                        } else {
                            highlights =
                                    new LinkSpec[] {
                                            new LinkSpec(
                                                    "https://www.modelsuite.example/downloads/vp" + status.version + "/ModelSuite_OSX_WithJRE.dmg",
                                                    "Installer (version: " + status.version + ")")
                                    };
                        }
                        String warningMessage =
                                "The version of ModelSuite you using no longer support upgrade to the selected version. Please download and reinstall the software from the following link to perform software upgrade.\n";
                        // Each LinkSpec pattern is appended as a bullet line, so the same strings
                        // appear in the text and can be highlighted as links.
                        for (LinkSpec file : highlights) {
                            warningMessage += "\n \u2022 " + file.pattern;
                        }
                        warningLabel.setText(warningMessage);
                        warningLabel.setLinkHandler(new LinkHighlighter(), true);
                        warningLabel.setHighlights(highlights);

                        warningLabel.setVisible(true);
                        messageArea.setVisible(false);
                        buildRadio.setVisible(false);

                        // Clearing both flags here makes the button logic below show Finish
                        // instead of Update or Upgrade.
                        updateAvailable = false;
                        newVersionAvailable = false;
                    }
                }

                // IDE integrations that block the update are reported as validation errors; any
                // non-empty result stores them for the uninstall step and shows the collapsible
                // uninstall section.
                ProductRef[] productRefs = InstallationServices.getInstance().getInstallerMode().getValidationErrors();
                if (productRefs != null && productRefs.length > 0) {
                    this.installedIdes = productRefs;
                    String productName = InstallationServices.getInstance().getSession().getOptions().getProductName();
                    boolean multipleIdes = productRefs.length > 1;
                    // The special wording applies only when exactly one ref is present, the OS is
                    // macOS and its license info is an EclipseProduct.
                    boolean eclipseIntegrationOnMacOSX =
                            !multipleIdes && SystemUtil.isMacOsX() && productRefs[0].product.getLicenseInfo() instanceof EclipseProduct;
                    StringBuffer warningMessage = new StringBuffer();
                    LinkSpec hyperlink = null;
                    if (eclipseIntegrationOnMacOSX) {
                        String linkText = "(more details)";
                        String linkURL = "https://www.modelsuite.example/support/articles/eclipse-in-mac.jsp";
                        warningMessage.append("Eclipse integration is no longer supported in Mac OS X. In order to update ModelSuite, you must uninstall the integration with Eclipse first. " + linkText);
                        hyperlink = new LinkSpec(linkURL, linkText);
                    } else {
                        // Wording switches between a plural form for several refs and the single
                        // product's license key; e.g. one ref produces "Your <key> is out of
                        // mainstream support."
                        if (multipleIdes) {
                            warningMessage.append("Non supported IDEs found. ");
                        } else {
                            warningMessage.append("Your ").append(productRefs[0].product.getLicenseKey()).append(" is out of mainstream support. ");
                        }
                        warningMessage.append("In order to update " + productName + ", you must uninstall the integration with ");
                        warningMessage.append(multipleIdes ? "the incompatible IDEs" : productRefs[0].product.getLicenseKey()).append(" first. ");
                        warningMessage.append(
                                "You may, however, re-install the integration with a supported version of ");
                        warningMessage.append(multipleIdes ? "IDEs" : productRefs[0].product.getLicenseKey());
                        warningMessage.append(" or upgrade your ");
                        warningMessage.append(multipleIdes ? "IDEs" : productRefs[0].product.getLicenseKey());
                        warningMessage.append(" before updating " + productName + ".").append("\n");
                        warningMessage.append("\n");
                        warningMessage.append("Here are the versions of IDEs supported:");
                        // Lists the supported versions for each ref; a macOS EclipseProduct entry
                        // gets an explanatory line with a details link instead, and the last such
                        // entry sets the hyperlink used below.
                        for (ProductRef ref : productRefs) {
                            warningMessage.append("\n");
                            ProductDescriptor product = ref.product;
                            if (product.getLicenseInfo() instanceof EclipseProduct && SystemUtil.isMacOsX()) {
                                String linkText = "(more details)";
                                String linkURL = "https://www.modelsuite.example/support/articles/eclipse-in-mac.jsp";
                                warningMessage.append("Eclipse - Eclipse integration is not supported in Mac OS X. " + linkText);
                                hyperlink = new LinkSpec(linkURL, linkText);
                            } else {
                                warningMessage.append(product.getLicenseInfo().getSupportedVersions());
                            }
                        }
                    }
                    ideListLabel.setText(warningMessage.toString());
                    // Link highlighting is configured only when one of the macOS cases produced a
                    // hyperlink.
                    if (hyperlink != null) {
                        ideListLabel.setLinkHandler(new LinkHighlighter(), true);
                        ideListLabel.setHighlights(new LinkSpec[] {hyperlink});
                    }
                    uninstallCheckBox.setSelected(false);
                    ideIntegrationPanel.setVisible(true);
                }
            } else if (outOfSupport) {
                // Out of support shows only the explanatory message; no Update button follows,
                // since updateAvailable is false in this case.
                UpdateInstaller upgradeInstaller = InstallationServices.getInstance().getSession();
                messageArea.setText(
                        "The version "
                                + upgradeInstaller.getServerLabel()
                                + " of "
                                + upgradeInstaller.getOptions().getProductName()
                                + " is already out of mainstream support which means there are no more updates available. If your maintenance period is still active, we recommend you upgrade to the latest version as soon as possible.");
                messageArea.setVisible(true);
            }
            // The IDE notice is independent of the hotfix message and can appear alongside it.
            if (newVersionAvailable) {
                ideNoticeArea.setText("A new version is available. We recommend you upgrade to it. Please contact the license holder/provider about the upgrade.");
                ideNoticeArea.setVisible(true);
            }

            // Update takes precedence over Upgrade in the button text when both flags are set;
            // focusing the button makes Enter trigger it.
            if (updateAvailable || newVersionAvailable) {
                if (updateAvailable) {
                    updateButton.setText("Update");
                } else {
                    updateButton.setText("Upgrade");
                }
                updateButton.setVisible(true);
                updateButton.requestFocus();
            } else {
                // The status message is shown only when it is non-empty and the status is not out
                // of support, which has already put its text into messageArea.
                if (outOfSupport || status.message == null || status.message.length() <= 0) {
                } else {
                    upToDateText.setText(status.message);
                    upToDateText.setVisible(true);
                }

                // In this branch updateAvailable is false, so the Finish button is shown whenever
                // no Update or Upgrade action is offered.
                if (!updateAvailable || status.code == OUT_OF_SUPPORT) {
                    finishButton.setVisible(true);
                }
            }
        }
    }

    /**
     * Disables the actions without hiding them; refresh() is what turns them back on.
     */
    public void reset() {
        configureButton.setEnabled(false);
        updateButton.setEnabled(false);
        integrationController.disableUpgradeButtons();
    }

    public void update() {
    }

    public JComponent getBody() {
        return contentPanel;
    }

    /**
     * A null header and a constant true collapsed state are what this section reports to the
     * wizard.
     */
    public JComponent getHeader() {
        return null;
    }

    public boolean isCollapsed() {
        return true;
    }

    /**
     * Protected hook: a subclass returning false skips the IDE upgrade check in refresh().
     */
    protected boolean isIdeCheckEnabled() {
        return true;
    }

    /**
     * Swaps the panel into downloading mode, then downloads the platform installer library on a
     * new thread; the result is handled by DownloadCallback, which receives the temp file and
     * session.
     */
    final void startDownload() {
        downloadingText.setVisible(true);
        progressIndicator.getComponent().setVisible(true);
        configureButton.setVisible(false);
        messageArea.setVisible(false);
        buildRadio.setVisible(false);
        if (releaseNoteLink != null) {
            releaseNoteLink.setVisible(false);
        }
        ideIntegrationPanel.setVisible(false);
        uninstallPanel.setVisible(false);
        updateButton.setVisible(false);

        // Disabling the build radio and upgrade buttons stops the user from changing the selection
        // while the download runs.
        buildRadio.setEnabled(false);
        integrationController.disableUpgradeButtons();

        UpdateInstaller installer = InstallationServices.getInstance().getSession();
        ServerEntry server = installer.getServer();
        UpdateArguments options = installer.getOptions();
        // The selected server's settings are applied to the session options before the download
        // URL is built from the same server.
        options.applyServerConfig(server);
        try {
            // Any failure creating the temp file or starting the batch is only logged; the panel
            // stays in downloading mode with no retry.
            File tempFile = File.createTempFile("platformupdatelib", ".jar");
            DownloadItem item = new DownloadItem("Libraries", UpdateXmlManager.getPlatformInstallerUrl(server), tempFile);
            DownloadBatch batch = new DownloadBatch(new DownloadItem[] {item}, new DownloadCallback(this, options, installer, item, tempFile));
            new Thread(batch).start();
        } catch (Exception ex) {
            Log.log(ex);
        }
    }

    /**
     * Build the update status
     */
    private FormPanel buildUpdateStatus() {
        UpdateInstaller installer = InstallationServices.getInstance().getSession();
        ServerEntry server = installer.getServer();

        //If is force update
        if (installer.isForceUpdate()) {

            return new FormPanel(
                    OUT_OF_SUPPORT,
                    false,
                    "The version "
                            + installer.getServerLabel()
                            + " of "
                            + installer.getOptions().getProductName()
                            + " is already out of mainstream support which means there are no more updates available. If your maintenance period is still active, we recommend you upgrade to the latest version as soon as possible.",
                    null,
                    null);
        }

        // Installed product info comes from UpdateXmlManager.readProductInfo(); the server's is
        // parsed from the session's cached file and stored back on the session for later steps.
        ProductInfo oldProInfo = UpdateXmlManager.readProductInfo();
        String oldPlatform = oldProInfo.getPlatform();
        String oldVersion = oldProInfo.getVersion();
        String oldBuildName = oldProInfo.getName();
        String product = oldProInfo.getType();

        ProductInfo proInfo = UpdateXmlManager.parseProductInfo(installer.getCachedFile());
        installer.setProductInfo(proInfo);

        String platform = proInfo.getPlatform();
        String version = proInfo.getVersion();
        String buildName = proInfo.getName();
        String product2 = proInfo.getType();

        // Logs the server name and each field as installed value followed by server value; the
        // program line pairs a fixed build stamp with the server platform.
        Log.log("Version --- "+server.getName() + " \n" +
                "program: \n\t"+"20240601" + "\n\t" + platform + "\n" +
                "product: \n\t"+product + "\n\t" + product2+ "\n" +
                "build: \n\t"+oldBuildName + "\n\t" + buildName + "\n" +
                "suite version: \n\t"+oldVersion + "\n\t" + version);
        //Product is not match
        if (!product.equals(product2) && !"vp".equals(product2)) {
            return new FormPanel(
                    PRODUCT_MISMATCH,
                    false,
                    "The selected server \""
                            + installer.getServer().getLabel()
                            + "\""
                            + " ("
                            + installer.getServer().getName()
                            + ")"
                            + " does not support the current product \""
                            + product
                            + "\""
                            + (product2 != null ? ", it supports product \"" + product2 + "\" only." : ".")
                            + "\n\nPlease select another server.",
                    version,
                    buildName);
        }

        //If version, or number is not match
        if (UpdateXmlManager.compareNumericVersion(oldVersion, version) > 0) {
            return new FormPanel(
                    VERSION_MISMATCH,
                    false,
                    "The selected server \""
                            + installer.getServer().getLabel()
                            + "\""
                            + " ("
                            + installer.getServer().getName()
                            + ")"
                            + " does not support the current version \""
                            + oldVersion
                            + "\""
                            + (version != null ? ", it supports version \"" + version + "\" only." : ".")
                            + "\n\nPlease select another server.",
                    version,
                    buildName);
        }
        //If cannot found files in version / buildName
        if (platform != null && buildName != null && version != null) {
            int cmp = UpdateXmlManager.compareFullVersion(oldVersion, oldBuildName, version, buildName);
            // Zero or positive means the installed version and build are not behind the server, so
            // no update is offered.
            if (cmp >= 0) {
                return new FormPanel(ALREADY_LATEST, false, "You are running the latest " + buildType + " build. No need to update.", version, buildName);
            } else {
                // Installs whose platform string sorts before a fixed stamp must confirm that
                // saved projects will no longer open in earlier versions.
                if ("20070503".compareTo(oldPlatform) > 0) {
                    Object[] choice = new Object[] {"OK", "Cancel"};
                    String oldVersionText = InstallationServices.getInstance().getInstallerMode().getTitle();
                    // Only the OK button at index 0 proceeds; Cancel, or closing the dialog, which
                    // returns -1, yields CANCELED.
                    if (JOptionPane.showOptionDialog(
                            getBody(),
                            "<html><body>Project file saved from the upgraded version will not be able to be opened by any earlier versions. <br>Do you want to proceed with the upgrade?</body></html>",
                            oldVersionText,
                            JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.WARNING_MESSAGE,
                            null,
                            choice,
                            choice[1])
                            != 0) {
                        return new FormPanel(CANCELED, false, "Update process is canceled.", version, buildName);
                    }
                }

                // When the server platform sorts after this program's fixed stamp, the newer
                // updater must be downloaded before the update can run.
                if (UpdateXmlManager.compareNullableStrings("20240601", platform) < 0) {
                    //Always download the new program before running
                    return new FormPanel(DOWNLOAD_REQUIRED, false, null, version, buildName);
                } else {
                    // installedOlder is true only when the numeric version itself is behind; a
                    // build-only difference leaves it false, which lets refresh() run the IDE
                    // upgrade check.
                    return new FormPanel(UPDATE_AVAILABLE, UpdateXmlManager.compareNumericVersion(oldVersion, version) < 0, null, version, buildName);
                }
            }
        } else {
            return new FormPanel(
                    FILES_MISSING, false, "Cannot find out the update files from the server \"" + installer.getServer().getName() + "\"", version, buildName);
        }
    }

    /**
     * Prefix matching on the recorded application name, first match wins; a missing record or name
     * gives skipAllowed false and a null server type.
     */
    final UpdateOption detectLicensedProduct() {
        app.install2.ProductInfo productInfo = InstallerConfig.readProductInfo();
        if (productInfo != null && productInfo.applicationName != null) {
            if (productInfo.applicationName.startsWith("Visual Paradigm for UML")) {
                return new UpdateOption(true, ServerType.vpuml);
            }
            if (productInfo.applicationName.startsWith("Lordara")) {
                return new UpdateOption(true, ServerType.ag);
            }
            if (productInfo.applicationName.startsWith("Quatevio") || productInfo.applicationName.startsWith("Business Process Visual ARCHITECT")) {
                return new UpdateOption(true, ServerType.lz);
            }
        }
        return new UpdateOption(false, null);
    }

    boolean confirmProductRealignment(UpdateOption licensedProduct) {
        String edition = null;
        // Takes the first product installed at its location; the edition stored for the server
        // type wins, and the product's selected edition is the fallback.
        Iterator<Product> productIterator = InstallationServices.getInstance().getInstallerMode().productIterator();
        while (productIterator.hasNext()) {
            Product product = productIterator.next();
            if (product.getInstallRecord().isProductAtLocation()) {
                EditionRecord record = DormeVik.loadEdition(product);
                if (record != null) {
                    switch (licensedProduct.serverType) {
                        case vpuml:
                            edition = record.properties.getProperty("VP-UMLedition");
                            break;
                        case ag:
                            edition = record.properties.getProperty("Agilianedition");
                            break;
                        case lz:
                            edition = record.properties.getProperty("Logizianedition");
                            break;
                        default:
                            break;
                    }
                }
                if (edition == null) {
                    edition = product.getSelectedEdition();
                }
                // The loop stops at the first located product, so later products are never read.
                break;
            }
        }
        String provider;
        // Products not matching the first two cases, which can only be lz given the caller's
        // guard, fall to the default ordering.
        switch (licensedProduct.serverType) {
            case vpuml:
                provider = "VP-UML, Quatevio and Lordara";
                break;
            case ag:
                provider = "Lordara, VP-UML and Quatevio";
                break;
            default:
                provider = "Quatevio, VP-UML and Lordara";
                break;
        }
        // Edition names not listed for the server type leave newEdition null, and the edition
        // paragraph is then omitted from the notice.
        Edition newEdition = null;
        switch (licensedProduct.serverType) {
            case vpuml:
                if ("Modeler".equals(edition)) {
                    newEdition = Edition.modeler;
                } else if ("Standard".equals(edition)) {
                    newEdition = Edition.standard;
                } else if ("Professional".equals(edition)) {
                    newEdition = Edition.professional;
                } else if ("Enterprise".equals(edition)) {
                    newEdition = Edition.enterprise;
                }
                break;
            case lz:
                if ("Modeler".equals(edition)) {
                    newEdition = Edition.modeler;
                } else if ("Analyst".equals(edition)) {
                    newEdition = Edition.analyst;
                } else if ("Simulacian".equals(edition)) {
                    newEdition = Edition.simulacian;
                }
                break;
            default:
                if ("Standard".equals(edition)) {
                    newEdition = Edition.standard;
                } else if ("Enterprise".equals(edition)) {
                    newEdition = Edition.enterprise;
                }
                break;
        }
        StringBuffer editionFeatures = new StringBuffer();
        if (newEdition != null) {
            // Only certain editions produce extra text; e.g. an ag product at Enterprise gets the
            // enterprise approach list, and a vpuml product at Enterprise gets only the
            // convergence sentence.
            switch (licensedProduct.serverType) {
                case vpuml:
                    String onePlace;
                    switch (newEdition) {
                        case modeler:
                        case standard:
                            onePlace = "business modeling, use case and agile approach";
                            break;
                        case professional:
                            onePlace = "business modeling, use case, user story, agile approach and wireframing";
                            break;
                        default:
                            onePlace = "business modeling, use case, user story, agile approach and enterprise architecture";
                            break;
                    }
                    editionFeatures.append(
                            "Several years ago, we began to see convergence in the various modeling and analysis approaches, such as, "
                                    + onePlace
                                    + ". "
                                    + "To address this trend, we amalgamate the three original product series which originally aimed "
                                    + "for different modeling capabilities into one single product named ModelSuite. ");
                    switch (newEdition) {
                        case modeler:
                        case standard:
                        case professional:
                            String dormeVik;
                            switch (newEdition) {
                                case modeler:
                                    dormeVik = "Modeler Edition";
                                    break;
                                case standard:
                                    dormeVik = "Standard Edition";
                                    break;
                                default:
                                    dormeVik = "Professional Edition";
                                    break;
                            }
                            editionFeatures.append("As a user of VP-UML, from now on you can perform both UML modeling and business process modeling within ModelSuite " + dormeVik + ", the new product.");
                            break;
                        default:
                    }
                    break;
                case ag:
                    switch (newEdition) {
                        case standard:
                        case enterprise:
                            String supportedApproaches;
                            switch (newEdition) {
                                case standard:
                                    supportedApproaches = "business process modeling, UML modeling, code and database engineering";
                                    break;
                                default:
                                    supportedApproaches = "enterprise architecture, business process modeling, UML modeling, code and database engineering";
                                    break;
                            }
                            String dormeVik;
                            switch (newEdition) {
                                case standard:
                                    dormeVik = "Standard Edition";
                                    break;
                                default:
                                    dormeVik = "Enterprise Edition";
                                    break;
                            }
                            editionFeatures.append(
                                    "Several years ago, we began to see convergence in the various modeling and analysis approaches, such as, business modeling, use case and agile approach. To address this trend, we amalgamate the three original product series which originally aimed for different modeling capabilities into one single product named ModelSuite. As a user of Lordara "
                                            + dormeVik
                                            + ", from now on you can perform "
                                            + supportedApproaches
                                            + " within ModelSuite "
                                            + dormeVik
                                            + ".");
                            break;
                        default:
                    }
                    break;
                default:
                    switch (newEdition) {
                        case modeler:
                        case analyst:
                            String dormeVik;
                            switch (newEdition) {
                                case modeler:
                                    dormeVik = "Modeler Edition";
                                    break;
                                default:
                                    dormeVik = "Standard Edition";
                                    break;
                            }
                            editionFeatures.append(
                                    "ModelSuite 18.1, the new product has integrated business process modeling and UML modeling into a single software design product. As a user of Quatevio, from now on you can perform both business process modeling and UML modeling within ModelSuite "
                                            + dormeVik
                                            + ".");
                            break;
                        case simulacian:
                            editionFeatures.append(
                                    "ModelSuite 18.1, the new product has replaced Quatevio, VP-UML and Lordara by integrating business process modeling, enterprise architecture and UML modeling and into a single software design product. As a user of Quatevio, from now on you can perform both business process modeling, UML modeling and enterprise architecture within ModelSuite Enterprise Edition.");
                            break;
                        default:
                    }
                    break;
            }
        }
        StringBuffer msgBuffer = new StringBuffer();
        msgBuffer.append(
                "Dear our valued customer,\n"
                        + "\n"
                        + "We are glad to announce that with version 18.1, our product portfolio is realigned. Our three modeling products, "
                        + provider
                        + " are replaced with a brand new product, called ModelSuite. \n"
                        + "\n");
        // The edition paragraph is appended only when a switch above wrote into the buffer.
        if (editionFeatures.length() > 0) {
            msgBuffer.append(editionFeatures.toString());
            msgBuffer.append("\n\n");
        }
        msgBuffer.append(
                "Please also note the following points:\n"
                        + "- The features you enjoy today will remain available in ModelSuite 18.1.\n"
                        + "- Project file will remain valid.\n"
                        + "\n"
                        + "For more details about the realignment of product portfolio, click here.\n"
                        + "\n"
                        + "Yours sincerely,\n"
                        + "ModelSuite");
        String msg = msgBuffer.toString();
        // The literal word "here" in the message becomes the link to the realignment notice.
        LinkTextArea notice = SwingHelper.newWrappedText(msg);
        notice.setLinkHandler(new LinkHighlighter(), true);
        notice.setHighlights(new LinkSpec[] {new LinkSpec("https://www.modelsuite.example/aboutus/newsreleases/vp-product-amalgamation-2014.jsp", "here")});
        // The notice is sized against a 760-pixel wide frame with a 760 by 240 fallback so the
        // dialog does not grow with the text.
        SwingHelper.fitPreferredSize(msg, notice, 760, new Dimension(760, 240));
        // Matching the label background makes the text area look like a plain label; a failure
        // here keeps the default background.
        try {
            notice.setBackground(UIManager.getColor("Label.background"));
        } catch (Exception ex) {
        }
        // Returns true only for OK at index 0; Cancel or closing the dialog returns false.
        return Dialogs.showOptionDialog(getBody(), notice, InstallationServices.getInstance().getInstallerMode().getTitle(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE)
                == 0;
    }

    /**
     * With the checkbox selected the uninstall runs as a progress task and the update, configure
     * and checkbox controls are locked; otherwise a warning explains the required step and returns
     * focus to the checkbox.
     */
    void uninstallIdeIntegrations(ProductRef[] refs) {
        if (uninstallCheckBox.isSelected()) {
            ProgressPanel progress = new ProgressPanel();
            progress.setCancelable(false);
            // A new ProgressPanel is added on each call and none is removed here, so repeated
            // calls stack progress bars in uninstallPanel.
            uninstallPanel.add(progress.getComponent());
            uninstallPanel.setVisible(true);
            // The uninstall reports no measurable progress, so the bar runs indeterminate.
            progress.getProgressBar().setIndeterminate(true);
            Component2 callback = new UninstallCallback(this, refs, progress);

            updateButton.setEnabled(false);
            configureButton.setEnabled(false);
            uninstallCheckBox.setEnabled(false);

            callback.setLabel("Uninstalling IDE Integration, please wait...");
            progress.runTask(callback, false);
        } else {
            String txt = "Uninstall non supported IDE Integration is required. \nPlease select \"Uninstall Non-supported IDE Integration\" before updating.";
            JTextArea msg = SwingHelper.newTextArea(txt);
            SwingHelper.fitPreferredSize(txt, msg, 460, new Dimension(460, 40));
            Dialogs.showMessageDialog2(getBody(), msg, InstallationServices.getInstance().getInstallerMode().getTitle(), JOptionPane.WARNING_MESSAGE);
            uninstallCheckBox.requestFocus();
        }
    }

    /**
     * Returns the same grey for every item, whichever component is passed.
     */
    public Color colorFor(JComponent item) {
        return new Color(160, 160, 160);
    }

    public void applyColor(JComponent item) {
        item.setForeground(this.colorFor(item));
    }

    /**
     * No wrapping: each item is returned unchanged.
     */
    public JComponent wrapComponent(JComponent item) {
        return item;
    }
}
