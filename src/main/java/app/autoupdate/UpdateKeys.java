/*
 * Attribute names used in the update record. The first group sits on the root element: build,
 * completion flag, temp directory and its delete flag, server XML, server details and the new
 * installer path. The second group sits on each update, delete or downloading entry, and
 * UpdateConfig writes and reads every entry value under these keys.
 */
package app.autoupdate;

class UpdateKeys {

    public final static String BUILD = "build";
    public final static String COMPLETE = "complete";
    public final static String TEMP_DIR = "tempDir";
    public final static String CAN_DELETE = "canDelete";
    public final static String SERVER_XML = "serverXml";
    public final static String SERVERS_URL = "serversUrl";
    public final static String SERVER_ADDRESS = "serverAddress";
    public final static String INTERNAL_UPDATE_SERVER = "isInternalUpdateServer";
    public final static String NEW_INSTALLER_JAR = "newInstallerJar";
    
    public final static String PATH = "path";
    public final static String NAME = "name";
    public final static String HASH = "hash";
    public final static String CHECKSUM = "checksum";
    public final static String SIZE = "size";
    public final static String DATE = "date";
    public final static String EXCLUDED = "excluded";
    public final static String DOWNLOADED = "downloaded";
    public final static String TARGET = "target";
    public final static String OLD_HASH = "oldHash";
    
    private UpdateKeys () {
        // This class is non-instantiable.
    }
}
