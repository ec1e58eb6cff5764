/*
 * Builds one selectable line for a product: a bold checkbox with the product name and edition, a
 * spacer, and a red wrapped text area for the product subtitle with optional link highlights. The
 * checkbox state is copied into the product's InstallRecord, as the enabled flag in install mode
 * or the shared flag in uninstall mode. This copy happens when code calls setChecked and, through
 * ProductRowItemListener, when the user clicks. updateState switches the mode and resets the
 * enabled and checked state from what the record reports.
 */
package app.product.select;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

import app.installer.finish.StyledCheckBox;
import app.install3.InstallRecord;
import app.links.LinkHighlighter;
import app.links.LinkSpec;
import app.links.LinkTextArea;
import app.product2.Product;
import p.swingui.SwingHelper;
import app.util.ScaleManager;

public class ProductRow {

    
    //---------------------------------------------------------
    
    private final Component rowPanel;
    private final JCheckBox checkBox;
    private final LinkTextArea messageLabel;
    
    final InstallRecord context;
    /**
     * Chooses which record flag the checkbox writes: shared when true and enabled otherwise. It is
     * changed only by updateState.
     */
    boolean uninstallMode = false;
    
    
    //---------------------------------------------------------
    
    public ProductRow ( InstallRecord record ) {
        
        super();

        context = record;
        Product product = record.getFeature();  
        
        JPanel panel = new JPanel ();
        panel.setOpaque(false);
        JCheckBox checkBox = new StyledCheckBox ();
        // The edition is added in parentheses only when one is selected; for example, name X with
        // edition Pro shows "X (Pro)".
        checkBox.setText(product.getName() + ( product.getSelectedEdition() == null ? "" : " ("+product.getSelectedEdition()+")" ));
        Font f = UIManager.getFont("Label.font");
        // Label.font in bold, enlarged by a scaled 1.2 points.
        checkBox.setFont(f.deriveFont( Font.BOLD, f.getSize2D() + ScaleManager.getInstance().scaleFloat( 1.2f ) ));
        checkBox.setOpaque(false);
        checkBox.setSelected(record.isEnabled());
        Component hgap = Box.createGlue();
        LinkTextArea messageLabel = SwingHelper.newWrappedText();
        messageLabel.setLinkHandler(new LinkHighlighter (), false);
        messageLabel.setBorder( BorderFactory.createEmptyBorder ( 0, 20, 0, 0 ) );
        messageLabel.setForeground(Color.RED);
        
        GridBagLayout layout = new GridBagLayout ();
        panel.setLayout ( layout );
        // One GridBagConstraints object is reused for all three parts. The checkbox sits west with
        // a 5px right gap. The glue takes the spare width and ends the first grid row through
        // REMAINDER. The message gets the same settings plus BOTH fill, so it sits on its own line
        // below.
        GridBagConstraints c = new GridBagConstraints ();
        c.anchor = GridBagConstraints.WEST;
        c.insets.right = 5;
        layout.setConstraints(checkBox, c);
        c.insets.right = 0;
        c.weightx = 1.0f;
        c.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(hgap, c);
        c.fill = GridBagConstraints.BOTH;
        layout.setConstraints(messageLabel, c);
        
        panel.add ( checkBox );
        panel.add ( hgap );
        panel.add (messageLabel);
        

        // The listener is added after setSelected, so setting the initial state does not trigger
        // it.
        checkBox.addItemListener( new ProductRowItemListener ( this ) );
        
        this.checkBox = checkBox;
        this.messageLabel = messageLabel;
        rowPanel = panel;
    }
    
    
    //---------------------------------------------------------

    public Component getComponent () {
        return rowPanel;
    }
    
    public InstallRecord getContext () {
        return context;
    }
    
    /**
     * A disabled checkbox counts as unchecked even when ticked, so the item listener writes false
     * into the record for disabled rows.
     */
    public boolean isChecked () {
        return checkBox.isEnabled() && checkBox.isSelected();
    }
    
    /**
     * Changing the selection fires the item listener, which writes isChecked into the record. The
     * explicit write that follows then stores b itself, and b can differ from isChecked when the
     * checkbox is disabled.
     */
    public void setChecked (boolean b) {
        checkBox.setSelected(b);
        if ( uninstallMode ) {
            context.setShared(b);
        } else {
            context.setEnabled(b);
        }
    }
    
    /**
     * In uninstall mode, rows are enabled only for products present at the location, and every row
     * starts unchecked. In install mode, shared is cleared. Products that are already present or
     * visible are ticked and disabled; other products are unticked and keep their current
     * enablement. For example, a visible product that is not installed shows disabled and ticked,
     * and its record is stored as enabled.
     */
    public void updateState (boolean uninstallMode) {
        this.uninstallMode = uninstallMode;
        
        if ( uninstallMode ) {
            if ( context.isProductAtLocation() ) {
                setProductEnabled(true);
                setChecked(false);
            }
            else {
                setProductEnabled(false);
                setChecked(false);
            }
        }
        else {
            context.setShared(false);
            if ( context.isProductAtLocation() ) {
                setProductEnabled(false);
                setChecked(true);
            }
            else if ( context.isVisible() ) {
                setProductEnabled(false);
                setChecked(true);
            }
            else {
                setChecked(false);
            }
        }
    }
    
    /**
     * Besides enabling or disabling the checkbox, resets the message text from the product
     * subtitle. The text is shown only for legacy products, and plugin links are highlighted when
     * there are any.
     */
    public void setProductEnabled ( boolean b ) {
        checkBox.setEnabled(b);
        
        Product product = context.getFeature();
        
        LinkTextArea msgLabel = messageLabel;
        
        msgLabel.setText ( product.getSubtitle() );
        msgLabel.setVisible ( product.isLegacy() );
        LinkSpec[] links = product.getPlugins();
        if ( links != null && links.length > 0 ) {
            msgLabel.setHighlights(links);
        }

    }
}
