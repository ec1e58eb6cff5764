/*
 * Abstract wizard page for a server's port number or numbers and per-product license key files.
 * The constructor builds a port section (with a second field when hasSecondPort is true), an
 * optional header and an empty license list. onShow applies license files found in the base
 * directory once, then refills the list with a cached LicenseFilePanel per product unless the page
 * is locked. canMoveNext checks the ports, then ErrorItemPanel settings, then validateSettings,
 * and stops with a warning at the first stage that fails. Otherwise it writes the ports and chosen
 * license files to the installer before delegating to the wizard.
 */
package app.teamwork.setup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.installer.finish.InfoTextField;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.InstallerService;
import app.installer4.Installer;
import app.installer4.PathBasedInstaller;
import app.install3.InstallRecord;
import app.license.LicenseKeyFiles;
import app.license.file.LicenseFilePanel;
import app.dialog.Dialogs;
import app.product2.Product;
import p.swingui.SwingHelper;

public abstract class ServerPortPage extends WizardPage {
	private final JComponent contentPanel;
	private final JTextField portField;
	/**
	 * Maps each Product to its LicenseFilePanel and is filled lazily by panelFor; as a Hashtable,
	 * it rejects null keys.
	 */
	private final Map itemPanels;
	private final JComponent licenseListPanel;
	private boolean initialized = false;
	private final String productName;
	/**
	 * Null when hasSecondPort() is false; canMoveNext and the apply step both skip it then.
	 */
	private final JTextField secondPortField;

	/**
	 * getPortLabel, getDefaultPort, hasSecondPort, the second-port hooks and createHeaderComponent
	 * run from this constructor, before a subclass's own field initializers, so their overrides
	 * must not rely on subclass instance state.
	 */
	public ServerPortPage(String productName, boolean hasSecondaryPort) {
		this.productName = productName;
		this.itemPanels = new Hashtable();
		JComponent portTitleComponent = SwingHelper.newBannerLabel("Port used on " + productName);
		JPanel portPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		portPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		portPanel.setOpaque(false);
		JLabel portLabel = new JLabel(getPortLabel());
		final JTextField jp1 = new InfoTextField(getDefaultPort());
		jp1.setColumns(6);
		portPanel.add(portLabel);
		portPanel.add(jp1);
		portField = jp1;
		if (hasSecondPort()) {
			JLabel field2Label = new JLabel(getSecondPortLabel());
			JTextField portField2 = new InfoTextField(getSecondPortDefault());
			portField2.setColumns(6);
			portPanel.add(field2Label);
			portPanel.add(portField2);
			this.secondPortField = portField2;
		}else { this.secondPortField = null; };
		JLabel portDescriptionLabel = new JLabel();
		String labelText = "Enter the port number which will be used on " + productName + ": ";
		portDescriptionLabel.setText(labelText);
		JPanel portDescriptionPanel = new JPanel(new BorderLayout());
		portDescriptionPanel.setOpaque(false);
		portDescriptionPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		portDescriptionPanel.add(portDescriptionLabel, BorderLayout.NORTH);
		portDescriptionPanel.add(portPanel, BorderLayout.CENTER);
		JComponent portSection = new JPanel(new BorderLayout());
		portSection.setOpaque(false);
		portSection.add(portTitleComponent, BorderLayout.NORTH);
		portSection.add(portDescriptionPanel, BorderLayout.CENTER);
		JComponent headerComponent = createHeaderComponent();
		JPanel licenseDescriptionPanel = new JPanel();
		licenseDescriptionPanel.setOpaque(false);
		licenseDescriptionPanel.setLayout(new BoxLayout(licenseDescriptionPanel, BoxLayout.Y_AXIS));
		licenseDescriptionPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		JComponent jc2 = SwingHelper.newBannerLabel("License");
		JPanel inner = new JPanel(new BorderLayout());
		inner.setOpaque(false);
		licenseListPanel = new JPanel();
		licenseListPanel.setOpaque(false);
		licenseListPanel.setLayout(new BoxLayout(licenseListPanel, BoxLayout.Y_AXIS));
		inner.add(licenseListPanel, BorderLayout.CENTER);
		licenseDescriptionPanel.add(inner);
		
		// The constructor argument, not hasSecondPort(), decides whether the KeyDownloadSource
		// panel is added.
		if (hasSecondaryPort){
			JComponent en = new KeyDownloadSource().getPanel();
			licenseDescriptionPanel.add(en);
		}
		JComponent licenseSection = new JPanel(new BorderLayout());
		licenseSection.setOpaque(false);
		licenseSection.add(jc2, BorderLayout.NORTH);
		licenseSection.add(licenseDescriptionPanel, BorderLayout.CENTER);
		JPanel jp = new JPanel();
		jp.setOpaque(false);
		jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));
		if (headerComponent != null) {
			jp.add(headerComponent);
			jp.add(Box.createVerticalStrut(20));
		}
		jp.add(portSection);
		jp.add(Box.createVerticalStrut(20));
		jp.add(licenseSection);
		this.contentPanel = jp;
	}
	protected final String getProductName() {
		return productName;
	}

	/**
	 * Returns the cached panel or creates and caches one via createPanel, so onShow and
	 * canMoveNext work on the same panel and its chosen file.
	 */
	private LicenseFilePanel panelFor(Product product) {
		LicenseFilePanel result = (LicenseFilePanel) itemPanels.get(product);
		if (result == null) {
			result = createPanel(product);
			itemPanels.put(product, result);
		}
		return result;
	}

	/**
	 * The default panel uses the .zvpl extension; subclasses can return an ErrorItemPanel to take
	 * part in canMoveNext's settings check.
	 */
	protected LicenseFilePanel createPanel(Product product) {
		return new LicenseFilePanel(product.getInstallRecord(), ".zvpl");
	}

	protected JComponent createHeaderComponent() {
		return null;
	}

	protected void onApply() {
	}

	protected boolean validateSettings(String[] errorMessage) {
		return true;
	}

	@Override
	public final Component buildComponent() {
		return this.contentPanel;
	}

	protected final Component getPageComponent() {
		return this.contentPanel;
	}

	public final String getTitle() {
		return "Server Configuration";
	}

	public String getDescription() {
		return "Set the port number, and select the license key (*.zvpl) for " + productName + ".";
	}

	public final boolean isNavigable() {
		return true;
	}

	@Override
	public final void onShow() {
		// The lookup runs only on the first showing; later showings keep whatever applyLicenses
		// set then.
		if (!this.initialized) {
			this.initialized = true;
			final Installer installer = InstallationServices.getInstance().getInstallerMode();
			final InstallerService service = InstallationServices.getInstance().getInstallerService();
			final File[] files = LicenseKeyFiles.findLicenseFiles(service.getBaseDir());
			LicenseKeyFiles.applyLicenses(installer.getProducts(), files);
		}
		final Product[] products = InstallationServices.getInstance().getInstallerMode().getProducts();
		final int productCount = (products == null) ? 0 : products.length;
		boolean hasChangeName = false;
		for (int i = 0; (!hasChangeName) && (i < productCount); i++) {
			final InstallRecord record = products[i].getInstallRecord();
			if (((!record.isProductAtLocation()) && (!record.isEnabled())) || record.isOverwrite()
					|| record.getInstallDirectory().equals(record.getDisplayName()))
				continue;
			hasChangeName = true;
			break;
		}
		// When not locked, the list is rebuilt on every showing with only products present at the
		// location or enabled. Each panel receives the record's directory as its file when one is
		// set. When locked, the list stays as it was and focus moves to the port field.
		if (!this.isLocked()) {
			licenseListPanel.removeAll();
			for (int i = 0; i < productCount; i++) {
				final Product product = products[i];
				if ((product.getInstallRecord().isProductAtLocation()) || (product.getInstallRecord().isEnabled())) {
					final LicenseFilePanel panel = panelFor(product);
					if (product.getInstallRecord().getDirectory() != null)
						panel.setFile(product.getInstallRecord().getDirectory());
					panel.setEnabled(true);
					licenseListPanel.add(panel.getComponent());
				}
			}
		} else {
			portField.requestFocus();
		}
	}

	@Override
	public final void onHide() {
	}

	/**
	 * A locked page keeps its license list and only refocuses the port field on show.
	 */
	protected abstract boolean isLocked();
	
	/**
	 * Called with the text of each non-null port field that parses to a non-negative number;
	 * returns false and fills error[0] to block the move.
	 */
	protected abstract boolean validateLicense(String lic, String error[]);

	@Override
	public boolean canMoveNext() {
		boolean ok = true;
		String[] errorMessage = null;
		// Both fields go through the same check. Later failures overwrite errorMessage and focus,
		// so if both fail, the second field's message is shown and it keeps focus.
		JTextField[] portFields = new JTextField[] { this.portField, this.secondPortField };
		for (int f_i = 0; f_i < portFields.length; f_i++) {
			JTextField pf = portFields[f_i];
			if (pf == null)continue;
			String portText = pf.getText();
			int port = -1;
			try {
				port = Integer.parseInt(portText);
			} catch (Exception e) {
				port = -1;
			}
			// "abc" becomes -1 and "-5" stays negative, so both fail; a non-negative port goes on
			// to validateLicense with a one-slot array for its message.
			if (port <= -1) {
				errorMessage = new String[] { "Invalid Port Number" };
				ok = false;
				pf.requestFocus();
			}else {
				String[] em = new String[1];
				if (!validateLicense(pf.getText(), em)){
					errorMessage = new String[]{em[0]};
					ok = false;
					pf.requestFocus();
				}
			}
		}
		
		// Runs only if the ports passed. It walks every cached panel, including those of products
		// not listed on this showing, and stops at the first ErrorItemPanel whose checkSettings
		// fails, using its slot 1 message.
		if (ok) {
			Iterator iter = this.itemPanels.keySet().iterator();
			if (iter != null)
				while ((ok) && (iter.hasNext())) {
					final Product product = (Product) iter.next();
					final LicenseFilePanel panel = panelFor(product);
					if (panel instanceof ErrorItemPanel) {
						final String[] error = new String[2];
						if (!((ErrorItemPanel) panel).checkSettings(error)) {
							ok = false;
							errorMessage = new String[] { error[1] };
						}
					}
				}
		}
		// errorMessage is replaced even on success; a false result with nothing in slot 0 blocks
		// the move without a dialog.
		if (ok) {
			final String[] error = new String[1];
			ok = validateSettings(error);
			errorMessage = new String[] { error[0] };
		}
		if (!ok) {
			if (errorMessage != null && errorMessage[0] != null)
				Dialogs.showMessageDialog2(buildComponent(), errorMessage[0], "Server Configuration",
						JOptionPane.WARNING_MESSAGE);
			return false;
		} else {
			final PathBasedInstaller installer = ((PathBasedInstaller) InstallationServices.getInstance()
					.getInstallerMode());
			// The main port text is stored through setFrameIconPath, which AdminConfigPage.onShow
			// reads back; the second port goes to setInstallPath.
			installer.setFrameIconPath(portField.getText());
			if (secondPortField != null)
				installer.setInstallPath(secondPortField.getText());
			onApply();
			final Product[] products = installer.getEnabledProducts();
			final int productCount = (products == null) ? 0 : products.length;
			for (int i = 0; i < productCount; i++) {
				final Product product = products[i];
				final InstallRecord record = product.getInstallRecord();
				// Each record not marked overwrite has its directory cleared first, then set to
				// the panel's file only if that file exists. Otherwise the directory is left null.
				if (!record.isOverwrite()) {
					record.setDirectory(null, false);
					final LicenseFilePanel panel = panelFor(product);
					final File file = panel.getFile();
					if ((file != null) && (file.exists()))
						product.getInstallRecord().setDirectory(file, false);
				}
			}
			return super.canMoveNext();
		}
	}

	protected abstract String getDefaultPort();

	protected abstract String getPortLabel();
	
	protected abstract boolean hasSecondPort();

	protected abstract String getSecondPortDefault();

	protected abstract String getSecondPortLabel();
}
