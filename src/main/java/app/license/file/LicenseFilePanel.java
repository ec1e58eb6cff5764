/*
 * Builds a bordered panel for choosing one product's license key file. An optional header row
 * holds the product icon and a warning area, and a path field with a browse button sits below it.
 * The path field is wired to the warning component, a file filter and a validator, and each of
 * these comes from a protected factory method that a subclass can override. Callers read and set
 * the choice through getFile and setFile, which convert between File objects and the field's text.
 */
package app.license.file;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import app.install3.InstallRecord;
import app.installer.finish.BorderedPanel;
import app.product2.Product;
import app.warning.WarningComponent;
import app.warning.WarningPanel;

public class LicenseFilePanel {

    
    //---------------------------------------------------------
    
    private final Component root;
    private final LicensePathField pathField;
    private final WarningComponent messageDialog;
    private final String filterName;
    
    
    //---------------------------------------------------------
    
    public LicenseFilePanel ( InstallRecord record, String filterName ) {
        // Uses the product for the border title and shows the icon and warning header.
        this ( record, filterName, null, true ); 
    }
    
    public LicenseFilePanel (InstallRecord record, String filterName, String text, boolean visible ) {
        
        super();
        
        this.filterName = filterName;
        
        Product product = record.getFeature();
        
        BorderedPanel outerPanel;
        // A non-null text replaces the product as the source of the border title.
        if ( text == null ) {
            outerPanel = new BorderedPanel(product);
        } else {
            outerPanel = new BorderedPanel(text);
        }
        
        // Created before the path field because the field takes the warning component in its
        // constructor and validates into it.
        messageDialog = createMessageDialog();

        JComponent main = new JPanel ();
        main.setOpaque(false);
        main.setLayout( new BoxLayout ( main, BoxLayout.Y_AXIS ) );
        
        // The three factory methods are called from this constructor, so an override runs before
        // any field of the subclass has been initialised.
        LicensePathField pathField = new LicensePathField ( messageDialog, createFileFilter(), createValidator ());
        // When visible is false the warning component is never added to the layout, so validation
        // messages are not displayed, but the path field is still shown.
        if ( visible ) {
            JComponent pastPanel = new JPanel ( new BorderLayout () );
            pastPanel.setOpaque(false);
            
            Icon icon = product.getIcon();
            if ( icon != null ) {
                pastPanel.add ( new JLabel ( icon ), BorderLayout.WEST );
            }
            
            JComponent statusPanel = new JPanel ( new BorderLayout () );
            statusPanel.setOpaque(false);
            // The warning sits in the bottom-right of the header, opposite the icon on the left.
            statusPanel.add(messageDialog.getComponent(), BorderLayout.SOUTH);
            pastPanel.add ( statusPanel, BorderLayout.EAST );
            
            main.add ( pastPanel );
        }
        
        main.add ( Box.createVerticalStrut(5) );
        main.add ( pathField.getComponent () );
        
        outerPanel.add ( main );
        root = outerPanel;
        
        this.pathField = pathField;
    }
    
    
    //---------------------------------------------------------
    
    protected WarningComponent createMessageDialog () {
        return new WarningPanel ( null );
    }
    
    protected FileFilter createFileFilter () {
        return new LicenseKeyPathModel( filterName );
    }
    
    protected PathValidator createValidator () {
        return new LicensePathValidator ();
    }
    
    protected final WarningComponent getMessageDialog () {
        return messageDialog;
    }
    
    protected final LicensePathField getPathField () {
        return pathField;
    }
    
    
    //---------------------------------------------------------

    public Component getComponent () {
        return root;
    }

    public void setEnabled ( boolean b ) {
        pathField.setEnabled(b);
    }
    
    public void setVisible(boolean b) {
        root.setVisible(b);
    }


    /**
     * A null file clears the field by setting an empty path.
     */
    public void setFile ( File file ) {
        if ( file != null ) {
            pathField.setPath ( file.getAbsolutePath() );
        } else {
            pathField.setPath ( "" );
        }
    }
    
    /**
     * Returns null for a null or empty path. Any other text becomes a File, even if nothing exists
     * at that path.
     */
    public File getFile() {
        String path = pathField.getPath ();
        if ( path != null && path.length () > 0 ) {
            return new File ( pathField.getPath () );
        }
        return null;
    }
}
