/*
 * Copies a product row's effective checked state into its install record on each checkbox change:
 * as the shared flag in uninstall mode, otherwise as the enabled flag.
 */
package app.product.select;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProductRowItemListener implements ItemListener {

    final ProductRow row;
    
    ProductRowItemListener ( ProductRow row ) {
        super();
        this.row = row;
    }
    
    public void itemStateChanged ( ItemEvent e ) {
        if ( row.uninstallMode ) {
            row.context.setShared(row.isChecked());
        } else {
            row.context.setEnabled(row.isChecked());
        }
    }
}
