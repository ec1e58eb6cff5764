/*
 * Lazy step provider that builds a ProductPanel for each record. Its selectable flag becomes the
 * panel's isVisible result, and the no-argument constructor uses true.
 */
package app.setup;

import app.install3.InstallRecord;

public final class ProductPageFactory extends LazyStepProvider {
    private final boolean selectable;

    public ProductPageFactory() {
        this(true);
    }

    public ProductPageFactory(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    protected SetupStep createStep(InstallRecord pageContext) {
        return new ProductPanel(pageContext, selectable);
    }
}
