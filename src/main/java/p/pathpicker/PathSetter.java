/*
 * Runnable queued onto the Swing event thread that writes a resolved path straight into a
 * DirectoryPathInput's text field.
 */
package p.pathpicker;

class PathSetter implements Runnable {
    final String path;
    final DirectoryPathInput owner;

    PathSetter(DirectoryPathInput owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public void run() {
        owner.getPathField().setPath(path);
    }
}
