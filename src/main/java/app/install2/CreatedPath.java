/*
 * Immutable pair of a recorded path and the depth that files.log stores as that entry's uninstall
 * mode.
 */
package app.install2;

public class CreatedPath {
    public final String path;
    public final int depth;

    public CreatedPath(String filePath, int filePathDepth) {
        path = filePath;
        depth = filePathDepth;
    }
}
