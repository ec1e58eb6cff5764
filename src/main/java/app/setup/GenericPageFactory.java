/*
 * Lazy step provider that builds a GenericPage for each install record it is asked for.
 */
package app.setup;

import app.install3.InstallRecord;

public final class GenericPageFactory extends LazyStepProvider {
    @Override
    protected SetupStep createStep(InstallRecord pageContext) {
        return new GenericPage(pageContext);
    }
}
