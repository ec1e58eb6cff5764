/*
 * Wizard page where the user picks the update source, either automatic or manual, plus a
 * destination directory and proxy settings. In automatic mode the source is a server from a
 * downloaded list, or random; in manual mode it is a typed URL or local path. The constructor
 * builds the Swing layout and attaches the package-private listener classes, which read and change
 * this page's radio buttons, check box, path field, directory chooser and proxy screen directly.
 * On the first onShow the proxy is applied, the server list is fetched and saved settings are
 * restored. canMoveNext then turns the controls into a ServerEntry and config file for the
 * installer and, for remote servers, checks that update info can be fetched.
 */
package app.update.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.install2.InstallerSettings;
import app.install3.ProxySettings;
import app.installer3.InstallationServices;
import app.installer4.SyncConfigInstaller;
import app.installer.finish.DirectoryChooserPanel;
import app.installer.finish.InfoTextField;
import app.installer.finish.ServerComboBox;
import app.installer.finish.StyledButton;
import app.installer.finish.StyledCheckBox;
import app.installer.wizard.WizardPage;
import app.links.LinkTextArea;
import app.model.SyncSettings;
import app.update2.ProductInfo;
import app.update2.UpdateServerClient;
import app.update2.UpdateXmlManager;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.util.Log;
import app.wizard.proxy.ProxySettingsScreen;
import p.swingui.SwingHelper;

public class UpdateSynchronizerPage extends WizardPage {
	
	/**
	 * Root panel returned by buildComponent; the listeners and dialogs also use it as their parent
	 * component.
	 */
	private final JComponent rootPanel;
	/**
	 * The mode radios and random check box are package-private because the listener classes read
	 * and toggle them.
	 */
	final JRadioButton useAutoRadio;
	final JRadioButton useManualRadio;
	final JCheckBox randomCheckBox;
	/**
	 * Backs the server combo box; refreshServerList clears and refills it, and its selected item
	 * is the automatic-mode server.
	 */
	private DefaultComboBoxModel serverModel;
	
	/**
	 * Manual server URL or local file path, enabled only in manual mode.
	 */
	JTextField pathField;
	DirectoryChooserPanel directoryChooser;
	/**
	 * Shared proxy screen: loaded on each show, unloaded on hide, shown by the proxy button, and
	 * used by validateServer to test connectivity.
	 */
	ProxySettingsScreen proxyPanel;

	public UpdateSynchronizerPage() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);

		randomCheckBox = new StyledCheckBox();
		randomCheckBox.setOpaque(false);
		useAutoRadio = new JRadioButton();
		useManualRadio = new JRadioButton();
		// Automatic is the default mode; no listeners are attached yet, so no item events fire
		// here and the manual field's enabled state is set directly further down.
		useAutoRadio.setSelected(true);
		useAutoRadio.setOpaque(false);
		useManualRadio.setOpaque(false);
		// Grouping makes the radios mutually exclusive, so selecting one also fires a deselect
		// event on the other, which drives both mode listeners.
		ButtonGroup group = new ButtonGroup();
		group.add(useAutoRadio);
		group.add(useManualRadio);
		
		panel.add(SwingHelper.newBannerLabel("Update Synchronizer Configuration"), BorderLayout.NORTH);
		
		JPanel modePanel = new JPanel();
		modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.Y_AXIS));
		modePanel.setOpaque(false);
		modePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(modePanel, BorderLayout.CENTER);
		useAutoRadio.setText("Automatic Connection");
		randomCheckBox.setText("Random");
		JLabel downloadLabel = new JLabel("Where would you download the update from? ");
		serverModel = new DefaultComboBoxModel();
		JComboBox serverBox = new ServerComboBox(serverModel);
		serverBox.setRenderer(new ServerListRenderer(this));
		JLabel descriptionLabel = new JLabel("Description: ");
		JTextField descriptionField = new InfoTextField();
		descriptionField.setEditable(false);
		JButton refreshButton = new StyledButton("Refresh Server List");
		refreshButton.setMnemonic('R');
		refreshButton.setOpaque(false);
		JPanel autoGridPanel = new JPanel();
		autoGridPanel.setOpaque(false);
		autoGridPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		autoGridPanel.add(downloadLabel, gbc);
		autoGridPanel.add(randomCheckBox, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1f;
		autoGridPanel.add(Box.createGlue(), gbc);
		// REMAINDER on the glue ends the first row (label, check box, glue); gridx 1 then puts the
		// combo on the next row under the check box, spanning the rest with weight 1 so it takes
		// the spare width.
		gbc.gridx = 1;
		autoGridPanel.add(serverBox, gbc);
		JPanel descriptionPanel = new JPanel(new BorderLayout());
		descriptionPanel.setOpaque(false);
		descriptionPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		descriptionPanel.add(descriptionLabel, BorderLayout.WEST);
		descriptionPanel.add(descriptionField, BorderLayout.CENTER);
		JPanel refreshButtonPanel = new JPanel(new BorderLayout());
		refreshButtonPanel.setOpaque(false);
		refreshButtonPanel.add(refreshButton, BorderLayout.EAST);
		JPanel autoPanel = new JPanel(new BorderLayout());
		autoPanel.setOpaque(false);
		autoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), 
									BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		JPanel autoBox = new JPanel();
		autoBox.setOpaque(false);
		autoBox.setLayout(new BoxLayout(autoBox, BoxLayout.Y_AXIS));
		autoBox.add(autoGridPanel);
		autoBox.add(Box.createVerticalStrut(5));
		autoBox.add(descriptionPanel);
		autoBox.add(Box.createVerticalStrut(5));
		autoBox.add(refreshButtonPanel);
		autoPanel.add(autoBox);
		serverBox.addItemListener(new ServerSelectionListener(this, serverBox, descriptionField));
		refreshButton.addActionListener(new RefreshServersListener(this));
		// The mode radio and the random check box toggle the same three controls, so their state
		// is set by whichever listener fired last.
		useAutoRadio.addItemListener(new ConnectionModeListener(this, serverBox, refreshButton, descriptionField));
		randomCheckBox.addItemListener(new RandomModeListener(this, serverBox, refreshButton, descriptionField));
		JPanel autoBoxPanel = new JPanel(new BorderLayout());
		autoBoxPanel.setOpaque(false);
		autoBoxPanel.add(useAutoRadio, BorderLayout.WEST);
		modePanel.add(autoBoxPanel);
		modePanel.add(autoPanel);
		modePanel.add(Box.createVerticalStrut(5));
		useManualRadio.setText("Manual Connection");
		JLabel serverLabel = new JLabel("Server URL/Local File Path: ");
		pathField = new InfoTextField();
		// Evaluates to false here because automatic was selected above, so the path field starts
		// disabled.
		pathField.setEnabled(useManualRadio.isSelected());
		JPanel manualPanel = new JPanel(new BorderLayout());
		manualPanel.setOpaque(false);
		manualPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), 
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		manualPanel.add(serverLabel, BorderLayout.WEST);
		manualPanel.add(pathField, BorderLayout.CENTER);
		JPanel manualBoxPanel = new JPanel(new BorderLayout());
		manualBoxPanel.setOpaque(false);
		manualBoxPanel.add(useManualRadio, BorderLayout.WEST);
		modePanel.add(manualBoxPanel);
		modePanel.add(manualPanel);		
		modePanel.add(Box.createVerticalStrut(15));
		useManualRadio.addItemListener(new ManualModeListener(this));
		directoryChooser = new DirectoryChooserPanel("Directory: ");
		// The default destination is the install directory; any failure, such as an IOException
		// from getCanonicalPath, leaves the chooser path as it was.
		try {
			directoryChooser.setPath(InstallationServices.getInstance().getInstallDirectory().getCanonicalPath());
		}
		catch (Exception e) {}
		directoryChooser.addBrowseListener(new BrowseDirectoryListener(this));
		JPanel directoryPanel = new JPanel(new BorderLayout());
		directoryPanel.setOpaque(false);
		directoryPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
					BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		directoryPanel.add(directoryChooser.getComponent(), BorderLayout.CENTER);
		JPanel dirLabelPanel = new JPanel(new BorderLayout());
		dirLabelPanel.add(new JLabel("Destination:"), BorderLayout.WEST);
		dirLabelPanel.setOpaque(false);
		modePanel.add(dirLabelPanel);
		modePanel.add(directoryPanel);
		modePanel.add(Box.createVerticalStrut(15));
		JButton proxyButton = new StyledButton("Proxy Setting");
		proxyButton.setMnemonic('P');
		proxyButton.setOpaque(false);
		proxyButton.addActionListener(new ProxySettingListener(this));
		proxyPanel = new ProxySettingsScreen();
		JComponent proxyC = (JComponent) proxyPanel.getComponent();
		Dimension dim = proxyC.getPreferredSize();
		// Fixes the proxy dialog content at 500 pixels wide while keeping the screen's own
		// preferred height.
		dim.width = 500;
		proxyC.setPreferredSize(dim);
		JPanel proxyButtonPanel = new JPanel(new BorderLayout());
		proxyButtonPanel.setOpaque(false);
		proxyButtonPanel.add(proxyButton, BorderLayout.EAST);
		modePanel.add(proxyButtonPanel);
		
		this.rootPanel = panel;
	}
	
	/**
	 * Clears the combo, then checks connectivity through the proxy screen without a specific
	 * server. On success it asks the update server for the list matching the installed product
	 * name and version and adds each entry. If the result is flagged failed, it still adds
	 * whatever servers came back, then shows an out-of-support message with errorMessage in the
	 * version position. A failed connection shows a proxy error instead.
	 */
	final void refreshServerList() {
		// Cleared first, so a failed connection leaves the combo empty instead of showing an
		// earlier list.
		serverModel.removeAllElements();
		if (validateServer(false, null)) {
			ProductInfo product = UpdateXmlManager.readProductInfo();
			ServerSelection selection = UpdateServerClient.requestServerListForVersion(product.getName(), product.getVersion());
			ServerEntry[] servers = selection == null ? null : selection.servers;
			// A null selection or a null server array both count as zero servers.
			int len = servers == null ? 0 : servers.length;
			for (int x = 0; x < len; ++x) {
				serverModel.addElement(servers[x]);
			}
			if (selection != null && selection.failed) {
				String str = "The version " + selection.errorMessage + " of " + "Example Modeler" + " is already out of mainstream support which means there are no more updates available. " +
								"If your maintenance period is still active, we recommend you upgrade to the latest version as soon as possible.";
				LinkTextArea text = SwingHelper.newWrappedText(str);
				SwingHelper.fitPreferredSize(str, text, 560, new Dimension(560, 80));
				JOptionPane.showMessageDialog(getWizard().getFrame(), text, "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		else {
			JOptionPane.showMessageDialog(getWizard().getFrame(), "Retrieve Servers Failed, Proxy Setting may not be correct...", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Turns the controls into a ServerEntry. In automatic mode, random gives null, otherwise the
	 * combo's selection, which is null when nothing is selected. In manual mode an existing local
	 * path becomes a file-URL entry; any other text is parsed as a server address, and a parse
	 * error is logged and yields null.
	 */
	private ServerEntry getSelectedServer() {
		if (useAutoRadio.isSelected()) {
			if (randomCheckBox.isSelected()) {
				return null;
			}
			return (ServerEntry) serverModel.getSelectedItem();
		}
		else {
			// create server entry from pathField
			String str = pathField.getText();
			File file;
			URL url = null;
			// For example, an existing folder path becomes a file: URL entry, while an http
			// address is not an existing file and falls through to fromSpecifiedAddress.
			if ((file = new File(str)).exists()) {
				try {
					url = file.toURL();
				}
				catch (Exception e) {}
			}
			// If toURL failed, url is still null and the text is tried as a server address.
			if (url != null) {
				return ServerEntry.fromSpecifiedUrl(url, str, true);
			}
			ServerEntry server = null;
			try {
				server = ServerEntry.fromSpecifiedAddress(str, true);
			}
			catch (Exception e) {
				Log.log(e);
			}
			return server;
		}
	}
	
	/**
	 * Opens a directories-only chooser parented on this page, starting at currentPath only when
	 * that path exists. Returns the chosen folder's absolute path, or null on cancel or when
	 * nothing is selected.
	 */
	String chooseDirectory(String currentPath) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (currentPath != null) {
			File file = new File(currentPath);
			if (file.exists()) {
				chooser.setCurrentDirectory(file);
			}
		}
		if (chooser.showOpenDialog(buildComponent()) == JFileChooser.APPROVE_OPTION) {
			File selected = chooser.getSelectedFile();
			if (selected != null) {
				return selected.getAbsolutePath();
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Tests the connection through the proxy screen against the server's info URL, or a null URL
	 * when server is null. checkConnection fills msg with the error text in slot 0 and the title
	 * in slot 1; these are shown only when showMessage is true.
	 */
	private boolean validateServer(boolean showMessage, ServerEntry server) {
		URL url = server == null ? null : server.getInfoUrl();
		String[] msg = new String[2];
		Component[] comp = new Component[1];
		boolean success = proxyPanel.checkConnection(msg, comp, true, url, getWizard().getFrame());
		if (!success && showMessage) {
			JOptionPane.showMessageDialog(getWizard().getFrame(), msg[0], msg[1], JOptionPane.ERROR_MESSAGE);
		}
		return success;
	}
	
	@Override
	public Component buildComponent() {
		return rootPanel;
	}

	public String getTitle() {
		return "Update Synchronizer";
	}

	public String getDescription() {
		return "Setup the Update Synchronizer Configuration.";
	}

	public boolean isApplicable() {
		return true;
	}
	
	/**
	 * Guards the one-time setup in onShow, so coming back to this page keeps the user's current
	 * choices instead of reloading saved settings.
	 */
	private boolean firstShow = true;
	
	@Override
	public void onShow() {
		if (firstShow) {
			firstShow = false;
			// The installer's proxy settings are applied first so the server list request below
			// goes through them.
			ProxySettings.applyProxy(InstallationServices.getInstance().getInstallerMode().getSettings());
			refreshServerList();
			SyncSettings settings = InstallerSettings.loadSettings();
			// No saved server means random mode. Setting false then true fires an item event
			// whatever the box's previous state, so RandomModeListener always runs and disables
			// the server controls.
			if (settings.getServer() == null) {
				randomCheckBox.setSelected(false);
				randomCheckBox.setSelected(true);
			}
			else {
				try {
					String serverUrl = settings.getServer();
					boolean loaded = false;
					// Matches the saved URL against the freshly loaded entries by external form,
					// stopping at the first match.
					for (int x = 0, len = serverModel.getSize(); !loaded && x < len; ++x) {
						ServerEntry e = (ServerEntry) serverModel.getElementAt(x);
						if (serverUrl.equals(e.getUrl().toExternalForm())) {
							// mark selection and invert
							serverModel.setSelectedItem(e);
							// True then false guarantees an item event, so the combo, button and
							// description field end up enabled for the restored server.
							randomCheckBox.setSelected(true);
							randomCheckBox.setSelected(false);
							loaded = true;
						}
					}
					// A saved URL missing from the list, including when the list came back empty,
					// is restored as a manual entry; selecting the manual radio fires the
					// listeners that switch the controls over.
					if (!loaded) {
						// nothing found in list, select manual option
						useManualRadio.setSelected(true);
						pathField.setText(serverUrl);
					}
				}
				catch (Exception e) {
					// Any exception while matching falls back to random mode, the same as having
					// no saved server.
					Log.log(e);
					randomCheckBox.setSelected(false);
					randomCheckBox.setSelected(true);
				}
			}
			// The saved directory is used if present; otherwise the install directory, and a
			// failure to resolve it leaves the path unchanged.
			if (settings.getDirectory() != null) {
				directoryChooser.setPath(settings.getDirectory());
			}
			else {
				try {
					directoryChooser.setPath(InstallationServices.getInstance().getInstallDirectory().getCanonicalPath());
				}
				catch (Exception e) {}
			}
		}
		// Runs on every show, paired with unload in onHide.
		proxyPanel.load();
		buildComponent().repaint();
	}
	
	@Override
	public void onHide() {
		proxyPanel.unload();
	}
	
	/**
	 * Records the server and destination on the session and installer before any check, so they
	 * are set even when the page refuses to advance. It then requires a server, except in
	 * automatic mode with random on, and requires a directory. For a server that is not
	 * file-based, it also checks connectivity and that update info can be fetched.
	 */
	@Override
	public boolean canMoveNext() {
		ServerEntry selectedServer = getSelectedServer();
		InstallationServices.getInstance().getSession().setServer(selectedServer, false, null);
		// The cast requires the current installer mode to be a SyncConfigInstaller; any other mode
		// throws ClassCastException.
		SyncConfigInstaller installer = (SyncConfigInstaller) InstallationServices.getInstance().getInstallerMode();
		String path = directoryChooser.getPath();
		File destination = path == null ? null : new File(path);
		installer.setConfigFile(destination);
		
		// A null server is allowed only for automatic plus random. For example, manual mode with
		// text that neither exists as a file nor parses as an address gives null, and the
		// invalid-address message is shown.
		if ((useManualRadio.isSelected() || !randomCheckBox.isSelected()) && selectedServer == null) {
			String msg;
			if (useAutoRadio.isSelected()) {
				msg = "Server not selected";
			}
			else {
				msg = "Invalid Server Address: \"" + pathField.getText() + "\"";
			}
			JOptionPane.showMessageDialog(getWizard().getFrame(), msg, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if (destination == null) {
			JOptionPane.showMessageDialog(getWizard().getFrame(), "Directory not selected", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if (selectedServer != null && !selectedServer.isFileBased()) {
			// make sure server is valid
			if (!validateServer(true, selectedServer)) {
				// validateServer was called with showMessage true, so the connection error has
				// already been shown.
				return false;
			}
			else {
				// test for file
				File file = UpdateXmlManager.getUpdateInfoXml(selectedServer);
				// The info XML is fetched only as a probe: if it is missing, the address is not an
				// update server; if it exists, it is deleted once it has served as proof.
				if (file == null || !file.exists()) {
					JOptionPane.showMessageDialog(getWizard().getFrame(), "Selected Server is not a Update Server", "Error", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				else {
					file.delete();
				}
			}
		}
		return true;
	}
}
