/*
 * Immutable record of one Visual Studio check: the installed flag, the supported flag, and the
 * reported install path.
 */
package app.ide;

class CheckResult {
    public final boolean installed, supported;
    public final String path;
    public CheckResult(boolean installedx, boolean supportedx, String pathx) {
        this.installed = installedx;
        this.supported = supportedx;
        this.path = pathx;
    }
}
