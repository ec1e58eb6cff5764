/*
 * Path change listener that makes its owning page call revalidate on every change. That refreshes
 * the page's own warning and those of the other product pages.
 */
package app.setup;

import p.pathpicker.PathChangeListener;
import p.pathpicker.PathInput;

class RefreshListener implements PathChangeListener {
    final AbstractProductPage owner;

    RefreshListener(AbstractProductPage owner) {
        this.owner = owner;
    }

    public void onChanged(PathInput sender) {
        owner.revalidate();
    }
}
