/*
 * Setup step that edits the installer mode's shared proxy settings and checks connectivity before
 * moving on. The form is filled from the settings at construction. load, unload and persist copy
 * all five values back, and persist also applies them. Two helper listeners write the enable flag
 * and the port into the settings as they change, so validatePort, which reads the settings rather
 * than the fields, sees current values.
 */
package app.wizard.proxy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import p.swingui.SwingHelper;
import app.installer.finish.BorderedPanel;
import app.installer.finish.InfoTextField;
import app.installer.finish.StyledCheckBox;
import app.warning.WarningComponent;
import app.warning.WarningPanel;
import app.setup.SetupStep;
import app.dialog.Dialogs;
import app.installer3.InstallationServices;
import app.update2.UpdateServerClient;
import app.install3.ProxySettings;
import app.installer4.Installer;
import app.product2.Product;

public class ProxySettingsScreen implements SetupStep {

	private final Component component;

	private final JCheckBox enableBox;
	private final JTextComponent addressField;
	/**
	 * Package-visible so ProxyAddressListener can read the port text.
	 */
	final JTextComponent portField;
	private final JTextComponent userField;
	private final JTextComponent passwordField;

	/**
	 * Shows the port error next to the enable box and is hidden whenever validation passes.
	 */
	private final WarningComponent proxyControl = new WarningPanel();

	public ProxySettingsScreen() {

		final JComponent proxyPanel = new BorderedPanel("Proxy Setting");

		final JCheckBox enableBox2 = new StyledCheckBox("Enable Proxy");
		enableBox2.setOpaque(false);
		enableBox2.addItemListener(new ProxyToggleListener(this, enableBox2));

		final JComponent enablePanel = new JPanel(new BorderLayout());
		enablePanel.setOpaque(false);
		enablePanel.add(enableBox2, BorderLayout.WEST);
		enablePanel.add(proxyControl.getComponent(), BorderLayout.EAST);
		SwingHelper.fitButtonSize(enableBox2, proxyControl.getComponent());
		enableBox = enableBox2;

		final JLabel addLabel = new JLabel("Address: ");
		final JLabel portLabel = new JLabel("Port: ");
		final JLabel userLabel = new JLabel("User Name: ");
		final JLabel passLabel = new JLabel("Password: ");

		final JTextComponent addField = new InfoTextField();
		final JTextComponent portField2 = new InfoTextField();
		final JTextComponent userField2 = new InfoTextField();
		final JTextComponent passField2 = new JPasswordField(10);

		addressField = addField;
		portField = portField2;
		userField = userField2;
		passwordField = passField2;

		portField.getDocument().addDocumentListener(new ProxyAddressListener(this));

		final GridBagLayout layout = new GridBagLayout();
		proxyPanel.setLayout(layout);
		// GridBagLayout stores a copy on each setConstraints call, so later edits to this shared
		// object affect only components set after them.
		GridBagConstraints constraints = new GridBagConstraints();

		// first row
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(enablePanel, constraints);

		constraints.insets.top = 3;
		layout.setConstraints(portField2, constraints);
		layout.setConstraints(passField2, constraints);

		constraints.insets.left = 10;
		constraints.gridwidth = 1;
		// other rows
		layout.setConstraints(addLabel, constraints);
		layout.setConstraints(portLabel, constraints);
		layout.setConstraints(userLabel, constraints);
		layout.setConstraints(passLabel, constraints);

		constraints.insets.left = 0;
		constraints.weightx = 1;

		layout.setConstraints(addField, constraints);
		layout.setConstraints(userField2, constraints);

		// With the constraints above, this add order gives three rows: the enable panel alone;
		// Address, its field, Port, its field; then User Name, its field, Password, its field. The
		// port and password fields close their rows, and the address and user fields take the
		// spare width.
		proxyPanel.add(enablePanel);
		proxyPanel.add(addLabel);
		proxyPanel.add(addField);
		proxyPanel.add(portLabel);
		proxyPanel.add(portField2);
		proxyPanel.add(userLabel);
		proxyPanel.add(userField2);
		proxyPanel.add(passLabel);
		proxyPanel.add(passField2);

		component = proxyPanel;

		// The port listener is already attached, so a non-empty port from the settings is written
		// back and validated once. If the proxy is disabled, setSelected(false) fires no item
		// event, so the fields stay enabled until load calls updateFieldsEnabled.
		final ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();

		enableBox.setSelected(settings.isEnabled());

		addField.setText(settings.getHost());
		portField2.setText(settings.getPort());
		userField2.setText(settings.getUser());
		passField2.setText(settings.getPassword());
	}

	public Component getComponent() {
		return component;
	}

	public boolean isVisible() {
		return true;
	}

	/**
	 * Stores the fields first so validation sees them, then matches the fields' enabled state to
	 * the checkbox and refreshes the warning.
	 */
	public void load() {
		final ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();

		settings.setEnabled(enableBox.isSelected());
		settings.setHost(addressField.getText());
		settings.setPort(portField.getText());
		settings.setUser(userField.getText());
		settings.setPassword(passwordField.getText());

		updateFieldsEnabled();
		validateInput();
	}

	public void unload() {

		final ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();

		settings.setEnabled(enableBox.isSelected());
		settings.setHost(addressField.getText());
		settings.setPort(portField.getText());
		settings.setUser(userField.getText());
		settings.setPassword(passwordField.getText());
	}

	/**
	 * Makes the same copy as unload and then passes the result to applyProxy.
	 */
	public void persist() {
		final ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();
		settings.setEnabled(enableBox.isSelected());
		settings.setHost(addressField.getText());
		settings.setPort(portField.getText());
		settings.setUser(userField.getText());
		settings.setPassword(passwordField.getText());

		ProxySettings.applyProxy(settings);
	}

	/**
	 * Persists first so the test uses the form's proxy, and a bad port stops before any network
	 * test. With checkServer set, it tests the given server, or general internet access when
	 * server is null. On failure it fills both message slots and points component[0] at the enable
	 * box, so the arrays need at least two and one elements.
	 */
	public boolean checkConnection(final String[] message, final Component[] component, final boolean checkServer,
			final URL server, final Component base) {
		persist();

		boolean ok = validatePort(message, component);

		if (ok && checkServer) {
			if (server != null) {
				ok = UpdateServerClient.testConnectionWithComponent(server, base);
			} else {
				ok = UpdateServerClient.testInternetConnection(base);
			}

			if (!ok) {
				message[1] = "Connection Failed";
				if (server == null) {
					message[0] = "Failed to connect to download server.";
				} else {
					message[0] = "Failed to connect to " + server.toExternalForm();
				}
				component[0] = enableBox;
			}
		}

		return ok;
	}

	/**
	 * The scan stops once it has both a server URL and a product with an available mirror. found,
	 * meaning some product has mirrors, decides whether a network test runs at all. server is the
	 * first non-null URL among those products.
	 */
	public boolean validate(String[] message, Component[] component) {
		Installer installer = InstallationServices.getInstance().getInstallerMode();

		boolean found = false;
		boolean found1 = false;
		URL server = null;

		final Iterator<?> products = installer.productIterator();
		if (products != null) {
			while (products.hasNext() && (server == null || !found1)) {
				final Product product = (Product) products.next();
				if (product.getInstallRecord().hasMirrors()) {
					found = true;
					if (server == null) {
						server = product.getInstallRecord().getUrl();
					}
					if (!found1) {
						found1 = product.getInstallRecord().hasAvailableMirror();
					}
				}
			}
		}

		// With an available mirror, any failure goes straight back to the caller through message
		// and component.
		if (found1) {
			return checkConnection(message, component, found, server, getComponent());
		}

		// Otherwise a failure becomes a yes/no prompt: yes clears every product's mirrors and lets
		// the step pass, no blocks it. If no product has mirrors, only the port is checked, and a
		// bad port still raises this prompt.
		final String[] altMessage = new String[2];
		final boolean ok = checkConnection(altMessage, component, found, server, getComponent());

		if (!ok) {
			final String text = altMessage[1] + "\n\n" + "Proceed without download?";
			final int opt = Dialogs.showOptionDialog(SwingUtilities.getRoot(getComponent()), text, altMessage[0],
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (opt == JOptionPane.YES_OPTION) {
				final Iterator<?> products2 = installer.productIterator();
				if (products2 != null) {
					while (products2.hasNext()) {
						((Product) products2.next()).getInstallRecord().clearMirrors();
					}
				}
				return true;
			} else {
				return false;
			}
		}

		return ok;

	}

	final boolean validateInput() {
		return validatePort(null, null);
	}

	/**
	 * Null arrays are replaced with scratch ones so validateInput can reuse the check. A port must
	 * be a positive number only while the proxy is enabled; otherwise the warning is hidden and
	 * true is returned.
	 */
	private boolean validatePort(String[] message, Component[] component) {
		if (message == null) {
			message = new String[2];
		}
		if (component == null) {
			component = new Component[1];
		}

		final ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();

		if (settings.isEnabled()) {
			if (!ProxySettings.isPositiveNumber(settings.getPort())) {
				message[0] = "Invalid Port";
				message[1] = "Port must be a positive Integer.";
				component[0] = portField;
				proxyControl.setDetails(message[0], message[1], portField);
				proxyControl.getComponent().setVisible(true);
				return false;
			}
		}

		proxyControl.getComponent().setVisible(false);
		return true;
	}

	public void apply() {
	}

	/**
	 * Package-visible for ProxyToggleListener; all four fields follow the checkbox.
	 */
	final void updateFieldsEnabled() {
		final boolean enabled = enableBox.isSelected();

		addressField.setEnabled(enabled);
		portField.setEnabled(enabled);
		userField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
	}

}
