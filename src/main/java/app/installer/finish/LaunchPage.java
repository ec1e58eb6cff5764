/*
 * Builds the finish-page panel that offers to start an installed product, then starts the chosen
 * one. The constructor creates a fixed root with a launcher area above a footer. refresh empties
 * and refills both areas from the installer mode's enabled products, and fills the launchers map
 * from radio button to launcher file name. launchSelected reads that map to run the selected entry
 * from the install directory, then drops the map, so refresh must run before any product can
 * start.
 */
package app.installer.finish;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import app.install3.InstallRecord;
import app.installer3.InstallationServices;
import app.product2.Product;
import p.swingui.SwingHelper;
import app.ui2.UrlLabel;
import app.util.Log;
import app.util.SystemUtil;

public class LaunchPage {
	private final JComponent root;
	private final JPanel launcherPanel;
	/**
	 * Keys are product radio buttons and values are file names relative to the install directory.
	 * The "Don't start" button is never a key, so choosing it starts nothing.
	 */
	private Map<AbstractButton,String> launchers;
	private final JPanel footerPanel;
	
	public LaunchPage() {
		 JPanel panel = new JPanel();
		 panel.setOpaque(false);
		 panel.setLayout(new BorderLayout());
			
		 JPanel p2 = new JPanel();
		 p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
		 p2.setOpaque(false);
		 p2.setBorder(BorderFactory.createEmptyBorder(20, 10, 0, 10));
		 
		 this.launcherPanel = p2;
		 this.launchers = new HashMap();
		
		 JPanel p3 = new JPanel(new BorderLayout());
		 p3.setOpaque(false);
		 p3.setBorder(BorderFactory.createEmptyBorder(50, 0, 0, 0));
		 this.footerPanel = p3;
			
		 panel.add(this.launcherPanel, BorderLayout.NORTH);
		 panel.add(this.footerPanel, BorderLayout.SOUTH);
			
		 this.root = panel;
	}
		
	public JComponent getView() {
		return this.root;
	}
		
	@SuppressWarnings("deprecation")
	public void refresh() {
		// Both panels are emptied first, so repeated calls replace the choices instead of
		// appending to them.
		this.launcherPanel.removeAll();
		footerPanel.removeAll();
		boolean showFailureMessage = false;
		boolean allowLaunch = true;
		if (SystemUtil.isMacOsX()) {
			// a bundled no_installer.txt turns off the launch choices
			File f = new File(InstallationServices.getInstance().getInstallDirectory(), "resources");
			if (f.exists()) {
				f = new File(f, "no_installer.txt");
				if (f.exists()) {
					allowLaunch = false;
				}
			}
		}
		if (allowLaunch) {
			boolean selected = false;
			Product[] prods = InstallationServices.getInstance().getInstallerMode().getEnabledProducts();
			int top = prods == null ? 0 : prods.length;
			JPanel panel = null;
			ButtonGroup buttonGroup = null;
			String loc = null;
			for (int i = 0; i < top; i++) {
				Product productToInstall = prods[i];
				InstallRecord ir = productToInstall.getInstallRecord();
				// A product qualifies only when its install record is complete and hasProduct is
				// false, unless it is the only enabled product.
				if (ir.isComplete() && (!ir.hasProduct() || top == 1)) {
					String launcher = productToInstall.getInstallName();
					if (launcher != null) {
						// Only the first qualifying product that has an install name creates the
						// heading, the button group, the suffix and a fresh map.
						if (panel == null) {
							panel = this.launcherPanel;
							JLabel launchTitle = new JLabel("Start the installed product:");
							launchTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
							panel.add(launchTitle);
							buttonGroup = new ButtonGroup();
							
							// Windows gets ".exe", a system that SystemUtil reports as Unix gets
							// no suffix, and any other system gets ".app".
							if (SystemUtil.isWindows()) {
								loc = ".exe";
							}	
							else if (SystemUtil.isUnix()) {
								loc = "";
							} else {
								loc = ".app";
							}
							this.launchers = new HashMap();
						}
						JRadioButton button = new JRadioButton(productToInstall.getName());
						button.setOpaque(false);
						panel.add(button);
						buttonGroup.add(button);
						// A failed product stays listed but is disabled and marked, and it turns
						// on the footer notice. The first product that did not fail gets the
						// initial selection.
						if (productToInstall.getInstallRecord().hasFailures()) {
							button.setEnabled(false);
							button.setText(button.getText() + " (Installation Failed)");
							showFailureMessage = true;
						} else if (!selected) {
							button.setSelected(true);
							selected = true;
						}
						// On Unix but not Windows, spaces become underscores, so "My Tool" maps to
						// "My_Tool"; on Windows it maps to "My Tool.exe".
						if (!SystemUtil.isWindows() && SystemUtil.isUnix()) {
							launcher = launcher.replaceAll(" ", "_");
						}
						this.launchers.put(button, launcher + loc);
					}
				}
			}
			// The opt-out button is added only when some product was listed. It is selected when
			// every listed product failed, so no disabled button starts out selected.
			if (panel != null) {
				JRadioButton button = new JRadioButton("Don't start");
				button.setOpaque(false);
				panel.add(button);
				buttonGroup.add(button);
				if (!selected) {
					button.setSelected(true);
				    boolean dontStartSelected = true;
				}
				panel.revalidate();
			}
			
		 }
		 // The support text and link are shown only when some listed product failed.
		 if(showFailureMessage) {
			 JPanel f = footerPanel;
			 JTextArea message = SwingHelper.newTextArea();
			 message.setText("There are some problems during installation. "
			 		+ "\nPlease contact our technical support team for assistance.");;
			 UrlLabel l = new UrlLabel("https://www.vendor.example/support/", "https://www.vendor.example/support/");
			 
			f.add(message, BorderLayout.NORTH);
			f.add(l, BorderLayout.SOUTH);
		 }
	}
		
	@SuppressWarnings("deprecation")
	public void launchSelected() {
		if (this.launchers != null) {
			Collection<AbstractButton> r = this.launchers.keySet();
			if (r != null) {
				String[] env = null;
				for (AbstractButton b : r) {
					if (b.isSelected()) {
						String launcher = this.launchers.get(b);
						try {
							String launch = InstallationServices.getInstance().getInstallDirectory() + File.separator + launcher;
							String[] args;
							// Windows and Unix run the launcher path directly; other systems pass
							// it as the argument of an open command.
							if (SystemUtil.isWindows() || SystemUtil.isUnix()) {
								args = new String[] {launch};
							} else {
								args = new String[] {"open", launch};
							}
							SystemUtil.runArgsInDir(args, env, InstallationServices.getInstance().getInstallDirectory());
							
							// Off Windows, the thread sleeps three seconds after the launch, and
							// an interruption is ignored.
							if (!SystemUtil.isWindows()) {
								try {
									Thread.sleep(3000L);
								}
								catch(Exception localException1) {}
							}
						}catch(IOException ex) {
							// The log records the working directory, the launcher name and whether
							// that file exists, which separates a missing file from a failed
							// start.
							Log.error(">>> execute failed, working dir: " + InstallationServices.getInstance().getInstallDirectory() + ", " + "launcher: " + launcher + ", " + new File(InstallationServices.getInstance().getInstallDirectory(), launcher).exists());
							Log.error(ex);
						}
					}	
				} 		 
			}
			// After this, further calls do nothing until refresh builds a new map.
			this.launchers = null;
		}
	}
}
