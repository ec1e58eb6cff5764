/*
 * Lazy step provider that creates an EclipsePage for the install record it is given.
 */
package app.setup;

import app.install3.InstallRecord;

public final class EclipsePageFactory extends LazyStepProvider {
    public EclipsePageFactory() {
    }

    @Override
    protected SetupStep createStep(InstallRecord pageContext) {
        return new EclipsePage(pageContext);
    }
}
