package app.update.ui;

/**
 * Result of checking the update server, shown by UpdatePanel: the state code,
 * whether the installed version is older than the server's, the message to
 * show, and the server's version and build.
 */
class FormPanel {
    final int code;
    final boolean installedOlder;
    final String message;
    final String version;
    final String buildName;

    FormPanel(int code, boolean installedOlder, String message, String version, String buildName) {
        this.code = code;
        this.installedOlder = installedOlder;
        this.message = message;
        this.version = version;
        this.buildName = buildName;
    }
}
