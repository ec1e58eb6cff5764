/*
 * Immutable pair of a skip flag and a server type.
 */
package app.update.ui;

class UpdateOption {
    public final boolean skipAllowed;
    final ServerType serverType;
    public UpdateOption(boolean skipAllowed, ServerType serverType) {
        this.skipAllowed = skipAllowed;
        this.serverType = serverType;
    }
}
