/*
 * Wizard page where the user picks the source of an update: an entry from a server list fetched
 * online, a typed URL or local path, or the latest patch. It also offers proxy configuration and a
 * banner announcing a newer release. The constructor builds every widget and wires small listener
 * classes that call back into this panel's package-private methods. On its first display, onShow
 * checks for an installed product, applies proxy settings, checks the latest-version feed and
 * preselects a server from session options or saved settings. canMoveNext turns the chosen mode
 * into a server entry, records and saves it, and accepts it only if its update info XML is found.
 */
package app.ui.patch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.browser.BrowserLauncher;
import app.dialog.Dialogs;
import app.install2.InstallationStore;
import app.install2.UpdateSettings;
import app.install3.ProxySettings;
import app.installer.finish.InfoTextField;
import app.installer.finish.ServerComboBox;
import app.installer.finish.StyledButton;
import app.installer.wizard.ScreenManager;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.model.LaunchOptions;
import app.model.ServerList;
import p.swingui.SwingHelper;
import app.ui2.UrlLabel;
import app.update2.ProductInfo;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.SystemUtil;
import app.wizard.proxy.ProxySettingsScreen;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class UpdatePanel extends WizardPage {
	/**
	 * Root component returned by buildComponent; the notice panel sits at its top and the server,
	 * patch and proxy sections are stacked below.
	 */
	final JComponent mainPanel;
	/**
	 * Hidden at the start of the first onShow and made visible only by showNewVersionNotice.
	 */
	final private JComponent noticePanel;
	final private JTextArea noticeText;
	/**
	 * Its text is the download URL, which openDownloadLink and showCopyLinkDialog read back from
	 * here.
	 */
	final private JLabel noticeLink;
	/**
	 * The three radios share one ButtonGroup, and the selected one decides how getSelectedServer
	 * and canMoveNext resolve the server.
	 */
	final JRadioButton autoRadio;
	final JRadioButton manualRadio;
	final private JRadioButton patchRadio;
	/**
	 * Filled only by refreshServers; it is package-private so ManualModeListener can test whether
	 * it is empty.
	 */
	DefaultComboBoxModel serverModel;
	/**
	 * Holds either a server address or a local file path; getSelectedServer tries it as an
	 * existing file first.
	 */
	JTextField urlField;
	/**
	 * Its checkConnection call performs the connectivity tests in testConnection.
	 */
	ProxySettingsScreen proxyPanel;

	/**
	 * Limits the setup work in onShow to the first display; later displays only refill an empty
	 * server list.
	 */
	private boolean firstRun = true;

	public UpdatePanel() {
		JPanel top = new JPanel();
		top.setOpaque(false);

		JComponent label = SwingHelper.newBannerLabel("New Version is Available");
		label.setBackground(new Color(24, 180, 29));
		label.setForeground(Color.YELLOW);

		JTextArea noticeText = SwingHelper.newTextArea();
		JLabel noticeLink = new JLabel();

		UrlLabel openLink = new UrlLabel();
		openLink.setText("(Open)");
		openLink.addMouseListener(new OpenLinkListener(this));

		UrlLabel copyLink = new UrlLabel();
		copyLink.setText("(Copy link)");
		copyLink.addMouseListener(new CopyLinkListener(this));
		// Gives the plain URL label the same colour as the clickable link labels.
		noticeLink.setForeground(openLink.getForeground());

		JPanel linkPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		linkPane.setOpaque(false);
		linkPane.add(openLink);
		linkPane.add(copyLink);

		// GridBagLayout copies the constraints when setConstraints is called, so each component
		// keeps the values gc holds at that moment even though gc is changed between calls.
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();

		top.setLayout(gb);

		gc.insets.left = 10;
		gc.anchor = GridBagConstraints.WEST;
		// REMAINDER puts every component on its own row, and rows follow the add order below:
		// banner, text, link, then link buttons.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(noticeLink, gc);

		// The link-button row keeps the left inset of 10, gets a 30-pixel gap below and stretches
		// across, so its right-aligned FlowLayout pushes the links to the right edge.
		gc.insets.bottom = 30;
		gc.weightx = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gb.setConstraints(linkPane, gc);

		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets.bottom = 10;
		// The banner sits flush left with no inset and fills its cell both ways.
		gc.insets.left = 0;
		gb.setConstraints(label, gc);

		// The notice text is indented like the link and reuses the banner's bottom gap of 10 and
		// both-ways fill.
		gc.insets.left = 10;
		gb.setConstraints(noticeText, gc);
		gc.insets.bottom = 5;

		top.add(label);
		top.add(noticeText);
		top.add(noticeLink);
		top.add(linkPane);
		noticePanel = top;
		this.noticeText = noticeText;
		this.noticeLink = noticeLink;

		this.autoRadio = new JRadioButton();
		this.manualRadio = new JRadioButton();
		this.patchRadio = new JRadioButton();
		// Automatic mode is the starting choice, which is why the URL field below starts disabled.
		this.autoRadio.setSelected(true);
		this.autoRadio.setOpaque(false);
		this.manualRadio.setOpaque(false);
		this.patchRadio.setOpaque(false);
		ButtonGroup group = new ButtonGroup();
		group.add(this.autoRadio);
		group.add(this.manualRadio);
		group.add(this.patchRadio);

		JPanel serverPanel = new JPanel(new BorderLayout());
		serverPanel.setOpaque(false);
		serverPanel.add(SwingHelper.newBannerLabel("Choose Update Server"), BorderLayout.NORTH);

		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
		subPanel.setOpaque(false);
		subPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		serverPanel.add(subPanel, BorderLayout.CENTER);

		// ----------First Block----------
		this.autoRadio.setText("Automatic Connection");

		label = new JLabel("Where would you download the update from? ");
		this.serverModel = new DefaultComboBoxModel();
		JComboBox combo = new ServerComboBox(this.serverModel);
		combo.setRenderer(new ServerCellRenderer(this));

		JLabel label1 = new JLabel("Description: ");
		// Read-only display filled by ServerSelectionListener from the selected entry.
		JTextField description = new InfoTextField();
		description.setEditable(false);

		JButton refreshButton = new StyledButton("Refresh Server List");
		refreshButton.setMnemonic('R');
		refreshButton.setOpaque(false);

		JPanel comboPanel = new JPanel(new BorderLayout());
		comboPanel.setOpaque(false);
		comboPanel.add(label, BorderLayout.WEST);
		comboPanel.add(combo, BorderLayout.CENTER);

		JPanel descPanel = new JPanel(new BorderLayout());
		descPanel.setOpaque(false);
		descPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		descPanel.add(label1, BorderLayout.WEST);
		descPanel.add(description, BorderLayout.CENTER);

		JPanel refreshPanel = new JPanel(new BorderLayout());
		refreshPanel.setOpaque(false);
		refreshPanel.add(refreshButton, BorderLayout.EAST);

		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setOpaque(false);
		centerPanel.setBorder(
				BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

		JPanel containerPanel = new JPanel();
		containerPanel.setOpaque(false);
		containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.Y_AXIS));
		containerPanel.add(comboPanel);
		containerPanel.add(Box.createVerticalStrut(5));
		containerPanel.add(descPanel);
		containerPanel.add(Box.createVerticalStrut(5));
		containerPanel.add(refreshPanel);

		centerPanel.add(containerPanel);

		// Wiring: a combo selection updates the description, the refresh button refetches the
		// list, and toggling the automatic radio enables or disables these three controls.
		combo.addItemListener(new ServerSelectionListener(this, combo, description));
		refreshButton.addActionListener(new RefreshServersListener(this));
		this.autoRadio.addItemListener(new ConnectionModeListener(this, combo, refreshButton, description));

		JPanel tempPanel = new JPanel(new BorderLayout());
		tempPanel.setOpaque(false);
		tempPanel.add(this.autoRadio, BorderLayout.WEST);
		subPanel.add(tempPanel);
		subPanel.add(centerPanel);

		subPanel.add(Box.createVerticalStrut(5));

		// ----------Second Block----------
		this.manualRadio.setText("Manual Connection");
		JLabel urlLabel = new JLabel("Server URL/Local File Path: ");
		this.urlField = new InfoTextField();

		// Starts disabled because manual mode is not selected; ManualModeListener keeps it in step
		// afterwards.
		this.urlField.setEnabled(this.manualRadio.isSelected());

		centerPanel = new JPanel(new BorderLayout());
		centerPanel.setOpaque(false);
		centerPanel.setBorder(
				BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		centerPanel.add(urlLabel, BorderLayout.WEST);
		centerPanel.add(this.urlField, BorderLayout.CENTER);

		tempPanel = new JPanel(new BorderLayout());
		tempPanel.setOpaque(false);
		tempPanel.add(this.manualRadio, BorderLayout.WEST);
		subPanel.add(tempPanel);
		subPanel.add(centerPanel);

		this.manualRadio.addItemListener(new ManualModeListener(this));

		subPanel.add(Box.createVerticalStrut(15));

		// ----------patch Block----------
		JPanel patchPanel = new JPanel(new BorderLayout());
		patchPanel.setOpaque(false);
		patchPanel.add(SwingHelper.newBannerLabel("Patch"), BorderLayout.NORTH);
		subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
		subPanel.setOpaque(false);
		subPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		patchPanel.add(subPanel, BorderLayout.CENTER);
		this.patchRadio.setText("Update to Latest Patch");

		JButton noticeButton = new JButton(ResourceLoader.getSharedInstance().loadCachedResourceIcon("images/onlineHelp.gif"));
		noticeButton.setContentAreaFilled(false);
		noticeButton.setBorder(BorderFactory.createEmptyBorder());

		tempPanel = new JPanel(new BorderLayout());
		tempPanel.setOpaque(false);
		tempPanel.add(this.patchRadio, BorderLayout.WEST);
		tempPanel.add(noticeButton, BorderLayout.EAST);
		subPanel.add(tempPanel);
		// The notice button is handled by PatchNoticeAction, which receives this panel.
		noticeButton.addActionListener(new PatchNoticeAction(this));
		subPanel.add(Box.createVerticalStrut(15));

		// ----------proxy Block----------
		JPanel proxyPanel = new JPanel(new BorderLayout());
		proxyPanel.setOpaque(false);
		proxyPanel.add(SwingHelper.newBannerLabel("Proxy Setting"), BorderLayout.NORTH);
		subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
		subPanel.setOpaque(false);
		subPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		proxyPanel.add(subPanel, BorderLayout.CENTER);

		final JButton proxyButton = new StyledButton("Configure Proxy Setting");
		proxyButton.setMnemonic('P');
		proxyButton.setOpaque(false);
		proxyButton.addActionListener(new ProxySettingAction(this));

		this.proxyPanel = new ProxySettingsScreen();
		// The proxy screen's component keeps its preferred height but has its preferred width
		// fixed at 500 pixels.
		JComponent panel = (JComponent) this.proxyPanel.getComponent();

		Dimension d = panel.getPreferredSize();
		d.width = 500;
		panel.setPreferredSize(d);

		tempPanel = new JPanel(new BorderLayout());
		tempPanel.setOpaque(false);
		tempPanel.add(proxyButton, BorderLayout.EAST);
		subPanel.add(tempPanel);

		// ==========Main panel==========
		subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
		subPanel.setOpaque(false);
		subPanel.add(serverPanel);
		subPanel.add(patchPanel);
		subPanel.add(proxyPanel);
		this.mainPanel = new JPanel(new BorderLayout());
		this.mainPanel.setOpaque(false);
		this.mainPanel.add(subPanel, BorderLayout.CENTER);
		this.mainPanel.add(top, BorderLayout.NORTH);
	}

	@Override
	public void setWizard(final ScreenManager wizard) {
		// The superclass call comes first so that getWizard works inside the listener it
		// registers.
		super.setWizard(wizard);
		wizard.addListener(new FrontWindowListener(this));
	}

	private void onReset() {
	}

	/**
	 * Clears the model first, so after any failure the list stays empty and a later display or
	 * mode switch tries again.
	 */
	final void refreshServers() {
		this.serverModel.removeAllElements();

		// Checks connectivity through the proxy screen with no specific info URL and no dialog
		// from testConnection; this method shows its own error instead.
		if (testConnection(false, null)) {
			ProductInfo currentPui = UpdateXmlManager.readProductInfo();

			// The list is requested for the installed product's name and version as read from
			// local product info.
			ServerSelection available = UpdateServerClient.requestServerListForVersion(currentPui.getName(), currentPui.getVersion());

			final ServerEntry servers[] = available == null ? null : available.servers;
			// A null reply or a null server array counts as zero entries and leads to the
			// no-response error that names the service URL.
			int count = (servers == null ? 0 : servers.length);

			if (count > 0) {
				// Entries are added in the order the service returns them; DefaultComboBoxModel
				// selects the first one added when nothing was selected.
				for (int i = 0; i < count; i++)
					this.serverModel.addElement(servers[i]);

			} else {
				JOptionPane.showMessageDialog(getWizard().getFrame(),
						"Retrieve Servers Failed, server no response.\n(" + UpdateServerClient.serverUrl + ")", "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(getWizard().getFrame(), "Retrieve Servers Failed, Proxy Setting may not be correct...", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns null when nothing usable was chosen, and canMoveNext then reports an error based on
	 * the active mode.
	 */
	private ServerEntry getSelectedServer() {
		if (this.autoRadio.isSelected()) {
			// In automatic mode the combo's current selection is used, which is null while the
			// list is empty.
			return (ServerEntry) this.serverModel.getSelectedItem();
		} else if (this.manualRadio.isSelected()) {
			URL validUrl = null;
			String urlTxt = this.urlField.getText();

			// validate it is a file
			try {
				// An existing file or directory, for example a local update folder, becomes a file
				// URL; any other text, such as a web address, falls through to address parsing.
				File f = new File(urlTxt);
				if (f.exists()) {
					validUrl = f.toURL();
				}
			} catch (final Exception e) {
			}

			// if it is a file
			if (validUrl != null) {
				return ServerEntry.fromSpecifiedUrl(validUrl, urlTxt, true);
			} else {
				try {
					// Text that fromSpecifiedAddress rejects with an exception yields null rather
					// than an error.
					return ServerEntry.fromSpecifiedAddress(urlTxt, true);
				} catch (final Exception e) {
					return null;
				}
			}
		}

		// Patch mode, where neither radio above is selected, asks the service for the
		// build-specific server list and uses the entry it marks as selected.
		ProductInfo currentPui = UpdateXmlManager.readProductInfo();

		ServerSelection available = UpdateServerClient.requestServerListForBuild(currentPui.getName(), currentPui.getVersion());
		return available == null ? null : available.selected;
	}

	/**
	 * Returns whether the proxy screen could connect; a null server means a general check without
	 * an info URL.
	 */
	private boolean testConnection(boolean showErrorMsg, ServerEntry server) {
		URL infoUrl = server == null ? null : server.getInfoUrl();
		// Out parameters: on failure r receives the message at index 0 and the dialog title at
		// index 1, and proxyComp is filled by the check but not read here.
		String[] r = new String[2];
		Component proxyComp[] = new Component[1];

		if (this.proxyPanel.checkConnection(r, proxyComp, true, infoUrl, getWizard().getFrame()) == false) {
			if (showErrorMsg)
				JOptionPane.showMessageDialog(getWizard().getFrame(), r[0], r[1], JOptionPane.ERROR_MESSAGE);
			return false;
		} else
			return true;
	}

	@Override
	public Component buildComponent() {
		// The same panel instance is returned on every call, so its state persists across page
		// visits.
		return this.mainPanel;
	}

	public String getTitle() {
		return InstallationServices.getInstance().getInstallerMode().getTitle();
	}

	public String getDescription() {
		return "Select the server for updating.";
	}

	public boolean isAvailable() {
		return true;
	}

	/**
	 * Uses the wizard frame as dialog parent, or the window holding this page when there is no
	 * frame. onShow ignores the result, and canMoveNext stops on false.
	 */
	private boolean validateParent() {
		Component parent = getWizard().getFrame() != null ? getWizard().getFrame() : SwingUtilities.getRoot(buildComponent());
		return InstallationServices.getInstance().checkWritePermission(parent);
	}

	@Override
	public void onShow() {
		validateParent();

		if (this.firstRun) {
			this.firstRun = false;

			// check if any product installed
			{
				// The case handled here is a launcher present under the install directory while no
				// installed products are recorded.
				File fLauncher = getLauncherFile();
				if (fLauncher != null && fLauncher.exists()) {
					ServerList list = InstallationStore.readInstalledProducts();
					app.model.ServerEntry entries[] = list == null ? null : list.toArray();
					// A null list counts as zero products.
					int count = entries == null ? 0 : entries.length;

					if (count <= 0) { // no installed product, ask about if user
										// want to install product(s)
						int r = JOptionPane.showConfirmDialog(this.mainPanel, "There is no product installed. Do you want to install the product(s) first?",
								"No Product Installed", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if (r == JOptionPane.YES_OPTION) {
							// restartApplication ends this process when it succeeds, so this call
							// returns only on failure.
							if (!restartApplication()) {
								JOptionPane.showMessageDialog(this.mainPanel, "Failed to start VP Suite automatically.",
										InstallationServices.getInstance().getInstallerMode().getTitle(), JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				}
			}

			UpdateInstaller session = InstallationServices.getInstance().getSession();
			UpdateArguments options = session.getOptions();
			// The installer mode's proxy settings are stored in the session options and applied
			// before any network access below.
			ProxySettings proxy = InstallationServices.getInstance().getInstallerMode().getSettings();

			options.saveProxySettings(proxy);
			ProxySettings.applyProxy(proxy);

			try {
				// Hidden first, so the notice stays hidden when the feed is unreachable, has no
				// matching product or throws.
				this.noticePanel.setVisible(false);

				// Single-element arrays act as out parameters filled by findLatestVersion.
				String[] currentVersion = new String[1];
				String[] latestVersion = new String[1];
				String[] latestLink = new String[1];
				URL latestXmlUrl = new URL(UpdateServerClient.latestInfoUrl);

				if (findLatestVersion(latestXmlUrl, options.getProductCode(), currentVersion, latestVersion, latestLink)) {
					// The session source becomes the installed version whenever the feed lists
					// this product, whether or not a newer version exists.
					session.setSource(currentVersion[0]);
					// String comparison is character by character, so "16.1" against "16.2" shows
					// the notice, while "9.0" sorts after "10.0" because '9' is greater than '1'.
					if (latestVersion[0].compareTo(currentVersion[0]) > 0) {
						showNewVersionNotice(currentVersion[0], latestVersion[0], latestLink[0]);
					}
				}
			} catch (final Exception e) {
				// Any failure here is logged and the page continues without a notice.
				Log.logException(e);
			}

			// Preselection order: a server or path given in the session options, then a saved file
			// path, then a saved server URL, otherwise a fresh server list.
			ServerEntry currentServer = readConfiguredServer(session);

			if (currentServer != null) { // server is specified
				this.manualRadio.setSelected(true);
				this.urlField.setText(currentServer.getUrl().toString());
				// Queued with invokeLater so the wizard tries to advance only after onShow has
				// returned, using the preset address.
				SwingUtilities.invokeLater(new ApplyUpdateTask(this));

			} else {
				// These values are the ones canMoveNext saves: a file path through setJvmArgs and
				// a server URL through setJavaHome, with silent marking a manual choice.
				LaunchOptions config = UpdateSettings.loadUpdateSettings();
				String updaterLaunchServer = config.getJvmArgs();

				if (updaterLaunchServer != null && updaterLaunchServer.length() > 0) {
					this.manualRadio.setSelected(true);
					this.urlField.setText(updaterLaunchServer);
				} else {
					String serverUrl = config.getJavaHome();

					if (serverUrl != null && serverUrl.length() > 0) {
						// Silent is true for a URL that was entered manually, so it goes back into
						// the manual field instead of being matched against the list.
						if (config.isSilent()) {
							this.manualRadio.setSelected(true);
							this.urlField.setText(serverUrl);
						} else {
							// find this URL in server list
							refreshServers();

							int count = this.serverModel.getSize();

							if (count > 0) {
								for (int i = 0; i < count; i++) {
									ServerEntry e = (ServerEntry) this.serverModel.getElementAt(i);

									// A saved URL matches an entry only if its external form is
									// identical, character for character.
									if (serverUrl.equals(e.getUrl().toExternalForm())) {
										// select it
										this.serverModel.setSelectedItem(e);
										// After the matching entry is chosen, automatic mode is
										// set as the selected radio.
										this.autoRadio.setSelected(false);
										this.autoRadio.setSelected(true);
										// Setting i to count ends the loop after the first match.
										i = count;
									}
								}
							}
						}
					} else {
						refreshServers();
					}
				}
			}
		} else { // not first run
			// Later visits keep the user's current selection and refetch only when the list is
			// empty.
			if (this.serverModel.getSize() == 0) {
				refreshServers();
			}
		}

		onReset();
	}

	/**
	 * A server path takes priority over a local path, and the local path is turned into a file
	 * URL. It returns null when neither is set or when building the entry throws, in which case
	 * the exception is logged.
	 */
	private ServerEntry readConfiguredServer(UpdateInstaller session) {
		try {
			String serverAddress = session.getOptions().getServerPath();
			String localAddress = session.getOptions().getLocalPath();
			boolean useInternal = session.getOptions().isUsingInternalUpdateServer();

			if (serverAddress != null)
				return ServerEntry.fromSpecifiedAddress(serverAddress, useInternal);
			else if (localAddress != null) {
				URL url = new File(localAddress).toURL();
				return ServerEntry.fromSpecifiedUrl(url, localAddress, useInternal);
			}
		} catch (final Exception e) {
			Log.logException(e);
		}

		return null;
	}

	@Override
	public void onHide() {
	}

	@Override
	public boolean canMoveNext() {
		ServerEntry selected;

		// Write permission is checked before anything else; if it fails, nothing is recorded or
		// saved.
		if (validateParent() == false)
			return false;

		selected = getSelectedServer();

		// The choice, even when null, is recorded on the session before any check below.
		InstallationServices.getInstance().getSession().setServer(selected, false, null);

		if (selected != null) {
			LaunchOptions config = new LaunchOptions();

			// File-based entries store the file path through setJvmArgs, clear the URL and mark
			// silent, so onShow later restores the path into the manual field.
			if (selected.isFileBased()) {
				config.setJvmArgs(selected.getUrl().getFile());// filename

				config.setJavaHome(null);
				config.setSilent(true);
			} else {
				// Automatic mode saves silent false and manual mode silent true; patch mode leaves
				// the LaunchOptions default.
				if (this.autoRadio.isSelected()) {
					config.setSilent(false);
				} else if (this.manualRadio.isSelected()) {
					config.setSilent(true);
				}

				config.setJavaHome(selected.getUrl().toExternalForm());
				config.setJvmArgs(null);

				if (testConnection(true, selected) == false) {
					// Settings are saved even when the connection test fails, so the next display
					// preselects the same server.
					UpdateSettings.saveUpdateSettings(config);
					return false;
				}
			}
			UpdateSettings.saveUpdateSettings(config);

			// check if it is update server (contains version info xml)
			File infoXml = UpdateXmlManager.getUpdateInfoXml(selected);
			if (infoXml != null && infoXml.exists()) {
				infoXml.delete();
				return true;
			}

			JOptionPane.showMessageDialog(getWizard().getFrame(), "Selected Server is not a Update Server", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			String errorMessage;

			if (this.autoRadio.isSelected()) {
				errorMessage = "Server not selected";
			} else if (this.manualRadio.isSelected()) {
				// In manual mode the message repeats the typed text, so an empty field shows up as
				// a pair of empty quotes.
				errorMessage = "Invalid Server Address: \"" + this.urlField.getText() + "\"";
			} else {
				errorMessage = "No patch update found";
			}

			JOptionPane.showMessageDialog(getWizard().getFrame(), errorMessage, "Error", JOptionPane.ERROR_MESSAGE);
		}

		return false;
	}

	private boolean findLatestVersion(URL xmlUrl, String productName, String[] currentVersion, String[] latestVersion, String[] latestLink)
			throws IOException {
		InputStream is;

		// Probes the feed with a 1000 ms timeout, and an unreachable feed returns false without an
		// exception. Opening the stream can still throw, and onShow logs that error.
		if (UpdateServerClient.testUrlWithTimeout(xmlUrl, 1000L) == false)
			return false;

		is = xmlUrl.openConnection().getInputStream();

		try {
			XmlElement root = new XmlDocumentLoader().openStream(is).getRootElement();
			XmlElement child;
			Iterator childIterator = root.childIterator("Product");

			if (childIterator != null) {
				while (childIterator.hasNext()) {
					child = (XmlElement) childIterator.next();

					// Only the Product element whose id equals the given product code is used, and
					// the search stops at the first complete match.
					if (productName.equals(child.getAttributeOrEmpty("id"))) {
						String latest = child.getAttributeOrEmpty("latestVersion");
						String link = child.getAttributeOrEmpty("link");
						String current;
						{
							// The current version comes from local product info, not from the
							// feed.
							ProductInfo productInfo = UpdateXmlManager.readProductInfo();
							current = productInfo.getVersion();
						}

						if (latest != null && current != null && link != null) {
							currentVersion[0] = current;
							latestVersion[0] = latest;
							latestLink[0] = link;
							return true;
						}
					}
				}
			}
		} finally {
			// The stream is closed in finally even when parsing throws; the exception then reaches
			// the caller.
			is.close();
		}

		return false;
	}

	private void showNewVersionNotice(String currentVersion, String latestVersion, String link) {

		UpdateArguments options = InstallationServices.getInstance().getSession().getOptions();

		// The lines are joined with carriage return and line feed pairs; the link itself goes into
		// the separate link label so it can be opened or copied.
		this.noticeText.setText("There is a new version of " + options.getProductName() + " available.\r\n" + "\r\n" + "Your current "
				+ options.getProductName() + " version: " + currentVersion + "\r\n" + "The currently available " + options.getProductName()
				+ " version: " + latestVersion + "\r\n" + "\r\n" + "If you want to upgrade to the new version, please uninstall the current "
				+ options.getProductName() + " and download the latest version at:");
		this.noticeLink.setText(link);
		this.noticePanel.setVisible(true);
	}

	final void openDownloadLink() {
		String url = this.noticeLink.getText();

		try {
			// If the browser cannot be launched, the copy dialog opens instead, with the failure
			// message placed before the usual prompt.
			BrowserLauncher.openUrl(url);
		} catch (final IOException e) {
			showCopyLinkDialog("Failed to launch your browser.");
		}
	}

	void showCopyLinkDialog(String message) {
		String url = this.noticeLink.getText();
		JTextArea comp1 = SwingHelper.newTextArea();

		String prompt = "Please copy the following link and open it in your browser:";
		// A null message, as sent by CopyLinkListener, leaves only the standard prompt.
		if (message != null)
			prompt = message + "\r\n\r\n" + prompt;

		comp1.setText(prompt);

		// The URL sits in its own wrapped, scrollable text area so the user can select and copy
		// it; the dialog is sized at 400 by 100 pixels.
		JTextArea comp2 = new JTextArea(url);
		comp2.setFont(comp1.getFont());
		comp2.setLineWrap(true);
		comp2.setWrapStyleWord(true);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(comp1, BorderLayout.NORTH);
		panel.add(new JScrollPane(comp2), BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(400, 100));

		Dialogs.showMessageDialog2(SwingUtilities.getRoot(buildComponent()), panel, "Download Latest Version", JOptionPane.INFORMATION_MESSAGE, null);
	}

	private static File getLauncherFile() {
		// The launcher lives in the bin folder of the install directory under a platform-specific
		// name. On Mac OS X the path points inside the app bundle to its stub executable, and any
		// other system uses the Unix name.
		File fLauncher = new File(InstallationServices.getInstance().getInstallDirectory(), "bin");

		if (SystemUtil.isWindows())
			fLauncher = new File(fLauncher, "VP Suite.exe");
		else if (SystemUtil.isUnix())
			fLauncher = new File(fLauncher, "VP_Suite");
		else if (SystemUtil.isMacOsX()) {
			fLauncher = new File(fLauncher, "VP_Suite.app" + File.separator + "Contents" + File.separator + "MacOS" + File.separator
					+ "JavaApplicationStub");
		} else
			fLauncher = new File(fLauncher, "VP_Suite");

		return fLauncher;
	}

	private static boolean restartApplication() {
		File fLauncher;
		// The bin folder is used as the working directory when the launcher is started.
		File fLauncherDir = new File(InstallationServices.getInstance().getInstallDirectory(), "bin");

		fLauncher = getLauncherFile();

		if (fLauncher.exists()) {
			try {
				String[] cmdArgs = new String[] { fLauncher.getCanonicalPath() };
				SystemUtil.runArgsInDir(cmdArgs, null, fLauncherDir);
				// The process waits 2000 ms after starting the launcher and then exits. A caller
				// therefore sees a return only on failure: an exception is logged and gives false,
				// and a missing launcher is logged and gives false.
				Thread.sleep(2000);
				System.exit(0);
				return true;
			} catch (final Exception e) {
				Log.logException(e);
				return false;
			}
		}
		Log.logError("VP Suite not found: " + fLauncher);
		return false;
	}
}
