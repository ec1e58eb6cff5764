/*
 * Element names of the update record: the autoUpdate root, plus container/entry pairs for updates,
 * deletes and pending downloads, as used by UpdateConfig.
 */
package app.autoupdate;

class TagNames {

    public final static String AUTO_UPDATE = "autoUpdate";
    public final static String UPDATES = "updates";
    public final static String UPDATE = "update";
    public final static String DELETES = "deletes";
    public final static String DELETE = "delete";
    public final static String DOWNLOADINGS = "downloadings";
    public final static String DOWNLOADING = "downloading";
    
    private TagNames () {
        // This class is non-instantiable.
    }

}
