/*
 * Wizard page listing licensed products grouped by theme, with checkboxes whose state feeds each
 * product's install record. On the first show it applies license files found in the installer base
 * directory, then builds one group view per visible theme and one row per licensed product,
 * caching both in maps. Every show then runs refresh, which rebuilds the list for the current
 * filter and the install or uninstall choice. Moving on requires write permission, a target
 * directory not flagged by the installation check, and at least one enabled product; uninstall
 * mode also needs at least one shared product.
 */
package app.product.select;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.install2.InstallationStore;
import app.installer.finish.ServerComboBox;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.InstallerService;
import app.installer4.Installer;
import app.license.LicenseKeyFiles;
import app.product2.Product;
import app.product2.ProductTheme;
import app.ui3.Borders;

public class ProductSelectPage extends WizardPage {

    
    //---------------------------------------------------------
    
    private static final String FILTER_ALL = "All Products";
    /**
     * refresh compares these labels with the stored filter string, so a filter branch only runs
     * when the selected combo item is exactly one of these texts.
     */
    private static final String FILTER_VALID_KEYS = "Products with valid License Keys in current directory";
    private static final String FILTER_NOT_INSTALLED = "Non installed Products Only";
    
    
    //---------------------------------------------------------
    
    
    final JComponent root;
    /**
     * Content inside the scroll pane; refresh empties it and fills it again with the radio panel,
     * the group views and spacers.
     */
    private final JComponent productList;
    final JScrollPane scrollPane;
    
    /**
     * Views are cached per theme and per product, so repeated refreshes reuse the same components
     * and keep their state.
     */
    private final Map<ProductTheme, ProductGroupView> groupViews;
    private final Map<Product, ProductRow> rowViews;

    /**
     * Groups in the order their first product appears; this stays null when no licensed product
     * belongs to a visible theme.
     */
    ProductGroupView[] groups;
    /**
     * The current filter label; initialize sets it to FILTER_ALL and the combo listener updates
     * it.
     */
    String filter;

    private JComponent filterBar;
    JComboBox filterCombo;
    private ProductFilterModel filterModel;
    
    private JRadioButton installRadio;
    JRadioButton uninstallRadio;
    private JPanel radioPanel;

    private boolean initialized = false;
    /**
     * The directory last checked by validateDirectory, together with its result, so the dialog is
     * not shown again on each show for the same directory.
     */
    private File lastDirectory;
    private boolean directoryValid;
    
    
    //---------------------------------------------------------
    
    public ProductSelectPage () {

        // Hashtable rejects null keys, so the products and themes used as keys must be non-null.
        rowViews = new Hashtable<Product, ProductRow>();
        groupViews = new Hashtable<ProductTheme, ProductGroupView>();
        
        JPanel root = new JPanel ( new BorderLayout ( 0, 5 ) );
        root.setOpaque(false);
        this.root = root;

        // Rows are stacked vertically inside this panel with 30px side padding.
        productList = new ScrollableProductPanel ( this );
        productList.setOpaque(false);
        productList.setLayout( new BoxLayout ( productList, BoxLayout.Y_AXIS ) );
        productList.setBorder ( Borders.paddingBorder ( 10, 30, 10, 30 ) );

        JScrollPane scrollPane = new JScrollPane ( productList );
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBackground( Color.WHITE );
        
        this.scrollPane = scrollPane;
        
        root.add ( scrollPane, BorderLayout.CENTER );
        
        
    }
    
    
    //---------------------------------------------------------
    
    /**
     * add only once
     */
    private void initialize () {
        
        // License files are applied before the product loop below, which reads isLicensed for each
        // product.
        Installer installer = InstallationServices.getInstance().getInstallerMode();
        InstallerService installerService = InstallationServices.getInstance().getInstallerService();
        LicenseKeyFiles.applyLicenses(installer.getProducts(), LicenseKeyFiles.findLicenseFiles( installerService.getBaseDir() ) );

        filter = FILTER_ALL;

        filterModel = new ProductFilterModel ();
        JComboBox filterCombo = new ServerComboBox (filterModel);
        // A selection stores the new filter and calls refresh.
        filterCombo.addItemListener ( new ProductFilterListener ( this ));
        this.filterCombo = filterCombo;
        
        filterBar = new JPanel ( new BorderLayout() );
        filterBar.add(filterCombo, BorderLayout.CENTER);
        filterBar.add(new JLabel ( "Show: " ), BorderLayout.WEST);
        
        installRadio = new JRadioButton ( "Install" );
        uninstallRadio = new JRadioButton ( "Uninstall" );
        radioPanel = new JPanel ( new FlowLayout(FlowLayout.LEFT) );
        radioPanel.setOpaque(false);
        installRadio.setOpaque(false);
        uninstallRadio.setOpaque(false);
        radioPanel.add(installRadio);
        radioPanel.add(uninstallRadio);
        ButtonGroup radioGroup = new ButtonGroup ();
        radioGroup.add(installRadio);
        radioGroup.add(uninstallRadio);
        // Install is the default mode, and both radio buttons share one listener.
        installRadio.setSelected(true);
        ProductFilterListener2 listener = new ProductFilterListener2 ( this );
        installRadio.addItemListener(listener );
        uninstallRadio.addItemListener(listener );
        
        
        Product[] products = installer.getProducts();
        
        if ( products != null && products.length > 0 ) {
            
            // groupSet lives only for this pass, while groupViews caches views across calls.
            Map groupSet = new HashMap ();
            Collection grouList = new ArrayList ();

            
            for ( Product product : products ) {

                // Only licensed products in visible themes get a row; the rest never appear under
                // any filter.
                if ( product.isLicensed()  && product.getTheme().isVisible() ) {

                    ProductTheme group = product.getTheme();
                    // groupSet maps each theme already seen to its view, so each theme enters the
                    // group list once, at its first product.
                    ProductGroupView groupView = (ProductGroupView)groupSet.get( group );
                    if ( !groupSet.containsKey( group ) ) {
                        groupView = getGroupView(group);
                        grouList.add(groupView);
                        groupSet.put(group, groupView );
                    }
                    ProductRow row = getRowView(product);
                    // The checkbox and record are seeded from the record's current enabled flag.
                    row.setChecked( product.getInstallRecord().isEnabled() );
                    groupView.addRow(row);

                }
            }
            
            
            // groups stays null when nothing qualified, and refresh then lists only the radio
            // panel.
            if ( grouList.size() > 0 ) {
                groups = new ProductGroupView[grouList.size ()];
                grouList.toArray(groups);
            }
        }
    }
    
    
    //---------------------------------------------------------
    
    /**
     * Refresh view
     */
    final void refresh () {

        boolean hasKeyInCurrentDir = hasKeyInCurrentDir();
        boolean hasInstalledProducts = hasInstalledProducts();
        
        filterCombo.removeAllItems();
        filterModel.setAllVisible(true);
        filterModel.setValidVisible(hasKeyInCurrentDir);
        filterModel.setNonInstalledVisible(hasInstalledProducts);
        
        // The filter bar is removed when neither flag holds and is otherwise placed at the top;
        // adding it when it is already present keeps it in the same NORTH slot.
        if ( !hasKeyInCurrentDir && !hasInstalledProducts ) {
            root.remove(filterBar);
        } else {
            root.add ( filterBar, BorderLayout.NORTH );
        }

        filterCombo.setSelectedItem(filter);
        
        // The list is rebuilt from scratch with the radio panel first. The install or uninstall
        // choice is hidden when nothing is installed or while the non-installed filter is active.
        productList.removeAll();
        productList.add(radioPanel);
        if ( !hasInstalledProducts || FILTER_NOT_INSTALLED.equals( filter ) ) {
            radioPanel.setVisible(false);
        } else  {
            radioPanel.setVisible(true);
        }
        
        if ( groups != null ) {

            // The first pass resets every row: enablement from isInstallable, then updateState for
            // the current mode, which can override it. For example, in uninstall mode a product at
            // the location ends up enabled whatever isInstallable says.
            for ( ProductGroupView group : groups ) {
                Iterator iter = group.rowIterator();
                if ( iter != null ) {
                    while ( iter.hasNext() ) {
                        ProductRow row = (ProductRow)iter.next();
                        Product product= row.getContext().getFeature();
                        row.setProductEnabled(product.isInstallable());
                        row.updateState(uninstallRadio.isSelected());
                    }
                }
            }
            
            // The second pass picks rows for each filter. Valid keys keeps rows whose record has a
            // directory, and non-installed keeps rows not at the location; a group is listed only
            // if at least one of its rows remains. Each filter applies only while its flag holds;
            // otherwise every row of the group is shown.
            for ( ProductGroupView group : groups ) {

                if ( hasKeyInCurrentDir && FILTER_VALID_KEYS.equals( filter ) ) {

                    boolean created = false;

                    Iterator iter = group.rowIterator();

                    if ( iter != null ) {

                        while ( iter.hasNext() ) {
                            ProductRow row = (ProductRow)iter.next();
                            if ( row.getContext().getDirectory() != null ) {
                                created = true;
                                group.showRow( row );
                            } else {
                                group.hideRow(row);
                            }
                        }

                    }

                    if ( created ) {
                        productList.add(group.getComponent());
                        productList.add( Box.createVerticalStrut( 20 ) );    
                    }
                } else if (  hasInstalledProducts && FILTER_NOT_INSTALLED.equals( filter ) ) {
                    boolean created = false;
                    Iterator iter = group.rowIterator();

                    if ( iter != null ) {
                        while ( iter.hasNext() ) {
                            ProductRow row = (ProductRow)iter.next();
                            if ( !row.getContext().isProductAtLocation() ) {
                                created = true;
                                group.showRow( row );
                            } else {
                                group.hideRow(row);
                            }
                        }
                    }

                    if ( created ) {
                        productList.add(group.getComponent());
                        productList.add( Box.createVerticalStrut( 20 ) );    
                    }
                }
                else {
                    group.showAllRows();
                    productList.add(group.getComponent());
                    productList.add( Box.createVerticalStrut( 20 ) );
                }
                // Each group is laid out, including groups not added under this filter.
                group.getComponent().doLayout();
            }
            
        }
        
        
        // updateUI reinstalls the look-and-feel delegates; LayoutRefresher is queued to run on the
        // event thread after the pending events.
        productList.updateUI();
        
        
        SwingUtilities.invokeLater(new LayoutRefresher ( this ));
    }
    
    
    //---------------------------------------------------------
    
    private ProductGroupView getGroupView ( ProductTheme group ) {
        ProductGroupView view = (ProductGroupView)groupViews.get(group);
        if ( view == null ) {
            view = new ProductGroupView (group);
            groupViews.put(group, view);
        }
        return view;
    }
    
    
    //---------------------------------------------------------
    
    private ProductRow getRowView ( Product product ) {
        ProductRow row = (ProductRow)rowViews.get(product);
        if ( row == null ) {
            row = new ProductRow (product.getInstallRecord());
            rowViews.put(product, row);
        }
        return row;
    }
    
    
    //---------------------------------------------------------

    @Override
    public Component buildComponent () {
        return root;
    }

    public String getTitle () {
        return "Select Products";
    }

    public String getDescription () {
        return "Select the products you are going to install.";
    }

    public boolean isSkippable () {
        return false;
    }
    
    @Override
    public boolean fillsHeight () {
        return false;
    }
    
    /**
     * Checks permission, and checks the directory again only if it changed since the last check.
     * It builds the view once, then refreshes on every show; the results of both checks are not
     * used here.
     */
    @Override
    public void onShow () {
        
        checkEnvironment();
        validateDirectory(false);
        
        if ( !initialized ) {
            initialized = true;
            initialize ();
        }
        refresh();
    }

    @Override
    public void onHide () {
    }

    /**
     * The checks run in order and stop at the first failure, so a permission problem prevents the
     * directory dialog. validateDirectory(true) checks even an unchanged directory again and can
     * show its dialog again.
     */
    @Override
    public boolean canMoveNext () {
        
        if ( !checkEnvironment() ) {
            return false;
        }
        
        if ( !validateDirectory(true) ) {
            return false;
        }
        
        // No enabled products, with a null array counted as zero, blocks the move with a message.
        // In uninstall mode, at least one enabled product must also be flagged shared.
        Product[] routes = InstallationServices.getInstance().getInstallerMode().getEnabledProducts();
        if ( (routes == null ? 0 : routes.length ) == 0 ) {
            Dialogs.showMessageDialog2 (SwingUtilities.getRoot(buildComponent()), "Please select product(s) to install.", InstallationServices.getInstance().getInstallerMode().getTitle(), 0 );
            return false;
        } else if ( uninstallRadio.isSelected() ) {
            boolean enabled = false;
            for ( Product product : routes) {
                if ( product.getInstallRecord().isShared() ) {
                    enabled = true;
                    break;
                }
            }
            if (!enabled) {
                Dialogs.showMessageDialog2 (SwingUtilities.getRoot(buildComponent()), "Please select product(s) to uninstall.", InstallationServices.getInstance().getInstallerMode().getTitle(), 0 );
                return false;
            }
        }

        return super.canMoveNext();
    }
    
    
    //---------------------------------------------------------
    
    private boolean hasKeyInCurrentDir () {
        Iterator iter = InstallationServices.getInstance().getInstallerMode().productIterator();
        if ( iter != null ) {
            while ( iter.hasNext() ) {
                Product routes = (Product)iter.next();
                if ( routes.getInstallRecord().getDirectory () != null ) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * True if any product, or any feature of a product, is already present at the location.
     */
    private boolean hasInstalledProducts () {
        Iterator iter = InstallationServices.getInstance().getInstallerMode().productIterator();
        if ( iter != null ) {
            while ( iter.hasNext() ) {
                Product routes = (Product)iter.next();
                if ( routes.getInstallRecord().isProductAtLocation() || routes.getInstallRecord().anyFeatureAtLocation() ) {
                    return true;
                }
            }
        }
        return false;
    }

    
    //---------------------------------------------------------
    
    private boolean checkEnvironment () {
        Component parent;
        if ( getWizard().getFrame() != null ) {
            parent = getWizard().getFrame();
        } else {
            parent = SwingUtilities.getRoot(buildComponent());
        }
        return InstallationServices.getInstance().checkWritePermission( parent );
    }
    
    /**
     * Caches the result per directory. Unless forced, the check and its dialog run only when the
     * install directory differs from the last one checked. A directory that isInstallDir accepts
     * is rejected with an error dialog and marked invalid.
     */
    private boolean validateDirectory( boolean force ) {
        File targetDir = InstallationServices.getInstance().getInstallDirectory();
        
        if ( force || lastDirectory == null || !targetDir.equals( lastDirectory ) ) {

            if ( InstallationStore.isInstallDir(InstallationServices.getInstance().getInstallDirectory()) ) {
                Dialogs.showMessageDialog2 (SwingUtilities.getRoot(buildComponent()), "The selected directory is invalid. It could be caused by one of the reasons below:\n" +
                        "- The installation was installed by another user\n" +
                        "- The version of the installed Orbit Workbench is older than 2.0\n" +
                        "- The installation was terminated abnormally\n" +
                        "Please uninstall it first, or select another directory to proceed with.", "Invalid Directory", 2 );

                
                directoryValid = false;
            }
            else {
                directoryValid = true;
            }
            
            // The directory is remembered even when invalid, so the dialog does not appear again
            // on the next show for the same directory.
            lastDirectory = targetDir;
            
        }
        
        return directoryValid;
    }
}
