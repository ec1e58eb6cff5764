/*
 * Builds the view for one product theme: a gradient header with the theme name, optional version
 * and icon, a description below it, and an indented vertical list of product rows. Recording a row
 * and displaying it are kept apart, so a row can stay recorded while hidden. The page walks the
 * recorded rows through rowIterator and uses showRow and hideRow to decide which ones appear.
 */
package app.product.select;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import app.product2.ProductTheme;
import p.swingui.SwingHelper;
import app.ui3.Borders;

public class ProductGroupView {

    
    //---------------------------------------------------------
    
    private final Component view;
    /**
     * Holds the row components currently displayed, while rows (created on the first addRow)
     * remembers every row added, whether shown or hidden.
     */
    private final JComponent itemsPanel;
    
    private Collection<ProductRow> rows;
    
    
    //---------------------------------------------------------
    
    public ProductGroupView (ProductTheme productGroup) {
        
        
        JComponent root = new JPanel ( new BorderLayout () );
        root.setOpaque(false);
        
        
        JComponent productGroupView = new GradientHeaderPanel(this, new BorderLayout (), productGroup );
        productGroupView.setBorder(Borders.paddingBorder(5, 10, 5, 10));
        productGroupView.setOpaque(false);

        // The version is added after a space only when it is non-null, so a theme without a
        // version shows just its name.
        JLabel groupName = new AntialiasedLabel(this, productGroup.getName () + ( productGroup.getVersion () != null ? " " +productGroup.getVersion () : "" ));
        if ( productGroup.getTextColor() != null) {
            groupName.setForeground( productGroup.getTextColor() );
        }
        Font font = groupName.getFont();
        // The heading keeps the current style, adds bold, and uses 1.7 times the label size cut to
        // an int; for example, a 12pt font becomes 20pt (20.4 truncated).
        groupName.setFont(new Font ("Arial", font.getStyle() | Font.BOLD, (int) (font.getSize2D () * 1.7) ));

        JLabel groupIcon = new JLabel ( productGroup.getIcon() );
        
        JTextArea groupDescription = SwingHelper.newTextArea();
        groupDescription.setText(productGroup.getDescription());
        groupDescription.setBorder(Borders.paddingBorder(5, 20, 5, 5));
        
        
        productGroupView.add ( groupName, BorderLayout.CENTER );
        productGroupView.add ( groupIcon, BorderLayout.EAST );
        
        
        JComponent groupPanel = new JPanel ( new BorderLayout () );
        groupPanel.setOpaque(false);
        groupPanel.add ( productGroupView, BorderLayout.NORTH );
        groupPanel.add ( groupDescription, BorderLayout.CENTER );

        JComponent productPanel = new JPanel ();
        productPanel.setOpaque(false);
        productPanel.setLayout( new BoxLayout ( productPanel, BoxLayout.Y_AXIS ) );
        // The left padding of 30 indents the rows under the header.
        productPanel.setBorder ( Borders.paddingBorder ( 0, 30, 0, 0 ) );
        
        root.add ( groupPanel, BorderLayout.NORTH );
        root.add ( productPanel, BorderLayout.CENTER );
        
        
        this.view = root;
        this.itemsPanel = productPanel;

    }
    
    
    //---------------------------------------------------------
    
    public Component getComponent () {
        return view;
    }
    
    /**
     * Records a row at most once, compared with equals, but always shows it. Swing removes a
     * component from its current parent before adding it, so showing a row that is already shown
     * moves it to the end.
     */
    public void addRow (ProductRow row) {
        if ( rows == null ) {
            rows = new ArrayList<ProductRow>();
            rows.add (row);
        } else {
            if ( !rows.contains ( row ) ) {
                rows.add (row);
            }
        }
        showRow(row);
    }
    
    /**
     * Returns null, not an empty iterator, before the first addRow, so callers must check for
     * null.
     */
    public Iterator<ProductRow> rowIterator () {
        if ( rows == null ) {
            return null;
        }
        return rows.iterator();
    }
 
    public void showRow (ProductRow row) {
        itemsPanel.add ( row.getComponent() );
    }
    
    /**
     * Removes only the component; the row stays recorded and can be shown again.
     */
    public void hideRow (ProductRow row) {
        itemsPanel.remove ( row.getComponent() );
    }
    
    /**
     * Adds every recorded row again in insertion order, which also puts them back in their
     * original order after some were hidden.
     */
    public void showAllRows () {
        
        Iterator iter = rowIterator();
        
        if ( iter != null ) {
            
            while ( iter.hasNext() ) {
                ProductRow row = (ProductRow)iter.next();
                showRow(row);
            }

        }
    }
}
