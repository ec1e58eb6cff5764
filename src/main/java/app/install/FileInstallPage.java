/*
 * Wizard page that installs files. On show it walks every product and nested feature, building one
 * copy item for each product that is enabled or already at its location and listing the products
 * marked for removal. It then hands both lists to a FileInstallWorker on a new thread. All buttons
 * are disabled and a cancel is refused; the page advances through the worker when it is done, and
 * pause tries to cancel the running copy.
 */
package app.install;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.belrerix.FileCopyRule;
import app.belrerix.ProductFileConfig;
import app.dialog.Dialogs;
import app.installer.finish.ProgressPanel;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.product2.Product;
import app.product2.ProductDescriptor;

public class FileInstallPage extends WizardPage
{
	private final JComponent panel;
	final ProgressPanel taskPanel;

	public FileInstallPage()
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		ProgressPanel taskPanel = new ProgressPanel();
		panel.add(taskPanel.getComponent());

		this.taskPanel = taskPanel;
		this.panel = panel;
	}

	@Override
	public void pause()
	{
		// A refused cancel leaves the copy running and only shows a warning.
		if (!this.taskPanel.cancel())
		{
			Dialogs.showMessageDialog2(SwingUtilities.getRoot(this.buildComponent()),
					"Cannot cancel the process",
					InstallationServices.getInstance().getInstallerMode().getTitle(),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public Component buildComponent()
	{
		return this.panel;
	}

	public String getTitle()
	{
		return "Installing Files";
	}

	public String getDescription()
	{
		return "Files are being copied...";
	}

	public boolean isSkippable()
	{
		return false;
	}

	@Override
	public void onShow()
	{
		Collection children = new ArrayList();
		Collection featuresToRemove = new ArrayList();

		Installer installer = InstallationServices.getInstance().getInstallerMode();
		File location = InstallationServices.getInstance().getInstallDirectory();

		// A null product list yields empty arrays, so the worker starts with nothing to copy or
		// remove.
		Product[] noLoaded = installer.getProducts();
		if (noLoaded != null)
		{
			for (Product product : noLoaded)
			{
				collectEntries(product, location, children, featuresToRemove);
			}
		}

		FileInstallItem[] children2 = (FileInstallItem[])children.toArray(new FileInstallItem[children.size()]);
		Product[] featuresToRemove2 = (Product[])featuresToRemove.toArray(new Product[featuresToRemove.size()]);
		// The worker thread does the copying and removing, and this method returns at once.
		new Thread(new FileInstallWorker(this, children2, featuresToRemove2)).start();
	}

	@Override
	public void onHide()
	{
		this.panel.removeAll();
	}

	@Override
	public boolean confirmCancel()
	{
		Dialogs.showMessageDialog2(SwingUtilities.getRoot(this.buildComponent()),
				"Cannot cancel the process",
				InstallationServices.getInstance().getInstallerMode().getTitle(),
				JOptionPane.WARNING_MESSAGE);
		return false;
	}

	private void collectEntries(Product product, File location, Collection<FileInstallItem> children, Collection<Product> uninstalledFeatures)
	{
		FileCopyRule[] entries;
		// Removal wins over the enabled check: a product marked for removal gets no copy item even
		// if it is enabled.
		if (product.getInstallRecord().isMarkedForRemoval())
		{
			uninstalledFeatures.add(product);
		}
		else if ((product.getInstallRecord().isEnabled()) || (product.getInstallRecord().isProductAtLocation()))
		{
			// Copy rules are loaded from the install directory only for ProductDescriptor
			// products.
			if ((product instanceof ProductDescriptor))
				entries = ProductFileConfig.loadBelreRix(location, (ProductDescriptor)product);
			else
			{
				entries = null;
			}
			children.add(new FileInstallItem(this, product, entries));
		}

		// Children are visited whatever the parent's state, and after the parent, so items keep a
		// parent-before-child order.
		Iterator iterator = product.getInstallRecord().iterateFeatures();
		if (iterator != null)
			while (iterator.hasNext())
			{
				Product child = (Product)iterator.next();
				collectEntries(child, location, children, uninstalledFeatures);
			}
	}

	@Override
	public boolean isNextEnabled()
	{
		// Next stays off; the page leaves only through FileInstallDoneTask.
		return false;
	}

	@Override
	public boolean isBackEnabled()
	{
		return false;
	}

	@Override
	public boolean isCancelEnabled()
	{
		return false;
	}
}
