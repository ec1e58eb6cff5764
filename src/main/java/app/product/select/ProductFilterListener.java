/*
 * Reacts to selections in the product page's filter combo by storing the chosen filter string and
 * rebuilding the page.
 */
package app.product.select;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProductFilterListener implements ItemListener {

    final ProductSelectPage page;
    private boolean updating;
    
    ProductFilterListener ( ProductSelectPage page ) {
        super();
        this.page = page;
        updating = false;
    }
    
    public void itemStateChanged ( ItemEvent e ) {
        // refresh clears and refills this same combo, which fires item events; the flag drops
        // those nested events so this listener does not enter refresh again.
        if (updating) {
            return;
        }
        updating = true;
        page.filter = (String)page.filterCombo.getSelectedItem();
        page.refresh();
        updating = false;
    }
}
