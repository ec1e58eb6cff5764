/*
 * A wizard page that collects a Teamwork Server host and port, blocks advancing while a local
 * server answers, and then writes both values into the shared installer configuration. In mode 3,
 * onShow fills the port field from the installer mode and checks for a running server. In other
 * modes it hands off to HostInitTask and, on the next call, to ServerCheckTask. canMoveNext
 * repeats the server check, validates the port, then stores host and port before delegating to the
 * superclass.
 */
package app.teamwork.setup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.installer.finish.InfoTextField;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer4.PathBasedInstaller;
import app.installer4.TeamworkServerConfig;
import app.license.ServerConnectionChecker;
import p.swingui.SwingHelper;

public class AdminConfigPage extends WizardPage {
	private final JComponent contentPanel;
	private final JTextField hostField;
	private final JTextField portField;
	/**
	 * Toggles between calls to refreshServerState: set when HostInitTask is scheduled, cleared
	 * when the following call starts ServerCheckTask, so the two tasks alternate.
	 */
	private boolean checking = false;

	public AdminConfigPage() {
		JComponent hostPortTitleComponent = SwingHelper.newBannerLabel("Teamwork Server's Host and Port");
		JLabel jl1 = new JLabel("Host: ");
		// Host defaults to the loopback address.
		final JTextField jtf1 = new InfoTextField("127.0.0.1");
		JLabel jl3 = new JLabel("Port: ");
		final JTextField jtf2 = new InfoTextField();
		jtf2.setColumns(6);
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints groupsConstraints = new GridBagConstraints();
		groupsConstraints.insets.bottom = 5;
		groupsConstraints.anchor = GridBagConstraints.WEST;
		// One constraints object is mutated between setConstraints calls, and GridBagLayout keeps
		// its own copy each time. Both labels anchor west with a 5-pixel bottom inset. The host
		// field also stretches horizontally and takes the spare width. The port field ends the row
		// via REMAINDER, so all four components share one row.
		gridBagLayout.setConstraints(jl1, groupsConstraints);
		gridBagLayout.setConstraints(jl3, groupsConstraints);
		groupsConstraints.fill = GridBagConstraints.HORIZONTAL;
		groupsConstraints.insets.right = 5;
		groupsConstraints.weightx = 1;
		gridBagLayout.setConstraints(jtf1, groupsConstraints);
		groupsConstraints.gridwidth = GridBagConstraints.REMAINDER;
		groupsConstraints.weightx = 0;
		gridBagLayout.setConstraints(jtf2, groupsConstraints);
		JPanel hostPortPanel = new JPanel(gridBagLayout);
		hostPortPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		hostPortPanel.setOpaque(false);
		hostPortPanel.add(jl1);
		hostPortPanel.add(jtf1);
		hostPortPanel.add(jl3);
		hostPortPanel.add(jtf2);
		JLabel portDescriptionLabel = new JLabel();
		String portLabelText = "Enter the Teamwork Server's host address and port number: ";
		portDescriptionLabel.setText(portLabelText);
		JComponent portDescriptionPanel = new JPanel(new BorderLayout());
		portDescriptionPanel.setOpaque(false);
		portDescriptionPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		portDescriptionPanel.add(portDescriptionLabel, BorderLayout.NORTH);
		portDescriptionPanel.add(hostPortPanel, BorderLayout.CENTER);
		JPanel jp = new JPanel(new BorderLayout());
		jp.setOpaque(false);
		jp.add(hostPortTitleComponent, BorderLayout.NORTH);
		jp.add(portDescriptionPanel, BorderLayout.CENTER);
		this.portField = jtf2;
		this.hostField = jtf1;
		this.contentPanel = jp;
	}

	@Override
	public Component buildComponent() {
		return this.contentPanel;
	}

	public String getTitle() {
		return "Administrator Configuration";
	}
	
	public String getDescription() {
	   return "Set the Teamwork Server's host address and port number for communication.";
	}

	public boolean isNavigable() {
		return true;
	}

	@Override
	public void onShow() {
		// False only in mode 3 while no check is pending, so the page populates itself only then.
		if (!refreshServerState()){
			// The installer mode is cast here to PathBasedInstaller and elsewhere to
			// TeamworkServerConfig, so it must be both.
			this.portField.setText(((PathBasedInstaller) InstallationServices.getInstance()
					.getInstallerMode()).getFrameIconPath());
			isServerStopped();
		}
	}

	@Override
	public void onHide() {
	}
	

	private boolean isServerStopped(){
		final File f1 = new File(new File(InstallationServices.getInstance().getInstallDirectory(), "bin"),
				".vpTeamworkServerInfo");
		final File f2 = f1.exists() ? f1 : new File(new File(InstallationServices.getInstance().getInstallDirectory(),
				"jetty"), ".vpTeamworkServerInfo");
		if (f2.exists()) {
			final String port = ServerConnectionChecker.readIntegerFile(f2);
			if (port != null) {
				if (ServerConnectionChecker.testConnection("127.0.0.1", port,
						SwingUtilities.getRoot(this.buildComponent()))) {
					Dialogs
							.showMessageDialog2(
									SwingUtilities.getRoot(this.buildComponent()),
									"It is detected that Teamwork Server is running. Please shutdown the Teamwork Server before proceeding",
									"Administrator Configuration", JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}
		return true;
	}
	
	// Unless only the admin is installed, the page hands over to the wizard instead of being shown;
	// returns true when that happens.
	private boolean refreshServerState(){
		if (!checking){
			TeamworkServerConfig config = (TeamworkServerConfig)InstallationServices.getInstance().getInstallerMode();
			if (config.getMode() != 3){
				checking = true;
				SwingUtilities.invokeLater(new HostInitTask(this));
			}else{
				// Clearing here leaves the toggle ready for the next call.
				checking = false;
				return false;
			}
			return true;
		}else{
			checking = false;
			new Thread(new ServerCheckTask(this)).start();
			return true;
		}
	}
	
	@Override
	public boolean canMoveNext() {
		// Nothing else is validated while a local server responds.
		if (!isServerStopped())
			return false;
		final String portText = portField.getText();
		String errorMessage = null;
		int port = -1;
		try {
			// Any parse failure, such as "abc" or an empty field, becomes -1. Negative values like
			// "-5" are also rejected. "0" or "8080" pass, and no upper bound is checked.
			port = Integer.parseInt(portText);
		} catch (Exception e) {
			port = -1;
		}
		if (port <= -1) {
			errorMessage = "Invalid Port Number";
			this.portField.requestFocus();
		}
		if (errorMessage != null) {
			JOptionPane.showMessageDialog(this.buildComponent(), errorMessage, "Administrator Configuration",
					JOptionPane.WARNING_MESSAGE);
			return false;
		} else {
			TeamworkServerConfig config = ((TeamworkServerConfig) InstallationServices.getInstance()
					.getInstallerMode());
			// The host text goes to setConfigPath and the unparsed port text to setDataPath.
			config.setConfigPath(hostField.getText());
			config.setDataPath(portField.getText());
			return super.canMoveNext();
		}
	}
	
}
