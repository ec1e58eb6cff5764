/*
 * Completion page whose title and message depend on what the run did. Each time it is shown it
 * walks every product and its features, sorts them into installed and uninstalled sets, and picks
 * matching text before the parent refreshes the view. An InstallWatcher is registered at
 * construction. While that watcher reports an install as started but not finished, the page shows
 * a wait panel and is not a finish page.
 */
package app.wizard.finish;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import p.swingui.SwingHelper;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.product2.Product;

public class InstallCompletionScreen extends CompletionScreen  {

	private String title2 = "Installation completed.";
	private String message2 = "You can now run Diagram Suite in your IDE.";
	
	private Component waitPanel;
	/**
	 * InstallWatcher sets these two flags from this package; together they decide whether the wait
	 * panel is shown.
	 */
	boolean installing = false;
	boolean finished = false;
	
	public InstallCompletionScreen() {
		super("Installation completed.", "You can now run Diagram Suite in your IDE.", false);
		//Panel
		JTextArea wait = SwingHelper.newWrappedText();
		wait.setText("Please wait. This process may take a few minutes, especially for IDE integration with Visual Studio.");
		JPanel wait2 = new JPanel(new BorderLayout());
		wait2.add(wait);
		waitPanel = wait2;
		
		InstallCompletionScreen thiz = this;
		InstallationServices.getInstance().getInstallerMode().registerListener(new InstallWatcher(thiz));
	}

	public Component buildComponent() {
		if(installing&&!finished) return waitPanel;
		return super.buildComponent();
	}

	public boolean isFinishPage(){
		if(installing&&!finished) return false;
		return super.isFinishPage();
	}

	@Override
	public String getTitle() {
		return this.title2;
	}
	@Override
	protected String getMessage() {
		return this.message2;
	}
	public void onShow() {
		Collection<Product> installed = new ArrayList<Product>();
		Collection<Product> uninstalled = new ArrayList<Product>();
		Installer installer = InstallationServices.getInstance().getInstallerMode();
		File dir = InstallationServices.getInstance().getInstallDirectory();
		Product[] prods = installer.getProducts();
		if (prods != null) {
			for (final Product product : prods) {
				collectProducts(product, dir, installed, uninstalled);
			}
		}
		// There are three outcomes: only uninstalled products gives the uninstall text, both sets
		// give the combined text, and no uninstalled products gives the install text, even when
		// nothing was installed.
		if(!uninstalled.isEmpty()){
			if(installed.isEmpty()){
				title2 = "Uninstallation completed.";
				message2 =  "The integration is removed from your IDE.";
			}else{
				title2 = "Installation & Uninstallation completed.";
				message2 =  "You can now run Diagram Suite in your IDE.";
			}
		}else{
			title2 = "Installation completed.";
			message2 =  "You can now run Diagram Suite in your IDE.";
		}
		super.onShow();
	}

	private void collectProducts(final Product product, final File dir, final Collection<Product> installed, final Collection<Product> uninstalled) {
		// A shared record counts as uninstalled. Otherwise the product counts as installed only if
		// it is enabled or already present at its location, so it can land in neither set.
		if (product.getInstallRecord().isShared()) {
			uninstalled.add(product);
		} else {
			if (product.getInstallRecord().isEnabled() || product.getInstallRecord().isProductAtLocation())  {
				installed.add(product);
			}
		}
		// Features are cast to Product and classified recursively, so a feature tree of any depth
		// ends up in the same two sets.
		final Iterator<?> features = product.getInstallRecord().iterateFeatures();
		if (features != null) {
			while (features.hasNext()) {
				collectProducts((Product) features.next(), dir, installed, uninstalled);
			}
		}

	}

	
}
