/*
 * Builds and runs the product launcher. show keeps products whose install record is at its
 * location, plus, when lzSupported is true, QuatevioProduct entries registered at the install
 * directory. If a file was given and exactly one product exists or the stored default matches one,
 * that product starts directly and the process exits. Otherwise a window lists the products, with
 * the stored default preselected when no file was given. The static frame is shared with
 * TitleUpdater and reused by createFrame. Start, Enter and the table action all reach
 * confirmAndLaunch, which may confirm a default change, launches the native executable, saves the
 * default and exits.
 */
package app.launcher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import app.util.ScaleManager;
import app.util.SystemUtil;
import app.util.Log;
import app.installer3.InstallationServices;
import app.installer3.FileOnlyInstallerService;
import app.installer4.EditionManagerInstaller2;
import app.install2.InstallationStore;
import app.install3.InstallRecord;
import app.product2.Product;
import app.quatevio.QuatevioProduct;
import app.ide.VisualStudioLocator;
import app.installer.wizard.WizardPage;
import app.installer.wizard.CancelPolicy;
import app.process.ExecutionManager;
import app.process.NativeExecution;

public class LauncherWindow {

	/**
	 * Set by show and read by TitleUpdater to retitle the window when the observed folder changes.
	 */
	static JFrame frame;
	
	/**
	 * lzSupported admits QuatevioProduct entries not found at their recorded location;
	 * observableFolder holds the optional file to open and must not be null.
	 */
	public static void show(
	        boolean lzSupported,
	        final ObservableFolder observableFolder
        ) {
	    VisualStudioLocator.getInstance().isVs2003Supported();
		
	    // Shared installer services are configured first; later calls here read the install
	    // directory from them.
	    WizardPage.setCancelPolicy(new CancelPolicy());
	    
		InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(new File(".")));
		
		EditionManagerInstaller2 em = new EditionManagerInstaller2();
		InstallationServices.getInstance().setInstallerMode(em);
		Collection allProducts = new ArrayList();
        InstallationStore.updateProducts(em.getProducts());
        boolean writePreferences = false;
        // Filters the edition manager's products into allProducts; a null iterator leaves the list
        // empty.
        Iterator itr = em.productIterator();
        if (itr != null) {
	        while (itr.hasNext()) {
	            Product product = (Product)itr.next();
	            InstallRecord rec = product.getInstallRecord();
	            // Found at its recorded location: the record is enabled and the product listed.
	            if (rec.isProductAtLocation()) {
	            	rec.setEnabled(true);
	                allProducts.add(product);
	            } else if (lzSupported && product instanceof QuatevioProduct) {
	            	rec.setLocation(InstallationServices.getInstance().getInstallDirectory().getAbsolutePath());
	            	rec.setEnabled(true);
	                InstallationStore.registerInstallation(product);
	                allProducts.add(product);
	            }
                if (writePreferences) {
                    InstallationStore.updateProducts(em.getProducts());
                }
	        }
        }
        Product availableProducts[] = new Product[allProducts.size()];
        allProducts.toArray(availableProducts);
        
        int productsLen = availableProducts == null ? 0 : availableProducts.length;
        // A given file means launch-and-exit where possible; no file means always show the window.
        if (observableFolder.getFile() != null) {
	        Product selection = null;
	        // One product needs no choice; with several, the first whose id matches the stored
	        // properties is taken, and none matching leaves selection null.
	        if (productsLen == 1) {
	        		selection = availableProducts[0];
	        } else {
	            ProductLauncherProperties props = ProductLauncherProperties.load();
	            if (props != null) {
	                for (int i = 0; i < productsLen; i++) {
	                    if (props.matches(availableProducts[i].getId())) {
	                    	selection = availableProducts[i];
	                        break;
	                    }
	                }
	            }
	        }
	        if (selection != null) {
	            startProduct(selection, observableFolder);
	            try {
	                // The process exits one second after the launch request; an interrupted sleep
	                // is logged and show returns without a window.
	                Thread.sleep(1000); // hack
	                System.exit(0);
	            } catch (Exception e) {
                    Log.logError(e);
	            }
	        } else {
		        // No product could be chosen, so the window opens with no preselection.
		        frame = createFrame(availableProducts, observableFolder, null);
	        }
        } else {
	        // Without a file, the first product matching the stored properties is only preselected
	        // in the window, not started.
	        Product preselectedProduct = null;
	        ProductLauncherProperties props = ProductLauncherProperties.load();
	        if (props != null) {
	            for (int i = 0; i < productsLen; i++) {
	                if (props.matches(availableProducts[i].getId())) {
	                  preselectedProduct = availableProducts[i];
	                  break;
	                }
	            }
	        }
	        frame = createFrame(availableProducts, observableFolder, preselectedProduct);
        }
	}

	/**
	 * Creates or refreshes the launcher window: a new LauncherWindow panel replaces the content
	 * pane each call.
	 */
	private static JFrame createFrame(
	          Product[] availableProducts,
	          final ObservableFolder observableFolder, 
	          Product initialProductSelection) {
	    boolean initialCreation;
        JFrame f;
        
        // An existing static frame is reused; only a first creation sets the icon, size, position
        // and close behaviour.
        if (frame == null) {
	        f = new JFrame("Product Launcher");
	        initialCreation = true;
        } else {
        		f = frame;
        		initialCreation = false;
        }
        
	    FrameCloseTask closeTask = new FrameCloseTask(f);
	   
	    LauncherWindow pf = new LauncherWindow(availableProducts, observableFolder, closeTask, initialProductSelection);
	    
	    f.setContentPane(pf.getPanel());
	    f.validate();
	    
        if (observableFolder != null) {
        		if ( observableFolder.getFile() != null) {
        			f.setTitle("Product Launcher: " + observableFolder.getFile().getAbsolutePath());
        		}
        }
        // Later folder changes retitle the frame through TitleUpdater.
        observableFolder.setListener(new TitleUpdater());
        
	    // The icon is read from resources/vpsuite.png in the install directory; a read failure is
	    // logged and the window still opens.
	    if (initialCreation) {
            try {
                f.setIconImage(ImageIO.read(new File(InstallationServices.getInstance().getInstallDirectory(), "resources/vpsuite.png")));
            } catch (Exception ex){
                Log.logError(ex);
            }
    
	    	f.pack();
	        // Keeps the packed size unless smaller than the scaled minimum of 680 by 400, so a
	        // 500-wide packed frame grows to the scaled 680.
	        f.setSize(Math.max(ScaleManager.getInstance().scaleInt(680), f.getWidth()), Math.max(ScaleManager.getInstance().scaleInt(400), f.getHeight()));
	        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	        // Centres the frame: on a 1920x1080 screen a 680x400 frame goes to (620, 340).
	        f.setLocation((d.width - f.getWidth()) / 2 , (d.height - f.getHeight()) / 2 );
	        f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	        f.setVisible(true);
	        
        }
	    return f;
	}
	
	/**
	 * Builds the panel: key bindings, the products table, the selected-product area with Start and
	 * "Set as default", then starts the initial selection task.
	 */
	private LauncherWindow(
	          Product[] availableProducts,
	          final ObservableFolder launchTarget,
	          Runnable closeAction, 
	          Product initialProductSelection) {
	    
	    this.launchTarget = launchTarget;
		this.closeAction = closeAction;
		this.defaultProduct = initialProductSelection;
	    
		int len = availableProducts == null ? 0 : availableProducts.length;
		
	    final JComponent startupPanel;
	    	startupPanel = new JPanel(new BorderLayout(0, 5));
	    
		// WHEN_IN_FOCUSED_WINDOW makes Enter and Escape work wherever focus is in the window.
		InputMap startupMap = startupPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        startupMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        startupMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC");
        
		ActionMap actionMap = startupPanel.getActionMap();
		actionMap.put("ENTER", new EnterKeyAction(this));
		actionMap.put("ESC", new EscapeKeyAction(this));
	   
	    final JLabel nameLabel;
	    final JLabel detailLabel;
	    final JLabel iconLabel;
	    JButton startButton;
	    JCheckBox defaultCheckBox;

		
	    ProductTableModel model = new ProductTableModel();
	    for (int i = 0; i < len; i++) {
            model.addProduct(availableProducts[i]);
	    }
	    final JTable productsTable = new JTable(model);
	    productsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    
		// The table's own Enter and Tab bindings are replaced, so Enter launches and Tab or
		// Shift+Tab leave the table instead of moving between cells.
		InputMap imap = productsTable.getInputMap(JComponent.WHEN_FOCUSED);
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "NEXT");
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "PREVIOUS");
		
		ActionMap amap = productsTable.getActionMap();
		amap.put("ENTER", new TableEnterAction(this));
		amap.put("NEXT", new FocusNextAction(this, productsTable));
		amap.put("PREVIOUS", new FocusPreviousAction(this, productsTable));
		
		productsTable.addMouseListener(new TableClickListener(this));
		
		JPanel selectedPanel = new JPanel();
	    
	    JLabel selectedLabel = new JLabel("Selected Product:");
		iconLabel = new JLabel();
		nameLabel = new ProductNameLabel(this, "-");
		detailLabel = new ProductDetailLabel(this, "-");
		nameLabel.setFont(nameLabel.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(18)));
		// The detail label reuses the name label's derived font, so both render at the scaled
		// 18-point size.
		detailLabel.setFont(nameLabel.getFont());
		
		ListSelectionModel selectionModel = productsTable.getSelectionModel();
		selectionModel.addListSelectionListener(new ProductSelectionListener(this, productsTable, model, nameLabel, detailLabel, iconLabel));
	
		startButton = new JButton("Start");
		startButton.setMnemonic('S');
		startButton.addActionListener(new StartButtonListener(this));
		
		defaultCheckBox = new JCheckBox("Set as default");
		defaultCheckBox.setMnemonic('d');
	    
	
		JPanel productPanel = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.right = 2;
		gbc.anchor = GridBagConstraints.WEST;
		
	    // setConstraints copies gbc, so each change only affects components set after it: the icon
	    // spans two rows, the name fills the rest of row one, and detail, Start and the checkbox
	    // share row two, with name and detail taking extra width.
	    gbc.gridheight = 2;
	    gb.setConstraints(iconLabel, gbc);
	    
	    gbc.gridheight = 1;
	    gb.setConstraints(startButton, gbc);
	    gb.setConstraints(defaultCheckBox, gbc);
	    
	    gbc.weightx = 1;
	    gb.setConstraints(detailLabel, gbc);
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gb.setConstraints(nameLabel, gbc);
	    
	    productPanel.setLayout(gb);
	    productPanel.add(iconLabel);
	    productPanel.add(nameLabel);
	    productPanel.add(detailLabel);
	    productPanel.add(startButton);
	    productPanel.add(defaultCheckBox);
	    
	    selectedPanel.setLayout(new BorderLayout());
	    selectedPanel.add(selectedLabel, BorderLayout.NORTH);
	    selectedPanel.add(productPanel, BorderLayout.CENTER);
	    
	    JPanel tablePanel = new JPanel(new BorderLayout());
	    tablePanel.add(new JLabel("Available Product(s): "), BorderLayout.NORTH);
	    tablePanel.add(new JScrollPane(productsTable), BorderLayout.CENTER);
	    startupPanel.add(selectedPanel, BorderLayout.NORTH);
	    startupPanel.add(tablePanel, BorderLayout.CENTER);

		// The initial row selection is made from a separate thread after its pause; see
		// InitialSelectionTask.
		new Thread(new InitialSelectionTask(this, model, productsTable)).start();
		
	    startupPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	    
	    panel = startupPanel;
	    this.startButton = startButton;
	    this.defaultBox = defaultCheckBox;
	    
	    // Start is enabled only once a product is selected, and the default checkbox follows it.
	    startButton.setEnabled(selectedProduct != null);
	    defaultBox.setEnabled(startButton.isEnabled());
	    
        // On Unix the default option is hidden and unticked.
        if (SystemUtil.isUnix()) {
            defaultBox.setSelected(false);
            defaultBox.setVisible(false);
        }
	}
	
	public JComponent getPanel() {
		return panel;
	}
	
	private final JComponent panel;
	
	/**
	 * Package-visible so InitialSelectionTask can tick it when the stored default is listed.
	 */
	final JCheckBox defaultBox;
	private final JButton startButton;
	/**
	 * The product Start launches; set through setSelectedProduct and null until a row is chosen.
	 */
	private Product selectedProduct;
    private final ObservableFolder launchTarget;
    private final Runnable closeAction;
    /**
     * Product preselected from the stored properties, or null; confirmAndLaunch compares against
     * it before changing the default.
     */
    final Product defaultProduct;
	
	void setSelectedProduct(Product p) {
	    selectedProduct = p;
	    // startButton is null until the constructor assigns it, so earlier calls only record the
	    // product.
	    if (startButton != null) {
	        startButton.setEnabled(p != null);
	        defaultBox.setEnabled(startButton.isEnabled());
	    }
	}
	
	/**
	 * Launches the selected product, possibly after asking to replace the stored default, saves
	 * the default on success and exits.
	 */
	final void confirmAndLaunch() {
	    boolean changeDefault = true;
	    
	    Product newDefault = selectedProduct;
	    // The dialog appears only when the box is ticked and a different stored default exists.
	    if (defaultBox.isSelected() && defaultProduct != null && defaultProduct != newDefault) {
	        // confirm
	        int confirmValue = JOptionPane.showConfirmDialog(panel, "Change default product from " + defaultProduct.getFullName() + " to " + newDefault.getFullName() + "?", "Change Default Product", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
	        // Yes keeps changeDefault true, No launches without saving, and Cancel or closing the
	        // dialog returns without launching.
	        if (confirmValue == JOptionPane.NO_OPTION) {
	            changeDefault = false;
	        } else if (confirmValue != JOptionPane.YES_OPTION) {
	            return;
	        }
	    }
	    
	    // Properties are saved only after a successful launch with changeDefault still true.
	    if (startProduct(selectedProduct, launchTarget) && changeDefault) {
	        String key = null;
	        // With the box unticked the properties are saved with a null key.
	        if (defaultBox.isSelected()) {
	            key = newDefault.getId();
	        }
	        ProductLauncherProperties props = new ProductLauncherProperties(key);
	        props.save();
	    }
	    
	    // The process exits one second later whether or not the launch succeeded; an interrupted
	    // sleep is logged and the window stays.
	    try {
	        Thread.sleep(1000); // hack
	        System.exit(0);
	    } catch (Exception e) {
            Log.logError(e);
	    }
	}
	
	/**
	 * Builds the native command from the product's install name and runs it; a null product
	 * returns false without running anything.
	 */
	private static boolean startProduct(Product product, ObservableFolder observableFolder) {
		if (product != null) {
            String name = product.getInstallName();
            String ext = "";
            if (SystemUtil.isWindows()) {
                ext = ".exe";
            } else if (SystemUtil.isUnix()) {
                // On Unix spaces become underscores, so install name "Product Suite" runs the file
                // Product_Suite.
                name = name.replaceAll(" ", "_");
            } else {
                // Any other system is treated as macOS, running the Java stub inside the .app
                // bundle.
                ext = ".app" + File.separator + "Contents" + File.separator +
                    "MacOS" + File.separator + "JavaApplicationStub";
            }
            File installDirectory = InstallationServices.getInstance().getInstallDirectory();
            File exec = new File(installDirectory, name + ext);
            NativeExecution e = ExecutionManager.getInstance().createNativeExecution();
            Collection p = new ArrayList();
            p.add(exec.getAbsolutePath());
            // The folder's canonical path becomes the one argument; if resolving it fails, the
            // error is logged and the product starts with no argument.
            if (observableFolder.getFile() != null) {
                    try {
                            p.add(observableFolder.getFile().getCanonicalPath());
                    } catch (Exception ex) {
                        Log.logError(ex);
                    }
            }
            String cmd[] = new String[p.size()];
            p.toArray(cmd);
            // Runs without the launcher's environment and without a shell; the result of
            // execute(false) is returned.
            e.setInheritEnvironment(false);
            e.setCommand(cmd);
            e.setUseShell(false);
            return e.execute(false);
        }
        return false;
    }
	
	final void closeWindow() {
	        this.closeAction.run();
	}

    /**
     * Reads the "edition" property from the given properties file; any failure to open or parse
     * returns null, and the stream is closed in every case once opened.
     */
    public static String readEdition(File overrideFile) {
        try {
            Properties props = new Properties();
            InputStream in = new FileInputStream(overrideFile);
            try {
                props.load(in);
                return props.getProperty("edition");
            } finally {
                in.close();
            }
        } catch (Exception e) {
                // ignore
        }
        return null;
    }

}
