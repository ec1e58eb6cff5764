/*
 * Base controller that subclasses fill in setup via init. It keeps an ordered product list, with a
 * step provider per product, and a cached list of data dependencies. The UI reads products,
 * panels, dependencies and validation errors from it. execute runs processProducts, which calls
 * the abstract installProduct for each product. It then imports a license file, notifies listeners
 * and updates the uninstall file log. A JVM shutdown hook calls onShutdown, which passes every
 * product to uninstallProduct; subclasses use the running flag to decide what to clear.
 */
package app.installer4;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

import app.install2.CreatedPathTracker;
import app.install2.LauncherSetup;
import app.install2.Shortcuts;
import app.install2.UninstallLogCleaner;
import app.install3.InstallRecord;
import app.install3.LocaleSettings;
import app.install3.ProxySettings;
import app.ide.DetectionResult;
import app.license.LicenseKeyFiles;
import app.product2.Product;
import app.product2.ProductDescriptor;
import app.product2.ProductRef;
import app.product2.ProductTheme;
import app.setup.LazyStepProvider;
import app.setup.SetupStep;
import app.shortcut.ShortcutInfo;
import app.ui3.ArraySet;
import app.util.Log;
import app.util.ResourceLoader;

/**
 * Installer step controller for a general purpose product installer.
 */
public abstract class Installer
{
	public Installer(final String title, final String iconFileName)
	{
		// The one-icon form uses the same file for the title icon and the setup image.
		this(title, iconFileName, iconFileName);
	}

	/**
	 * A missing setup icon leaves image null. Each instance registers its own shutdown hook, so
	 * every installer created will run onShutdown at JVM exit.
	 */
	public Installer(final String title, final String iconFileName, final String setupIconFileName)
	{
		this.title = title;

		icon = ResourceLoader.getSharedInstance().loadCachedResourceIcon(iconFileName);

		final ImageIcon setupIcon = ResourceLoader.getSharedInstance().loadCachedResourceIcon(setupIconFileName);
		image = (setupIcon == null ? null : setupIcon.getImage());

		products = new Vector<Product>();
		panels = new Hashtable<Product, LazyStepProvider>();
		settings = ProxySettings.getInstance();

		running = false;
		// Starting dirty makes the first getDependencies call build the list.
		dirty = true;

		//Initialize the shutdown hook
		Runtime.getRuntime().addShutdownHook(new Thread(createShutdownHook()));
	}

	public final String getTitle()
	{
		return title;
	}

	public final ImageIcon getIcon()
	{
		return icon;
	}

	public final Image getImage()
	{
		return image;
	}

	/**
	 * The subclass constructor must call this after its own fields are set; setup is not run by
	 * the base constructor.
	 */
	protected final void init()
	{
		setup();
	}

	protected abstract void setup();

	/**
	 * The list is re-sorted after each attach. For example, attaching "ag" and then "vp" yields vp
	 * first, since vp ranks 0 and ag 5 in ProductOrderComparator.
	 */
	protected final void attachProduct(final Product product, final ProductTheme theme)
	{
		products.add(product);
		dirty = true;
		product.setTheme(theme);
		if (products.size() > 1)
			Collections.sort(products, new ProductOrderComparator(this));
	}

	protected final void registerPanel(final Product product, final LazyStepProvider panel)
	{
		panels.put(product, panel);
	}

	/**
	 * Loops over an array copy, so removing entries from the live list does not disturb the loop.
	 * Only products whose id equals productID remain, with their panels.
	 */
	public final Product[] filterProducts(final String productID)
	{
		final Product[] products = getProducts();
		if (products != null)
			for (Product product : products)
				if (!product.getId().equals(productID))
					removeProduct(product);
		return getProducts();
	}

	protected final void removeProduct(Product product)
	{
		products.remove(product);
		panels.remove(product);
	}

	public final Iterator<Product> productIterator()
	{
		return products.iterator();
	}

	/**
	 * Returns a fresh array each call; an empty list gives a zero-length array.
	 */
	public final Product[] getProducts()
	{
		final Product[] elements = new Product[products.size()];
		products.toArray(elements);
		return elements;
	}

	/**
	 * Returns null, not an empty array, when no product is enabled.
	 */
	public final Product[] getEnabledProducts()
	{
		final Iterator<Product> productIterator = productIterator();
		if (productIterator != null)
		{
			final Collection<Product> enabled = new ArrayList<Product>();
			while (productIterator.hasNext())
			{
				Product product = productIterator.next();
				if (product.getInstallRecord().isEnabled())
					enabled.add(product);
			}

			if (enabled.size() > 0)
				return enabled.toArray(new Product[enabled.size()]);
		}
		return null;
	}

	/**
	 * Gets an array with IDs of data product installed by the installer.
	 * @return Array with IDs of data product installed by the installer.
	 */
	public String[] getDependencies()
	{
		// The cached array is reused until attachProduct sets dirty again.
		if (dirty)
		{
			dirty = false;

			final Collection<String> dependencies = new ArrayList<String>();
			final Product[] products = getProducts();
			for (Product product : products)
				collectDependencies(product, dependencies);

			this.dependencies = dependencies.toArray(new String[dependencies.size()]);
		}

		return dependencies;
	}

	/**
	 * Walks features depth first. The contains check keeps each id once, in first-seen order.
	 */
	private void collectDependencies(final Product product, final Collection<String> dependencies)
	{
		final String[] productDependencies = product.getDataDirs();
		if (productDependencies != null)
			for (String id : productDependencies)
				if (!dependencies.contains(id))
					dependencies.add(id);

		final InstallRecord record = product.getInstallRecord();
		if (record != null)
		{
			final Iterator<Product> features = record.iterateFeatures();
			if (features != null)
				while (features.hasNext())
					collectDependencies(features.next(), dependencies);
		}
	}

	public String getDescription()
	{
		return null;
	}

	/**
	 * Returns null for a product with no registered provider.
	 */
	public final SetupStep getPanel(Product product)
	{
		LazyStepProvider provider = panels.get(product);
		return (provider != null ? provider.getStep(product.getInstallRecord()) : null);
	}

	/**
	 * Gets an iterator for all panels in this installer.
	 * @return Iterator with the panels in this installer.
	 */
	public final Iterator<SetupStep> getPanels()
	{
		final Collection<SetupStep> panels = new ArrayList<SetupStep>();
		final Iterator<Product> products = productIterator();
		while (products.hasNext())
			panels.add(getPanel(products.next()));
		return panels.iterator();
	}

	/**
	 * Setting the default installation directory.
	 *
	 * @param installationDir Target installation directory.
	 */
	public void setInstallDir(final File installationDir)
	{
		this.installDir = installationDir;
	}

	/**
	 * Gets the target installation directory.
	 *
	 * @return File instance with default installation directory.
	 */
	public File getInstallDir()
	{
		return installDir;
	}

	public ProxySettings getSettings()
	{
		return settings;
	}

	public void addTask(ShortcutInfo task)
	{
		tasks.add(task);
	}

	/**
	 * running is set first and never reset. From here on isExecuting stays true, which the
	 * subclasses' shutdown cleanup relies on.
	 */
	public void execute()
	{
		running = true;

		// The license import happens after products are installed and only when an install
		// directory was set.
		processProducts();
		if (installDir != null)
			LicenseKeyFiles.importLicenseFile(installDir);

		for (InstallListener listener : listeners)
			listener.onFinish();

		//Update the file log of the uninstaller
		try
		{
			// A failure here is logged and does not undo the install.
			UninstallLogCleaner.updateFileLog(cleaner);
		}
		catch (Exception e)
		{
			Log.logException(e);
		}
	}

	public final void pause()
	{
		for (InstallListener listener : listeners)
			listener.onPause();
	}

	public final void resume()
	{
		for (InstallListener listener : listeners)
			listener.onResume();
	}

	public boolean isExecuting()
	{
		return running;
	}

	/**
	 * Queued shortcut tasks are applied once and the queue is emptied, so a second call does not
	 * repeat them.
	 */
	protected void processProducts()
	{
		if (tasks.size() > 0)
		{
			ShortcutInfo[] taskArray = tasks.toArray(new ShortcutInfo[tasks.size()]);
			Shortcuts.updateShortcuts(taskArray);
			tasks.clear();
		}

		//Initialize global install features
		LauncherSetup.init();

		//Install the attached products
		final Iterator<Product> products = productIterator();
		if (products != null)
			while (products.hasNext())
				installProduct(products.next());
	}

	/**
	 * Runs on the shutdown-hook thread and hands every remaining product to the subclass's
	 * uninstallProduct.
	 */
	protected void onShutdown()
	{
		final Iterator<Product> products = productIterator();
		if (products != null)
			while (products.hasNext())
				uninstallProduct(products.next());
	}

	protected abstract void installProduct(Product product);

	protected abstract void uninstallProduct(Product product);

	/**
	 * Sets the install language of the installer.
	 *
	 * @param options Options instance with the install language to use.
	 */
	public void setOptions(final LocaleSettings options)
	{
		this.options = options;
	}

	/**
	 * Gets the install language currently set for the installer.
	 *
	 * @return Options instance with the install language currently set for the installer.
	 */
	public LocaleSettings getOptions()
	{
		return options;
	}

	public void setTitles(final String pTitle, final String sTitle)
	{
		primaryTitle = pTitle;
		secondaryTitle = sTitle;
	}

	public String getPrimaryTitle()
	{
		return primaryTitle;
	}

	public String getSecondaryTitle()
	{
		return secondaryTitle;
	}

	private boolean listenerRegistered = false;

	/**
	 * Same as addListener, but it also records that a listener was registered.
	 */
	public void registerListener(InstallListener listener)
	{
		addListener(listener);
		listenerRegistered = true;
	}

	public boolean isListenerRegistered()
	{
		return listenerRegistered;
	}

	public void addListener(InstallListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(InstallListener listener)
	{
		listeners.remove(listener);
	}

	protected ShutdownHook createShutdownHook()
	{
		return new ShutdownHook(this);
	}

	public CreatedPathTracker getCleaner()
	{
		return cleaner;
	}

	/**
	 * Detects and returns an array with the products that have validation errors at their install location.
	 *
	 * @return An array with the detected validation errors.
	 */
	public final ProductRef[] getValidationErrors()
	{
		final Collection<ProductRef> errors = new ArrayList<ProductRef>();
		final Product[] products = getProducts();
		if (products != null)
			for (Product product : products)
				collectErrors(product, errors);
		return errors.toArray(new ProductRef[errors.size()]);
	}

	/**
	 * Only descriptor products found at a non-null location are checked. An unsupported detected
	 * version adds one error. Features are then checked recursively.
	 */
	private void collectErrors(Product product, Collection<ProductRef> errors)
	{
		final InstallRecord record = product.getInstallRecord();
		if (record != null)
		{
			if (product instanceof ProductDescriptor && record.isProductAtLocation())
			{
				final String location = record.getLocation();
				if (location != null)
				{
					final ProductDescriptor descriptor = (ProductDescriptor) product;
					final DetectionResult result = descriptor.getLicenseInfo().detectVersion(new File(location));
					if (!result.supported)
						errors.add(new ProductRef(descriptor, result));
				}
			}

			final Iterator<Product> features = record.iterateFeatures();
			if (features != null)
				while (features.hasNext())
					collectErrors(features.next(), errors);
		}

	}

	private final String title;
	private final Image image;
	private final ImageIcon icon;
	private final List<Product> products;
	private final Hashtable<Product, LazyStepProvider> panels;
	private ProxySettings settings;

	/**
	 * Tracks created paths; execute passes it to UninstallLogCleaner.
	 */
	private CreatedPathTracker cleaner = new CreatedPathTracker();
	private File installDir;
	private boolean running;

	private String[] dependencies;
	/**
	 * True when the product list has changed since dependencies were last built.
	 */
	private boolean dirty;

	private LocaleSettings options;
	private String primaryTitle;
	private String secondaryTitle;
	/**
	 * Shortcut updates queued by addTask until processProducts applies them.
	 */
	private Collection<ShortcutInfo> tasks = new ArrayList<ShortcutInfo>();

	private ArraySet<InstallListener> listeners = new ArraySet<InstallListener>();
}
