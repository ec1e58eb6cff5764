/*
 * Builds the finish page for server installs: a start-server button, a browser button, and a
 * read-only admin URL with a copy button. buildPage adds these only for installer modes 1 and 3.
 * startServer and openBrowser are package-private so they can be called from within this package.
 * All three methods cast the installer mode to TeamworkServerConfig, so any other mode throws
 * ClassCastException. Each derives the host and port the same way.
 */
package app.installer.finish;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.browser.BrowserLauncher;
import app.installer3.InstallationServices;
import app.installer4.TeamworkServerConfig;
import app.license.ServerConnectionChecker;
import p.swingui.SwingHelper;
import app.teamwork.setup.StartServerStep;
import app.util.Log;
import app.util.SystemUtil;

public class ServerStartPage {
	private final JComponent root;
		
	public ServerStartPage() {
		 JPanel panel = new JPanel();
		 panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		 panel.setOpaque(false);
		 panel.setBorder(BorderFactory.createEmptyBorder(20, 10, 0, 10));
			
		 this.root = panel;
	}
		
	public JComponent getView() {
		return this.root;
	}
		
	public void buildPage() {
		JComponent panel = this.root; 
		TeamworkServerConfig tsc = ( TeamworkServerConfig ) InstallationServices.getInstance().getInstallerMode();
		// Other modes leave the page empty. Each call appends a new set of rows, because the panel
		// is never cleared.
		if (tsc.getMode() == 1 || tsc.getMode() == 3) {
			JButton startServerButton = new JButton("Start Server");
				
			JButton startAdminButton = new JButton("Start Admin with browser");
				
			JPanel p2 = new JPanel(new BorderLayout());
			p2.setOpaque(false);
			 
			JTextArea ta = SwingHelper.newTextArea();
			ta.setText( "Default administrator username: Admin\n"
					+ "Default administrator password: Admin\n"
			 		+ "You may copy the following URL to open Teamwork Server Administration in your browser:");
			
			JTextField field = new JTextField();
			 JButton j = new JButton("Copy");
			
			 p2.add(ta, BorderLayout.NORTH);
			 p2.add(field, BorderLayout.CENTER);
			 p2.add(j, BorderLayout.EAST);
			 // The host comes from getConfigPath and the port from getDataPath. With both empty
			 // and a default port of 8080, the URL uses the loopback address and 8080.
			 String server = tsc.getConfigPath();
			 if (server == null || server.length() == 0) {
				 server = "127.0.0.1";
			 }
			 String port = tsc.getDataPath();
			 if (port == null || port.length() == 0) {
				 port = tsc.getDefaultPort();
			 }
			 
			 field.setText("http://" + server + ":" + port + "/vpteamwork");
			 // Read-only, and the focus listener selects the whole text on focus.
			 field.setEditable(false);
			 field.addFocusListener(new SelectAllOnFocus(this, field));
			
			 j.addActionListener(new CopyUrlListener(this, field));
			
			 JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			 buttonPanel.setOpaque(false);
			 buttonPanel.add(startServerButton);
			 buttonPanel.add(startAdminButton);
			
			 startServerButton.addActionListener(new UpdateWindow(this));
			 startAdminButton.addActionListener(new OpenBrowserListener(this));
				
			 panel.add(buttonPanel);
			 panel.add(p2);
		}
	}
		
	final void startServer() {
		TeamworkServerConfig tsc = (TeamworkServerConfig) InstallationServices.getInstance().getInstallerMode();
		String server = tsc.getConfigPath();
		if (server == null || server.length() == 0) {
			server = "127.0.0.1";
		}
		String port = tsc.getDataPath();
		if (port == null || port.length() == 0) {
			port = tsc.getDefaultPort();
		}
		// If the server already answers, nothing is launched. Message type 1 is JOptionPane's
		// information icon.
		if (ServerConnectionChecker.testConnection(server, port, SwingUtilities.getRoot(getView()))) {
			JOptionPane.showMessageDialog(SwingUtilities.getRoot(getView()), "Teamwork Server has already been started.", tsc.getTitle(), 1);
		} else {
			String sh = StartServerStep.getStartScriptPath();
			try {
				// The start script path from StartServerStep is resolved against the install
				// directory and run with that directory as the working directory.
				String[] arguments = {(new File(InstallationServices.getInstance().getInstallDirectory(), sh)).getAbsolutePath()};
				SystemUtil.runArgsInDir(arguments, null, InstallationServices.getInstance().getInstallDirectory());
				
				// poll the server up to ten more times
				boolean succeed = ServerConnectionChecker.testConnection(server, port, SwingUtilities.getRoot(getView()));
				// Up to eleven checks in all, one before the loop and ten inside it, with no pause
				// between them beyond the time testConnection takes.
				for (int i = 0; (!succeed) && (i < 10); i++) {
					succeed = ServerConnectionChecker.testConnection(server, port, SwingUtilities.getRoot(getView()));
				}
				if (succeed) {
					JOptionPane.showMessageDialog(SwingUtilities.getRoot(getView()), "Teamwork Server is started.", tsc.getTitle(), 1);
				} else {
					// Type 2 is the warning icon.
					JOptionPane.showMessageDialog(SwingUtilities.getRoot(getView()), "Failed to start Teamwork Server.", tsc.getTitle(), 2);
				}
			}
			catch (Exception ex) {
				// Launch errors are only logged, and the user sees no dialog.
				Log.error(ex);
			}
		}
	}

	final void openBrowser() {
		TeamworkServerConfig tsc = (TeamworkServerConfig) InstallationServices.getInstance().getInstallerMode();
		String server = tsc.getConfigPath();
		if (server == null || server.length() == 0) {
			server = "127.0.0.1";
		}
		String port = tsc.getDataPath();
		if (port == null || port.length() == 0) {
			port = tsc.getDefaultPort();
		}
		try {
			BrowserLauncher.openUrl("http://" + server + ":" + port + "/vpteamwork");
		}
		catch (Exception ex) {
			Log.error(ex);
			// The warning is parented to this page's top-level window and includes the exception
			// text.
			JOptionPane.showMessageDialog(SwingUtilities.getRoot(root), "Failed to start browser: " + ex.toString(), tsc.getTitle(), 2);
		}
	}

	/**
	 * Always lets the wizard move on, whether or not the server was started.
	 */
	public boolean canProceed() {
		return true;
	}
}
