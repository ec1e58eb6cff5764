package app.update2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.install3.ProxySettings;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.updatefiles.UpdateFile;
import app.updatefiles.UpdateFileSet;
import app.upgrade.ServerEntry;
import app.util.Log;
import app.util.SystemUtil;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

import platform.installer.task.FilesInfo;

public class UpdateXmlManager {

    /**
     * Status codes passed to CopyFilter.accept to say how a file was classified; the values skip
     * 5, 6 and 8, so they must not be treated as a dense range or used as array indexes.
     */
    public static final int STATUS_ADDED     = 1;
    public static final int STATUS_CHANGED   = 2;
    public static final int STATUS_DELETED   = 3;
    public static final int STATUS_CORRUPTED = 4;
    public static final int STATUS_UNCHANGED = 7;
    public static final int STATUS_FAILED    = 9;

    /**
     * Name of the update-info manifest: renewUpdateXmls rewrites it under the install's
     * "resources" folder and getUpdateInfoXml fetches it from a server.
     */
    public static final String UPDATE_INFO_XML = "vpupdateinfo.xml";

    /**
     * Looked up first under "resources" and, when the compatible lookup is used, under "bin" as
     * well.
     */
    private static final String PRODUCT_INSTALLATION_XML = "vpproductinstallation.xml";

    /**
     * Besides naming the document root, this text is searched for in downloaded content so that
     * replies which are not a manifest can be rejected.
     */
    private static final String ROOT_ELEMENT         = "productupdate";
    private static final String PRODUCT_INFO_ELEMENT = "productinfo";
    private static final String UPDATE_INFO_ELEMENT  = "updateInfo";
    private static final String FILE_LIST_ELEMENT    = "filelist";
    private static final String FILE_ELEMENT         = "file";
    private static final String PRODUCT_ELEMENT      = "product";
    /**
     * These names do not line up with the ProductInfo fields they feed: parseProductInfo puts the
     * "product" attribute into setType, "build" into setName, "version" into setVersion,
     * "releaseType" into setBuild and "releaseName" into setEdition, and the writers fill them in
     * the matching order, so readers and writers must change together.
     */
    private static final String VERSION_ELEMENT      = "version";
    private static final String BUILD_ELEMENT        = "build";
    private static final String RELEASE_TYPE_ELEMENT = "releaseType";
    private static final String RELEASE_NAME_ELEMENT = "releaseName";

    private static final String UPDATE_FILE_VERSION_ELEMENT = "updateFileVersion";

    /**
     * Attribute of the updateInfo element; parseProductInfo stores its value as the ProductInfo
     * platform.
     */
    public static final String UPDATE_VERSION = "updateVersion";

    public static final String NAME_ATTR          = "name";
    /**
     * For ordinary files "md5" holds the file checksum. For server-archive paths appendFileEntry
     * stores an embedded build value in "md5" and the real checksum in "checksum".
     */
    public static final String MD5_ATTR           = "md5";
    public static final String CHECKSUM_ATTR      = "checksum";
    public static final String RELATIVE_PATH_ATTR = "relativepath";
    public static final String ABSOLUTE_PATH_ATTR = "absolutePath";
    public static final String DATE_ATTR          = "date";
    public static final String SIZE_ATTR          = "size";
    public static final String EXCLUDE_ATTR       = "exclude";

    /* ==========================
     * Reader methods
     * ========================== */

    public static ProductInfo readProductInfo() {
        // Uses the compatible lookup, so an install that keeps its manifest only under "bin" still
        // resolves.
        return parseProductInfo(locateInstallationXml());
    }

    /**
     * Never returns null. A missing or unreadable file gives an empty ProductInfo with every field
     * unset. A missing file is logged as an error but still handed to the loader, which returns
     * null for it.
     */
    public static ProductInfo parseProductInfo(File in) {
        if (!in.exists()) {
            Log.error("File not found: " + in);
        }

        ProductInfo productInfo = new ProductInfo();
        XmlDocumentLoader loader = loadXmlDocument(in);
        if (loader == null) {
            return productInfo;
        }
        XmlElement rootEl = loader.getDocWrapper().getRootElement();

        // Only the first productinfo child is read; any later ones are ignored, and so are any
        // later updateInfo children.
        XmlElement productInfoChildEl = rootEl.getChild(PRODUCT_INFO_ELEMENT, 0);
        if (productInfoChildEl != null) {
            productInfo.setType(productInfoChildEl.getAttributeOrDefault(PRODUCT_ELEMENT, (String) null));
            productInfo.setName(productInfoChildEl.getAttributeOrDefault(BUILD_ELEMENT, (String) null));
            String str = productInfoChildEl.getAttributeOrDefault(VERSION_ELEMENT, (String) null);
            // A version attribute that still holds this literal ${...} token is replaced with
            // "1.1", so that compareNumericVersion can parse it later.
            if ("${bpvadeploy-version}".equals(str)) {
                str = "1.1";
            }
            productInfo.setVersion(str);
            productInfo.setBuild(productInfoChildEl.getAttributeOrDefault(RELEASE_TYPE_ELEMENT, (String) null));
            productInfo.setEdition(productInfoChildEl.getAttributeOrDefault(RELEASE_NAME_ELEMENT, (String) null));
        }

        XmlElement updateInfoChildEl = rootEl.getChild(UPDATE_INFO_ELEMENT, 0);
        if (updateInfoChildEl != null) {
            // The updateVersion attribute becomes the platform field and updateFileVersion becomes
            // the locale field; a missing attribute leaves the field null.
            productInfo.setPlatform(updateInfoChildEl.getAttributeOrDefault(UPDATE_VERSION, (String) null));
            productInfo.setLocale(updateInfoChildEl.getAttributeOrDefault(UPDATE_FILE_VERSION_ELEMENT, (String) null));

        }

        return productInfo;
    }

    public static UpdateFileSet readFileList() {
        return parseFileList(locateInstallationXml());
    }

    /**
     * Returns null when the file cannot be loaded, has no filelist element, or gives no file
     * iterator. Otherwise it returns an UpdateFileSet whose relative path is the filelist's
     * "relativepath" attribute, and its collection may be empty.
     */
    public static UpdateFileSet parseFileList(File in) {
        XmlDocumentLoader loader = loadXmlDocument(in);
        if (loader == null) {
            return null;
        }
        XmlElement rootEl = loader.getDocWrapper().getRootElement();

        XmlElement childEl = rootEl.getChild(FILE_LIST_ELEMENT, 0);
        if (childEl != null) {
            Iterator fileItr = childEl.childIterator(FILE_ELEMENT);
            if (fileItr != null) {
                Collection<UpdateFile> files = new ArrayList<UpdateFile>();
                while (fileItr.hasNext()) {
                    XmlElement fileEl = (XmlElement) fileItr.next();
                    // An entry whose construction throws is logged at debug level and skipped, so
                    // one bad element does not drop the rest of the list.
                    try {
                        UpdateFile file;
                        // Writers store a path relative to the install directory in this
                        // "absolutePath" attribute, and that relative path is what reaches
                        // UpdateFile.
                        String path = fileEl.getAttributeOrDefault(ABSOLUTE_PATH_ATTR, (String) null);
                        String md5 = fileEl.getAttributeOrDefault(MD5_ATTR, (String) null);
                        // For server-archive paths the comparison checksum comes from the separate
                        // "checksum" attribute, because the writers put the embedded build value
                        // in "md5" for those files; for any other path the md5 value is the
                        // checksum.
                        String sc = UpdateFile.isServerArchivePath(path)
                                ? fileEl.getAttributeOrDefault(CHECKSUM_ATTR, (String) null)
                                : md5;
                        // A missing size or date defaults to 0 and a missing exclude flag defaults
                        // to false.
                        file = new UpdateFile(fileEl.getAttributeOrDefault(NAME_ATTR, (String) null),
                                path,
                                md5,
                                sc,
                                fileEl.getLongAttributeOrDefault(SIZE_ATTR, 0L),
                                fileEl.getLongAttributeOrDefault(DATE_ATTR, 0L),
                                fileEl.getBooleanAttributeOrDefault(EXCLUDE_ATTR, false));
                        files.add(file);

                    } catch (Exception e) {
                        Log.debug(e);
                    }

                }
                return new UpdateFileSet(childEl.getAttributeOrDefault(RELATIVE_PATH_ATTR, (String) null), files);
            }
        }

        return null;
    }

    public static File locateInstallationXml() {
        return findInstallationXml(true);
    }

    /**
     * The strict lookup always yields the "resources" location, even when that file does not
     * exist; renewUpdateXmls uses it so that rewritten manifests always land there.
     */
    private static File locateInstallationXmlStrict() {
        return findInstallationXml(false);
    }

    /**
     * An active installer session's configured directory takes priority. With no session, or a
     * session that has no directory, the InstallationServices install directory is used instead.
     */
    private static File findInstallationXml(boolean compatible) {
        String installDir = null;
        UpdateInstaller installer = InstallationServices.getInstance().getSession();

        if (installer != null) {
            installDir = installer.getOptions().getDirectory();
            if (installDir == null) {
                installDir = InstallationServices.getInstance().getInstallDirectory().getAbsolutePath();
            }
        } else {
            installDir = InstallationServices.getInstance().getInstallDirectory().getAbsolutePath();
        }
        return findInstallationXmlInDir(installDir, compatible);
    }

    public static File findInstallationXmlIn(String location) {
        return findInstallationXmlInDir(location, true);
    }

    /**
     * Never returns null. With compatible set and no manifest under "resources", the "bin" path is
     * returned whether or not it exists, so callers must still check exists(); with compatible
     * unset, the "resources" path is returned as is.
     */
    public static File findInstallationXmlInDir(String location, boolean compatible) {
        File productInstallationLoc = new File(new File(location, "resources"), PRODUCT_INSTALLATION_XML);

        if (!productInstallationLoc.exists() && compatible) {
            productInstallationLoc = new File(new File(location, "bin"), PRODUCT_INSTALLATION_XML);
        }

        return productInstallationLoc;
    }

    public static File getUpdateInfoXml(ServerEntry server) {
        return downloadUpdateXml(server, UPDATE_INFO_XML);
    }

    public static File getProductInstallationXml(ServerEntry server) {
        return downloadUpdateXml(server, "vpproductinstallation.xml");
    }

    /**
     * Copies the named manifest from the server into a temp file marked for deletion on exit and
     * returns that file. It returns null when the manifest cannot be read or does not contain the
     * root element name. File-based servers read from the server URL's file path, trying
     * "resources" then "bin"; remote servers request "/resources/<xml>" and then "/bin/<xml>".
     */
    private static File downloadUpdateXml(ServerEntry server, String xml) {
        File ret = null;
        try {
            InputStream is = null;
            Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER: " + server.isFileBased() + ", " + server.getName());
            if (server.isFileBased()) {
                // Only the "resources" copy is checked for existence. If neither copy exists,
                // FileInputStream throws and the outer catch leaves the result null.
                File updateXml = new File(new File(server.getUrl().getFile(), "resources"), xml);
                Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 2: " + updateXml + ", " + updateXml.exists());
                if (!updateXml.exists()) {
                    updateXml = new File(new File(server.getUrl().getFile(), "bin"), xml);
                }
                is = new FileInputStream(updateXml);

            } else {
                // success stays false when the "resources" request throws or fetchRemoteXmlStream
                // rejects the body, and that triggers the "bin" attempt. An exception from the
                // "bin" attempt reaches the outer catch, so the method returns null.
                boolean success = false;
                try {
                    URL url = new URL(UpdateServerClient.joinUrlPath(server.getName(), "/resources/" + xml));
                    Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 3: " + url);
                    is = fetchRemoteXmlStream(url);
                    success = is != null;

                    Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 4: " + success + ", " + is);

                } catch (Throwable t) {
                    Log.debug(t);
                }

                if (!success) {
                    URL url = new URL(UpdateServerClient.joinUrlPath(server.getName(), "/bin/" + xml));
                    Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 5: " + url);
                    is = fetchRemoteXmlStream(url);
                    Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 6: " + is);
                }
            }

            File updateXml = null;
            Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 7: " + is);
            if (is != null) {
                try {
                    updateXml = File.createTempFile("productupdatexml", ".xml");
                    Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 8: " + updateXml);
                    updateXml.deleteOnExit();
                    // The bytes are also buffered in memory so that, after the copy finishes, the
                    // whole content can be searched for the root element name.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    OutputStream os = new FileOutputStream(updateXml);
                    try {
                        byte[] data = new byte[4096];
                        int bytesRead;
                        bytesRead = is.read(data);
                        while (bytesRead > -1) {
                            os.write(data, 0, bytesRead);
                            baos.write(data, 0, bytesRead);
                            bytesRead = is.read(data);
                        }

                        // The bytes are decoded with the platform default charset. A body in which
                        // "productupdate" appears nowhere makes the method return null even though
                        // the temp file was written.
                        String str = new String(baos.toByteArray());
                        int index = str.indexOf(ROOT_ELEMENT);

                        if (index < 0) {
                            updateXml = null;
                        }

                    } finally {
                        // The output is closed even when reading fails. The outer finally then
                        // closes the input stream on every path, including the path where the
                        // catch discards the result.
                        os.close();
                    }
                } catch (Throwable t) {
                    updateXml = null;
                    Log.debug(t);
                } finally {
                    is.close();
                }
            }
            Log.debug(">>>>>>>>>>> GET UPDATE XML FROM SERVER 9: " + updateXml);
            ret = updateXml;
        } catch (Throwable t) {
            Log.debug(t);
        }
        return ret;
    }

    /**
     * Returns the body stream directly when the declared content type is exactly "text/xml". A
     * type that carries parameters, such as a charset, does not match and goes through the peek
     * below. Proxy authorization is added to every connection before it connects.
     */
    private static InputStream fetchRemoteXmlStream(URL url) throws IOException {
        URLConnection conn = url.openConnection();

        ProxySettings.addProxyAuthorization(conn);
        conn.connect();

        if ("text/xml".equals(conn.getContentType())) {
            return conn.getInputStream();
        }

        InputStream is = conn.getInputStream();

        try {
            // Reads in 200-byte chunks and stops once more than 200 bytes are buffered, so at most
            // 400 bytes are consumed; for example, reads of 200 and then 150 bytes stop at 350.
            byte[] data = new byte[200];
            int bytesRead = is.read(data);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (bytesRead > -1) {
                baos.write(data, 0, bytesRead);
                if (baos.size() > data.length) break;
                bytesRead = is.read(data);
            }

            String str = new String(baos.toByteArray());
            // A body whose first character is "<" is accepted as XML; any other body makes the
            // method return null.
            if (str.startsWith("<") && str.indexOf("") > -1) {
                // The peeked bytes are already consumed and that stream is closed in the finally
                // block, so a fresh connection is opened to hand back the complete body.
                conn = url.openConnection();
                ProxySettings.addProxyAuthorization(conn);
                conn.connect();
                return conn.getInputStream();
            }

            return null;

        } finally {
            is.close();
        }
    }

    /**
     * Copies lib/platforminstaller.jar from the server into a temp file marked for deletion on
     * exit and returns it, or null on failure. Unlike the manifest download it tries no second
     * location and does not check the content.
     */
    public static File downloadPlatformInstaller(ServerEntry server) {
        File ret = null;
        try {
            InputStream is = null;
            if (server.isFileBased()) {
                File installerJar
                        = new File(new File(server.getUrl().getFile(), "lib"), "platforminstaller.jar");
                is = new FileInputStream(installerJar);
            } else {
                URL url;
                // A failed remote connection is logged and leaves the stream null, so nothing is
                // written and null is returned.
                try {
                    url = new URL(UpdateServerClient.joinUrlPath(server.getName(), "/lib/platforminstaller.jar"));
                    URLConnection conn = url.openConnection();
                    ProxySettings.addProxyAuthorization(conn);
                    conn.connect();
                    is = conn.getInputStream();
                } catch (Exception e) {
                    Log.debug(e);
                }
            }

            File installerJar = null;
            if (is != null) {
                try {
                    installerJar = File.createTempFile("platforminstaller", ".jar");
                    installerJar.deleteOnExit();
                    OutputStream os = new FileOutputStream(installerJar);
                    try {
                        byte[] data = new byte[10 * 1024];
                        int bytesRead = is.read(data);
                        while (bytesRead > -1) {
                            os.write(data, 0, bytesRead);
                            bytesRead = is.read(data);
                        }

                    } catch (Exception e) {
                        // A copy error discards the result, but the partial temp file remains
                        // until exit; both streams are closed in the finally block whether or not
                        // the copy succeeds.
                        installerJar = null;
                        Log.debug(e);
                    } finally {
                        os.close();
                        is.close();
                    }
                } catch (Exception e) {
                    installerJar = null;
                    Log.debug(e);
                }
            }
            ret = installerJar;
        } catch (Exception e) {
            Log.debug(e);
        }
        return ret;
    }

    /* ==========================
     * General functions
     * ========================== */

    /**
     * @return <code>int</code> 0 if version1 equals version2; -1 if version1 less than version2;
     * 1 if version1 larger than version2 or version1 is not null but version2 is null
     */
    public static int compareNumericVersion(String version1, String version2) {
        // When both strings are present and differ, they are parsed as floats. So "1.10" and "1.1"
        // compare equal and "2.0" is greater than "1.9". A non-numeric value such as "1.2.3" makes
        // parseFloat throw, which is logged and yields 0. A null version1 against a non-null
        // version2 yields -1.
        int ret = 0;

        try {
            if (version2 == null) {
                if (version1 != null) {
                    ret = 1;
                } else {
                    ret = 0;
                }

            } else if (version1 == null) {
                ret = -1;

            } else if (version1.equals(version2)) {
                ret = 0;

            } else {
                float diff = Float.parseFloat(version1) - Float.parseFloat(version2);
                if (diff == 0) {
                    ret = 0;
                } else if (diff > 0) {
                    ret = 1;
                } else {
                    ret = -1;
                }
            }
        } catch (Exception e) {
            Log.debug(e);
        }

        return ret;
    }

    /**
     * Builds only break ties, after the numeric versions compare equal or fail to parse. They are
     * compared as plain strings, so build "9" ranks above build "10" because '9' sorts after '1'.
     */
    public static int compareFullVersion(String version1, String build1, String version2, String build2) {
        int ret = compareNumericVersion(version1, version2);
        if (ret == 0) {
            ret = compareNullableStrings(build1, build2);
        }

        return ret;
    }

    /**
     * @return <code>int</code> 0 if version1 equals version2; a negative value if version1 is less than version2
     * or version1 is null but version2 is not; a positive value if version1 is larger than version2
     * or version1 is not null but version2 is null
     */
    public static int compareNullableStrings(String version1, String version2) {
        int ret = 0;

        if (version1 == null) {
            if (version2 == null) {
                ret = 0;
            } else {
                ret = -1;
            }
        } else if (version2 == null) {
            ret = 1;
        } else {
            // String.compareTo returns a character or length difference rather than exactly -1 or
            // 1, so callers must test only the sign.
            ret = version1.compareTo(version2);
        }
        return ret;
    }

    public static boolean planUpdate(String version,
                                     UpdateFile[] installedFiles,
                                     UpdateFile[] availableFiles,
                                     Collection<UpdateFile> addedFiles,
                                     Collection<UpdateFile> changedFiles,
                                     Collection<UpdateFile> deletedFiles,
                                     String installPath,
                                     boolean md5CheckOnly,
                                     CopyFilter copyFilter) {
        // Runs the plan with report mode and the full checksum check both off.
        return planUpdateWithOptions(version, installedFiles, availableFiles, addedFiles, changedFiles, deletedFiles,
                installPath, md5CheckOnly, copyFilter, false, false);
    }

    public static boolean planUpdateWithOptions(String version,
                                      UpdateFile[] installedFiles,
                                      UpdateFile[] availableFiles,
                                      Collection<UpdateFile> addedFiles,
                                      Collection<UpdateFile> changedFiles,
                                      Collection<UpdateFile> deletedFiles,
                                      String installPath,
                                      boolean md5CheckOnly,
                                      CopyFilter copyFilter,
                                      boolean isReport,
                                      boolean fullCheck) {
        // Returns false when both lists are empty or as soon as any CopyFilter.accept call returns
        // false; in the second case the collections are left partly filled. Otherwise it returns
        // true. isReport is passed through as the full-check flag of recordFileStatusWithChecksum,
        // while fullCheck only drives the corruption check on files being deleted.
        boolean ret = true;
        // A null filter is replaced by one that accepts everything, so later code can call the
        // filter without null checks.
        if (copyFilter == null) {
            copyFilter = new AcceptAllCopyFilter();
        }

        boolean usingInstalledFiles = true;
        // The detailed comparison runs only when both lists are non-empty; otherwise the else
        // branch treats every file as added or every file as deleted.
        if (installedFiles != null && installedFiles.length > 0
                && availableFiles != null && availableFiles.length > 0) {
            // Installed entries are keyed by relative path; if two entries share a path, the later
            // one wins.
            Map<String, UpdateFile> installedFilesMap = new HashMap<String, UpdateFile>();
            for (int i = 0; i < installedFiles.length; i++) {
                UpdateFile installedFile = installedFiles[i];
                installedFilesMap.put(installedFile.getRelativePath(), installedFile);
            }

            boolean isWin = SystemUtil.isWindows();
            // This path needs an active installer session, because the internal-run flag is read
            // from it without a null check.
            boolean isSimpleInstall = InstallationServices.getInstance().getSession().isInternalRun();
            boolean isLinux32 = SystemUtil.isUnix() && !SystemUtil.is64BitJvm();

            // Relative paths of every available file; the deletion pass below uses contains() on
            // this collection to find installed files the server no longer lists.
            Collection<String> availableFilesMap = new ArrayList<String>();
            for (int i = 0; i < availableFiles.length; i++) {
                UpdateFile availableFile = availableFiles[i];
                availableFilesMap.add(availableFile.getRelativePath());
                String availableRPath = availableFile.getRelativePath();
                UpdateFile installedFile = installedFilesMap.get(availableRPath);

                File availableOut;
                boolean internalRun;

                // For a library file that passes the first check but is not marked for install,
                // the existing file at lib/lib09.jar is examined instead of the file's own path.
                if (availableFile.isJxBrowserLibrary() && !availableFile.shouldInstall()) {
                    availableOut = new File(installPath, "lib/lib09.jar");

                } else {
                    availableOut = new File(installPath, availableRPath);
                }

                // internalRun decides whether a file is examined at all. It is true in an internal
                // run, false for lib/lib06.jar on a 32-bit Unix JVM, and true when the target
                // already exists. When either side marks the file for install, the rules below
                // apply. Any other file is examined.
                if (isSimpleInstall) {
                    internalRun = true;
                } else if (isLinux32 && availableRPath.equals("lib/lib06.jar")) {
                    internalRun = false;
                } else if (availableOut.exists()) {
                    internalRun = true;
                } else if (availableFile.shouldInstall() || (installedFile != null && installedFile.shouldInstall())) {
                    // Among files marked for install, certain resource folders and files are
                    // examined. So are platform launcher scripts under "scripts/": .bat files on
                    // Windows and .sh files elsewhere, except for two named launchers per
                    // platform. All other marked files are skipped.
                    if (availableOut.exists())
                        internalRun = false;
                    else if (availableFile.getRelativePath().startsWith("resources/instantgenerator/") ||
                            availableFile.getRelativePath().startsWith("resources/Report/Default/") ||
                            availableFile.getRelativePath().startsWith("resources/dict/") ||
                            availableFile.getRelativePath().startsWith("resources/appConfig_sample.properties") ||
                            availableFile.getRelativePath().startsWith("resources/diagram_palette_tooltip")
                            )
                        internalRun = true;
                    else if (availableFile.getRelativePath().startsWith("scripts/") && (
                            ((isWin && availableFile.getRelativePath().endsWith(".bat") &&
                                    !availableFile.getName().equals("ArchiMetric.bat") &&
                                    !availableFile.getName().equals("VisualParadigm.bat")) || (!isWin && availableFile.getRelativePath().endsWith(".sh")) &&
                                    !availableFile.getName().equals("ArchiMetric.sh") &&
                                    !availableFile.getName().equals("VisualParadigm.sh")
                            )
                    ))
                        internalRun = true;
                    else
                        internalRun = false;
                } else {
                    internalRun = true;
                }

                if (internalRun) {
                    // An existing target is classified by checksum: with md5CheckOnly the file on
                    // disk is hashed, otherwise only the manifest checksums are compared.
                    if (availableOut.exists()) {
                        boolean accepted = true;

                        if (md5CheckOnly)
                            accepted = recordFileStatus(availableOut, installedFile, availableFile, addedFiles, changedFiles, copyFilter);
                        else
                            accepted = recordFileStatusWithChecksum(availableOut, installedFile, availableFile, addedFiles, copyFilter, isReport);

                        if (!accepted) {
                            return false;
                        }
                    } else {
                        // A missing target is reported as added unless one of the exclusion rules
                        // below applies.
                        boolean excluded = false;
                        // Only one of the three launcher-script families is kept, chosen by the
                        // mode code. indexOf(...) > 0 works because every such path starts with
                        // "scripts/", so a matching name never sits at index 0. If getModeCode
                        // throws, or the code is none of the three, the script stays included.
                        if (availableFile.getRelativePath().equals("scripts/Quatevio.bat") || availableFile.getRelativePath().equals("scripts/Quatevio.sh") ||
                                availableFile.getRelativePath().equals("scripts/VP-UML.bat") || availableFile.getRelativePath().equals("scripts/VP-UML.sh") ||
                                availableFile.getRelativePath().equals("scripts/Lordara.bat") || availableFile.getRelativePath().equals("scripts/Lordara.sh")) {
                            try {
                                // skip the launcher scripts that do not belong to the current mode
                                switch (InstallationServices.getInstance().getModeCode()) {
                                    case 'a':
                                        excluded = availableFile.getRelativePath().indexOf("Quatevio") > 0 || availableFile.getRelativePath().indexOf("Lordara") > 0;
                                        break;
                                    case 'b':
                                        excluded = availableFile.getRelativePath().indexOf("VP-UML") > 0 || availableFile.getRelativePath().indexOf("Lordara") > 0;
                                        break;
                                    case 'e':
                                        excluded = availableFile.getRelativePath().indexOf("VP-UML") > 0 || availableFile.getRelativePath().indexOf("Quatevio") > 0;
                                        break;
                                }
                            } catch (Exception ignore) {
                            }
                        } else if (!isWin && availableFile.getRelativePath().startsWith("bin/vp_windows/lame/")) {
                            excluded = true;
                        } else if (availableFile.isServerArchive() && !availableFile.isWindowsServerArchive()) {
                            excluded = true;
                        }

                        if (!excluded) {
                            addedFiles.add(availableFile);
                            // The filter receives the target path with STATUS_ADDED even though
                            // that file does not exist yet.
                            boolean accepted = copyFilter.accept(availableFile, availableOut, STATUS_ADDED);
                            if (!accepted) {
                                return false;
                            }
                        }
                    }
                }
            }

            // Second pass: each installed file is reported either as deleted (or corrupted) or as
            // unchanged, one accept call per file unless a plugin match below absorbs it.
            for (int i = 0; i < installedFiles.length; i++) {
                UpdateFile installedFile = installedFiles[i];
                boolean internalRun;
                String installedFileRPath = installedFile.getRelativePath();
                // This 32-bit library is always kept on a 32-bit Unix JVM, and a library marked
                // for install by the check below is also never deleted.
                if (isLinux32 && installedFileRPath.equals("lib/jxbrowser-linux32.jar")) {
                    internalRun = false;
                } else if (installedFile.isJxBrowserLibrary() && installedFile.shouldInstall()) {
                    internalRun = false;
                } else if (!availableFilesMap.contains(installedFileRPath)) {

                    internalRun = true;
                } else if (!isSimpleInstall && ((isWin && installedFileRPath.equals("scripts/CommitTeamworkProject.sh")
                        && availableFilesMap.contains("scripts/CommitTeamworkProject.sh")) ||
                        (!isWin && installedFileRPath.equals("scripts/CommitTeamworkProject.bat")
                                && availableFilesMap.contains("scripts/CommitTeamworkProject.bat")))) {
                    internalRun = true;
                } else {
                    internalRun = false;
                }

                if (internalRun) {
                    boolean resolveConflict = false;
                    // For interactive filters, a plugin whose folder name carries a version suffix
                    // after one of the two prefixes is matched to an added file with the same path
                    // below that folder. For example, "<prefix>1.0/x/a.jar" and
                    // "<prefix>2.0/x/a.jar" both cut to "/x/a.jar", so the added file takes the
                    // installed one as its parent and no deletion is reported.
                    if (copyFilter.isInteractive()) {
                        String pattern = null;
                        if (installedFileRPath.startsWith("sde/sdeec/plugins/com.vp.sde.eclipse_")) {
                            pattern = "sde/sdeec/plugins/com.vp.sde.eclipse_";
                        } else if (installedFileRPath.startsWith("dbva/dbvaec/plugins/com.vp.sde.eclipse_")) {
                            pattern = "dbva/dbvaec/plugins/com.vp.sde.eclipse_";
                        }

                        if (pattern != null) {
                            // The search for "/" starts after the prefix, so the version part of
                            // the folder name is skipped and only the path beneath that folder is
                            // compared.
                            int offset = installedFileRPath.indexOf("/", pattern.length());
                            if (offset > -1) {
                                String baseIFileRPath = installedFileRPath.substring(offset);
                                boolean foundAddedFile = false;

                                // The loop stops at the first match, so only one added file is
                                // linked to each installed file.
                                for (Iterator<UpdateFile> iter = addedFiles.iterator(); iter.hasNext() && !foundAddedFile; ) {
                                    UpdateFile addedFile = iter.next();
                                    String addedFileRPath = addedFile.getRelativePath();

                                    if (addedFileRPath.startsWith(pattern)) {
                                        offset = addedFileRPath.indexOf("/", pattern.length());
                                        if (offset > -1) {
                                            String baseAFileRPath = addedFileRPath.substring(offset);
                                            if (baseIFileRPath.equals(baseAFileRPath)) {
                                                foundAddedFile = true;
                                                addedFile.setParent(installedFile);
                                                resolveConflict = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // An installed file without a matching added plugin goes into deletedFiles in
                    // every case; the status passed to the filter may still change below.
                    if (!resolveConflict) {
                        deletedFiles.add(installedFile);
                        int status = STATUS_DELETED;

                        File iFile = null;
                        try {
                            iFile = new File(installPath, installedFileRPath);
                            // With fullCheck, an existing file that is neither the update-info
                            // manifest nor a server archive is hashed. A mismatch with its
                            // manifest checksum is reported as STATUS_CORRUPTED, but the file
                            // still stays in deletedFiles.
                            if (fullCheck && iFile.exists() && !"resources/vpupdateinfo.xml".equals(installedFileRPath) && !installedFile.isServerArchive()) {
                                String sc = FileChecksum.computeChecksum(iFile);

                                if (!sc.equals(installedFile.getChecksum())) {
                                    status = STATUS_CORRUPTED;
                                }
                            }
                        } catch (Exception e) {
                            Log.debug(e);
                        }
                        boolean accepted = copyFilter.accept(installedFile, iFile, status);
                        if (!accepted) {
                            return false;
                        }
                    }
                } else {
                    // Files that are kept are still reported, as STATUS_UNCHANGED with no file, so
                    // the filter sees every installed entry.
                    boolean accepted = copyFilter.accept(installedFile, null, STATUS_UNCHANGED);
                    if (!accepted) {
                        return false;
                    }
                }
            }

        } else {
            if ((installedFiles == null || installedFiles.length == 0) &&
                    (availableFiles == null || availableFiles.length == 0)) {
                // Both lists empty: nothing is reported and the plan returns false.
                ret = false;
            } else {
                if (installedFiles == null || installedFiles.length == 0) {
                    // With no installed list, the available files take its place and every one is
                    // reported as STATUS_ADDED with no target file. The deletion loop below then
                    // does not run, because availableFiles is non-empty.
                    installedFiles = availableFiles;
                    usingInstalledFiles = false;
                }

                if (!usingInstalledFiles) {
                    for (int i = 0; i < installedFiles.length; i++) {
                        UpdateFile installedFile = installedFiles[i];
                        addedFiles.add(installedFile);

                        boolean accepted = copyFilter.accept(installedFile, null, UpdateXmlManager.STATUS_ADDED);
                        if (!accepted) {
                            return false;
                        }
                    }
                }

                if (availableFiles == null || availableFiles.length == 0) {
                    // With no available list, every installed file is reported as STATUS_DELETED
                    // with no file path.
                    for (int i = 0; i < installedFiles.length; i++) {
                        UpdateFile installedFile = installedFiles[i];
                        deletedFiles.add(installedFile);

                        boolean accepted = copyFilter.accept(installedFile, null, UpdateXmlManager.STATUS_DELETED);
                        if (!accepted) {
                            return false;
                        }
                    }
                }
            }
        }
        return ret;
    }

    @Deprecated
    private static boolean recordFileStatus(File oldFile, UpdateFile newFile,
                                            UpdateFile availableFile,
                                            Collection<UpdateFile> addedFiles,
                                            Collection<UpdateFile> changedFiles,
                                            CopyFilter copyFilter) {
        // Hashes the file on disk. A match with the server checksum means unchanged. A match with
        // the installed manifest entry (passed as newFile) means the file was not edited locally,
        // so it is added. Anything else goes to changedFiles as locally modified. For example,
        // server "A", disk "B", manifest "B" gives added.
        try {
            String checksum = FileChecksum.computeChecksum(oldFile);

            if (availableFile.getChecksum().equals(checksum)) {
                boolean accepted = copyFilter.accept(availableFile, oldFile, UpdateXmlManager.STATUS_UNCHANGED);
                if (!accepted) {
                    return false;
                }

            } else if (newFile != null && newFile.getChecksum().equals(checksum)) {
                addedFiles.add(availableFile);
                boolean accepted = copyFilter.accept(availableFile, oldFile, UpdateXmlManager.STATUS_ADDED);
                if (!accepted) {
                    return false;
                }

            } else {
                changedFiles.add(availableFile);
                Log.debug("# modified: " + oldFile.getName() + " :: " + availableFile.getChecksum() + ", " + checksum);
                boolean accepted = copyFilter.accept(availableFile, oldFile, UpdateXmlManager.STATUS_CHANGED);
                Log.debug("# modified (2): " + accepted);
                if (!accepted) {
                    return false;
                }
            }

        } catch (Exception e) {
            // A hashing failure is reported as STATUS_FAILED and the file is put in no collection;
            // the method then returns true unless the filter refuses.
            boolean accepted = copyFilter.accept(availableFile, oldFile, UpdateXmlManager.STATUS_FAILED);
            if (!accepted) {
                return false;
            }
        }
        return true;
    }

    private static boolean recordFileStatusWithChecksum(File oldFile,
                                                        UpdateFile installedFile,
                                                        UpdateFile serverFile,
                                                        Collection<UpdateFile> addedFiles,
                                                        CopyFilter copyFilter,
                                                        boolean fullCheck) {
        // Compares manifest checksums only. When the server and installed checksums are equal the
        // file is unchanged and is not read from disk. Otherwise, or when there is no installed
        // entry, the file goes to addedFiles.
        try {
            if (installedFile != null && serverFile.getChecksum().equals(installedFile.getChecksum())) {
                boolean accepted = copyFilter.accept(serverFile, oldFile, STATUS_UNCHANGED);
                if (!accepted) {
                    return false;
                }

            } else {
                if (installedFile != null) {
                    // The previous installed checksum is kept on the server file's details through
                    // setPublisher before the file is queued.
                    serverFile.getDetails().setPublisher(installedFile.getChecksum());
                }
                addedFiles.add(serverFile);

                int status = STATUS_ADDED;
                // With fullCheck, which planUpdateWithOptions fills from isReport, the file on
                // disk is hashed. A mismatch with the installed manifest is reported as
                // STATUS_CHANGED, while the file stays in addedFiles.
                if (fullCheck && installedFile != null && !installedFile.isServerArchive()) {
                    String sc = FileChecksum.computeChecksum(oldFile);

                    if (!sc.equals(installedFile.getChecksum())) {
                        status = STATUS_CHANGED;
                    }
                }
                boolean accepted = copyFilter.accept(serverFile, oldFile, status);
                if (!accepted) {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception, including a null server checksum, is reported as STATUS_FAILED after
            // the file may already have been added to addedFiles.
            boolean accepted = copyFilter.accept(serverFile, oldFile, STATUS_FAILED);
            if (!accepted) {
                return false;
            }
        }
        return true;
    }

    /* ==========================
     * File writer methods
     * ========================== */

    public static void writeProductXml(File out, FilesInfo fileInfo, String updateFileRelativePath,
                                       String version, String build, String releaseType, String releaseName,
                                       String productVersion, String productBuild, boolean simplified) throws Exception {
        // Builds a fresh manifest. The "product" attribute receives version, "build" receives
        // build and "version" receives releaseType. A releaseName starting with "../releases/" is
        // stored as type "r" with that prefix removed, for example "../releases/abc" becomes
        // "abc". Any other name is stored unchanged as type "f". In simplified mode the
        // relativepath attribute is omitted and only the two help jars are listed.
        XmlDocumentLoader loader = new XmlDocumentLoader();
        XmlElement rootEl = loader.createDocument().appendChild2(ROOT_ELEMENT);

        XmlElement productInfoChildEl = rootEl.appendChild2(PRODUCT_INFO_ELEMENT);
        productInfoChildEl.setAttribute2(PRODUCT_ELEMENT, version);
        productInfoChildEl.setAttribute2(BUILD_ELEMENT, build);
        productInfoChildEl.setAttribute2(VERSION_ELEMENT, releaseType);
        String type = null;
        String name = null;

        if (releaseName.startsWith("../releases/")) {
            type = "r";
            name = releaseName.substring("../releases/".length());
        } else {
            type = "f";
            name = releaseName;
        }

        productInfoChildEl.setAttribute2(RELEASE_TYPE_ELEMENT, type);
        productInfoChildEl.setAttribute2(RELEASE_NAME_ELEMENT, name);

        XmlElement updateInfoChildEl = rootEl.appendChild2(UPDATE_INFO_ELEMENT);
        updateInfoChildEl.setAttribute2(UPDATE_VERSION, productVersion);
        updateInfoChildEl.setAttribute2(UPDATE_FILE_VERSION_ELEMENT, productBuild);

        XmlElement fileListChildEl = rootEl.appendChild2(FILE_LIST_ELEMENT);
        if (!simplified) {
            fileListChildEl.setAttribute2(RELATIVE_PATH_ATTR, updateFileRelativePath);
        }

        if (fileInfo != null) {
            File dir = fileInfo.getDir();
            File[] files = fileInfo.getFiles();
            // A null file array leaves the filelist empty, and a null fileInfo writes only the
            // product and update information.
            if (files != null) {
                for (File f : files) {
                    appendFileEntry(f, fileInfo.getExcludedFiles(), fileListChildEl, dir, simplified);
                }
            }
        }

        InstallationServices.getInstance().writeSerializedContent(loader, out, true);
    }

    private static void appendFileEntry(File f, Collection<String> excludedFiles, XmlElement fileListChildEl,
                                        File dir, boolean simplified) {
        // The path is relative to the scanned directory; in simplified mode every file except the
        // two help jars returns here before any element is created.
        String rPath = FileUtils.relativePath(dir, f);
        if (simplified && !"lib/vp-help.jar".equals(rPath) && !"lib/am-help.jar".equals(rPath)) {
            return;
        }

        XmlElement fileEl = fileListChildEl.appendChild2(FILE_ELEMENT);
        String checksum = null;
        // A checksum failure is logged and stored as an empty string, so the entry is still
        // written.
        try {
            checksum = FileChecksum.computeChecksum(f);
        } catch (Exception e) {
            Log.debug(e);
            checksum = "";
        }
        int size = 0;
        // Size is taken from available() on a freshly opened stream and stays 0 if the file cannot
        // be opened.
        try {
            InputStream is = new FileInputStream(f);
            try {
                size = is.available();
            } catch (Exception e) {
                Log.debug(e);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            Log.debug(e);
        }

        fileEl.setAttribute2(NAME_ATTR, f.getName());
        fileEl.setAttribute2(ABSOLUTE_PATH_ATTR, rPath);

        // Server archives store the embedded build value in "md5" (empty if reading it fails) and
        // the computed checksum in "checksum". Other files store the checksum in "md5".
        // parseFileList reads them back with the same split.
        if (UpdateFile.isServerArchivePath(rPath)) {
            String md5 = "";
            try {
                md5 = FileChecksum.readEmbeddedBuild(f);
            } catch (IOException e) {
                Log.debug(e);
            }
            fileEl.setAttribute2(MD5_ATTR, md5);
            fileEl.setAttribute2(CHECKSUM_ATTR, checksum);
        } else {
            fileEl.setAttribute2(MD5_ATTR, checksum);
        }

        if (!simplified) {

            fileEl.setLongAttribute(DATE_ATTR, f.lastModified());
            fileEl.setIntAttribute(SIZE_ATTR, size);
            try {
                // The exclude flag is true when the file's canonical path is in excludedFiles. Any
                // exception, including one from a null collection, leaves the attribute off.
                fileEl.setBooleanAttribute(EXCLUDE_ATTR, excludedFiles.contains(f.getCanonicalPath()));
            } catch (Exception e) {
            }
        }

    }


    public static void renewUpdateXmls(UpdateFile[] updates, UpdateFile[] deletes,
                                       String version, String build, String productVersion,
                                       String releaseType, String releaseName,
                                       String updateVersion, String updateFileVersion,
                                       String updateFileRelativePath) {
        // The installation manifest is read from the compatible location, so it may come from
        // "bin", while the update-info manifest always comes from the install directory's
        // "resources" folder. A document that is missing or unreadable starts over as an empty
        // root element.
        File installationXml = locateInstallationXml();
        File updateInfoXml = new File(new File(InstallationServices.getInstance().getInstallDirectory(), "resources"), UPDATE_INFO_XML);

        XmlDocumentLoader loader1 = loadXmlDocument(installationXml);
        if (loader1 == null) {
            loader1 = new XmlDocumentLoader();
            loader1.createDocument().appendChild2(ROOT_ELEMENT);
        }

        XmlElement rootEl1 = loader1.getDocWrapper().getRootElement();

        XmlDocumentLoader loader2 = loadXmlDocument(updateInfoXml);
        if (loader2 == null) {
            loader2 = new XmlDocumentLoader();
            loader2.createDocument().appendChild2(ROOT_ELEMENT);
        }

        // Both manifests receive the same product and update information, but only the
        // installation manifest's file list is patched below.
        fillProductAndUpdateInfo(rootEl1, version, build, productVersion, releaseType, releaseName, updateVersion, updateFileVersion);
        fillProductAndUpdateInfo(loader2.getDocWrapper().getRootElement(), version, build, productVersion, releaseType, releaseName, updateVersion, updateFileVersion);

        // Every child of filelist is indexed by its absolutePath attribute, with "" when the
        // attribute is missing; if two children share a path, the later one wins.
        Map<String, XmlElement> pathEls = new HashMap<String, XmlElement>();
        XmlElement fileListChildEl = rootEl1.getChild(FILE_LIST_ELEMENT, 0);

        if (fileListChildEl != null) {
            fileListChildEl.setAttribute2(RELATIVE_PATH_ATTR, updateFileRelativePath);

            Iterator fileEls = fileListChildEl.childIterator();
            if (fileEls != null) {
                while (fileEls.hasNext()) {
                    XmlElement fileEl = (XmlElement) fileEls.next();
                    pathEls.put(fileEl.getAttributeOrDefault(ABSOLUTE_PATH_ATTR, ""), fileEl);
                }
            }
        } else {
            // Without a filelist, a new empty one is created, so every update is appended and no
            // delete matches.
            fileListChildEl = rootEl1.appendChild2(FILE_LIST_ELEMENT);
            fileListChildEl.setAttribute2(RELATIVE_PATH_ATTR, updateFileRelativePath);
        }

        if (updates != null) {
            for (int i = 0; i < updates.length; i++) {
                UpdateFile f = updates[i];
                // Existing entries are updated in place and new paths are appended. For server
                // archives the "checksum" attribute receives the download URL.
                XmlElement fileEl = pathEls.get(f.getRelativePath());
                if (fileEl == null) {
                    fileEl = fileListChildEl.appendChild2(FILE_ELEMENT);
                    fileEl.setAttribute2(ABSOLUTE_PATH_ATTR, f.getRelativePath());
                }
                fileEl.setAttribute2(NAME_ATTR, f.getName());
                fileEl.setAttribute2(MD5_ATTR, f.getChecksum());
                if (f.isServerArchive())
                    fileEl.setAttribute2(CHECKSUM_ATTR, f.getDownloadUrl());
                fileEl.setLongAttribute(SIZE_ATTR, f.getSize());
                fileEl.setLongAttribute(DATE_ATTR, f.getModifiedTime());

                // The exclude attribute is only ever set to true here; an entry that already
                // carries it keeps its value when shouldInstall() is false.
                if (f.shouldInstall()) {
                    fileEl.setBooleanAttribute(EXCLUDE_ATTR, true);
                }

                Log.debug(">>>> update: " + f.getRelativePath());
            }
        }

        if (deletes != null) {
            for (int i = 0; i < deletes.length; i++) {
                UpdateFile f = deletes[i];
                Log.debug(">>>> delete: " + f.getRelativePath());

                // Only paths present in the list before this call can be removed; an entry
                // appended by the update loop is not in pathEls and stays.
                XmlElement fileEl = pathEls.get(f.getRelativePath());
                if (fileEl != null) {
                    fileListChildEl.removeChild3(fileEl);
                }
            }
        }

        // The strict location is used, so the rewritten installation manifest always goes to
        // "resources" even if it was read from "bin".
        File oldCxml = locateInstallationXmlStrict();
        File newCxml = oldCxml;
        newCxml = new File(newCxml.getParentFile(), "next_" + PRODUCT_INSTALLATION_XML);

        File oldUxml = updateInfoXml;
        File newUxml = updateInfoXml;
        newUxml = new File(newUxml.getParentFile(), "next_" + UPDATE_INFO_XML);

        // Both documents are first written as "next_" files beside the targets, so a failed write
        // leaves the current manifests untouched.
        boolean written1 = InstallationServices.getInstance().writeSerializedContent(loader1, newCxml, true);
        boolean written2 = InstallationServices.getInstance().writeSerializedContent(loader2, newUxml, true);

        Log.debug("Renew \n\t" +
                newCxml + ": " + written1 + ", " + newCxml.exists() + "\n\t" +
                newUxml + ": " + written2 + ", " + newUxml.exists() + "\n\t" +
                "Updates: " + (updates == null ? 0 : updates.length) + ", " +
                "Deletes: " + (deletes == null ? 0 : deletes.length));

        // The originals are replaced only when both temp files exist. The temp files are
        // registered with the cleaner, and each original is deleted and then replaced by a copy of
        // its temp file.
        if (newCxml.exists() && newUxml.exists()) {
            InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(newCxml);
            InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(newUxml);

            if (InstallationServices.getInstance().delete(oldCxml))
                FileUtils.copyFile(newCxml, oldCxml);
            else
                Log.error("Failed to delete old vpproductinstallation xml: " + oldCxml);

            // A missing update-info manifest is simply created by the copy. A failed delete of
            // either original is logged and leaves that original as it was.
            if (!oldUxml.exists() || InstallationServices.getInstance().delete(oldUxml))
                FileUtils.copyFile(newUxml, oldUxml);
            else
                Log.error("Failed to delete old vpupdateinfo xml: " + oldUxml);

        } else {
            Log.error("Failed to write temp xml: \n\t" + newCxml + "\nor" + "\n\t" + newUxml);
        }
    }

    private static void fillProductAndUpdateInfo(XmlElement rootEl, String version, String build,
                                                 String productVersion,
                                                 String releaseType,
                                                 String releaseName,
                                                 String updateVersion, String updateFileVersion) {
        // The existing productinfo and updateInfo elements are reused, or created when missing.
        // Release type and name are overwritten only when non-null; all other attributes are set
        // from the arguments every time.
        XmlElement productInfoEl = rootEl.getChild(PRODUCT_INFO_ELEMENT, 0);
        if (productInfoEl == null) {
            productInfoEl = rootEl.appendChild2(PRODUCT_INFO_ELEMENT);
        }
        productInfoEl.setAttribute2(PRODUCT_ELEMENT, version);
        productInfoEl.setAttribute2(BUILD_ELEMENT, build);
        productInfoEl.setAttribute2(VERSION_ELEMENT, productVersion);
        if (releaseType != null) {
            productInfoEl.setAttribute2(RELEASE_TYPE_ELEMENT, releaseType);
        }
        if (releaseName != null) {
            productInfoEl.setAttribute2(RELEASE_NAME_ELEMENT, releaseName);
        }

        XmlElement updateInfoEl = rootEl.getChild(UPDATE_INFO_ELEMENT, 0);
        if (updateInfoEl == null) {
            updateInfoEl = rootEl.appendChild2(UPDATE_INFO_ELEMENT);
        }

        updateInfoEl.setAttribute2(UPDATE_VERSION, updateVersion);
        updateInfoEl.setAttribute2(UPDATE_FILE_VERSION_ELEMENT, updateFileVersion);
    }

    public static final String getPlatformInstallerUrl(ServerEntry server) {
        // Returns the jar location as a URL string: a joined server path for remote servers, or a
        // file URL under "lib" for file-based ones. Any exception is logged and gives null.
        String installerUrl = null;
        try {
            if (!server.isFileBased()) {
                installerUrl = UpdateServerClient.joinUrlPath(server.getName(), "/lib/platforminstaller.jar");
            } else {
                File updateXml = new File(new File(server.getUrl().getFile(), "lib"), "platforminstaller.jar");
                installerUrl = updateXml.toURL().toString();
            }
        } catch (Exception e) {
            Log.debug(e);
        }
        return installerUrl;
    }

    /* ==========================
     * XML helper methods
     * ========================== */

    private static XmlDocumentLoader loadXmlDocument(File in) {
        // Returns null for a null or missing file, for a null openFile result, or for any
        // exception while loading; every caller treats null as no document.
        if (in == null || !in.exists()) return null;

        try {

            XmlDocumentLoader loader = new XmlDocumentLoader();

            return loader.openFile(in, true) != null ? loader : null;

        } catch (Exception e) {
            Log.debug(e);
        }

        return null;
    }
}
