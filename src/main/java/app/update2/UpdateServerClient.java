/*
 * Static helpers that build the addresses of the update and customer service servers and fetch
 * answers from them. refreshUrls fills the static address fields from the running session's
 * options or from built-in defaults; it runs once at class load, and the fields keep those values
 * until it is called again. Every request goes through open, which reads a string with no scheme
 * as a local file and otherwise opens a URL connection with proxy authorization. Each request
 * method closes its stream in a finally block and logs failures, returning null or a failure
 * result instead of throwing.
 */
package app.update2;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.swing.SwingUtilities;

import app.install2.InstallerConfig;
import app.install3.ProxySettings;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.progress.ProgressDialog;
import app.upgrade.ServerConfigParser;
import app.upgrade.ServerEntry;
import app.upgrade.ServerSelection;
import app.upgrade.UpgradeInfo;
import app.upgrade.UpgradeInfoParser;
import app.upgrade.VersionListParser;
import app.upgrade.VersionUpgrade;
import app.util.Log;

/**
 * Client of the update and customer service servers: asks for the list of
 * update servers (the storageserver XML read by ServerConfigParser), tests
 * connections, asks for version upgrades (VersionListParser) and for licence
 * upgrade keys (UpgradeInfoParser).
 */
public class UpdateServerClient
{
    public static final String DOCUMENTATION_URL = "https://www.vendor.example/download/documentation";

    /** Address of the server list of the product. */
    public static String serverUrl;
    /** Address of the server list of patches of the product. */
    public static String patchServerUrl;
    /** Address of the XML naming the latest version of each product. */
    public static String latestInfoUrl;
    /** Product name shown in the upgrade choices. */
    public static String productLabel;

    static {
        // Runs once when the class is loaded.
        refreshUrls();
    }

    /**
     * Return whether the servers of the engineering environment (plain http) are used.
     */
    public static boolean isEngineeringMode()
    {
        // Boolean.getBoolean reads a JVM system property and is true only when that property
        // equals "true", ignoring case.
        return Boolean.getBoolean("update.engineering");
    }

    private static String home(String host)
    {
        // The scheme is chosen on each call from the system property, but addresses already stored
        // in the static fields keep their scheme until refreshUrls runs again.
        return (isEngineeringMode() ? "http://" : "https://") + host;
    }

    /**
     * Compute the server addresses from the options of the running update.
     */
    public static void refreshUrls()
    {
        // These defaults stay in force when there is no session or it has no options.
        String code = "vp";
        String servers = null;
        String patchServers = null;
        String name = "Acme Modeler";
        UpdateInstaller session = InstallationServices.getInstance().getSession();
        UpdateArguments options = session == null ? null : session.getOptions();
        if (options != null) {
            code = options.getProductCode();
            servers = options.getServersUrl();
            patchServers = options.getPatchServersUrl();
            name = options.getProductName();
        }
        String updateHome = home("www.vendor.example/download");
        // Server list addresses given in the options take priority; otherwise the product code
        // becomes the page name, so the code vp gives a page named vp.jsp under productupdate (or
        // productpatch for patches).
        serverUrl = servers != null ? servers : updateHome + "/productupdate/" + code + ".jsp";
        patchServerUrl = patchServers != null ? patchServers : updateHome + "/productpatch/" + code + ".jsp";
        latestInfoUrl = updateHome + "/productupdate/latestversion.xml";
        // When InstallerConfig.isAm is true, the label is a fixed name and the product name from
        // the options is ignored.
        productLabel = InstallerConfig.isAm() ? "ArchiMetric" : name;
    }

    /**
     * Join a server address and a path with one slash between them.
     */
    public static String joinUrlPath(String base, String path)
    {
        // A null or empty path returns the base unchanged. Otherwise exactly one slash ends up
        // between the two parts: "a/" and "/b" give "a/b", "a" and "b" give "a/b", and "a/" with
        // "b" stays "a/b".
        if (path == null || path.length() == 0) {
            return base;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        if (slashEnd || slashStart) {
            return base + path;
        }
        return base + "/" + path;
    }

    /**
     * Return the address to download the given file from: absolute addresses
     * as they are, others on the documentation server.
     */
    public static String getDownloadLink(String url)
    {
        // The scheme separator must appear after at least one character to count as absolute, so a
        // string that starts with "://" is joined to the documentation base instead.
        if (url.indexOf("://") > 0) {
            return url;
        }
        // Relative paths are joined to the name of the documentation link from
        // InstallationServices.
        return joinUrlPath(InstallationServices.getInstance().getDocumentationLink().getName(), url);
    }

    /* ==========================
     * Server lists
     * ========================== */

    public static ServerSelection requestServerList(String version)
    {
        // Sends no build number. This method and the ForVersion variant ask serverUrl, while the
        // ForBuild variant asks patchServerUrl.
        return requestServerListForVersion(null, version);
    }

    public static ServerSelection requestServerListForVersion(String name, String version)
    {
        return requestServers(serverUrl, name, version, false);
    }

    public static ServerSelection requestServerListForBuild(String name, String version)
    {
        return requestServers(patchServerUrl, name, version, false);
    }

    /**
     * Only this variant lets the caller choose the fixed flag; the others pass false to the
     * parser.
     */
    public static ServerSelection requestServerListFromUrl(String url, String name, String version, boolean fixed)
    {
        return requestServers(url, name, version, fixed);
    }

    private static ServerSelection requestServers(String listUrl, String name, String version, boolean fixed)
    {
        try {
            // The query parameters go on the requested address, but the parser receives the plain
            // listUrl without them.
            InputStream in = open(productQuery(listUrl, name, version));
            try {
                return ServerConfigParser.parse(in, listUrl, true, false, version, fixed);
            }
            finally {
                in.close();
            }
        }
        catch (Exception ex) {
            // Any exception while opening, parsing or closing is logged here, so callers get null
            // rather than an exception and must check for it.
            Log.warn("Cannot request servers from " + listUrl);
            Log.error(ex);
            return null;
        }
    }

    private static String productQuery(String url, String name, String version) throws Exception
    {
        // The product code comes from the session options when they exist, else vp. For example,
        // "list.jsp" with version "15.0" and no name gives "list.jsp?product=vp&version=15.0"; an
        // address that already has a "?" gets "&product=" instead. Version and name are
        // URL-encoded in UTF-8 and left out when null.
        String code = "vp";
        UpdateInstaller session = InstallationServices.getInstance().getSession();
        if (session != null && session.getOptions() != null) {
            code = session.getOptions().getProductCode();
        }
        StringBuilder query = new StringBuilder(url);
        query.append(url.indexOf('?') < 0 ? '?' : '&');
        query.append("product=").append(code);
        if (version != null) {
            query.append("&version=").append(URLEncoder.encode(version, "UTF-8"));
        }
        if (name != null) {
            query.append("&buildno=").append(URLEncoder.encode(name, "UTF-8"));
        }
        return query.toString();
    }

    private static InputStream open(String url) throws Exception
    {
        // A string without a scheme separator is treated as a local file path and read through a
        // file URL, with no proxy handling.
        if (url.indexOf("://") < 0) {
            return new File(url).toURI().toURL().openStream();
        }
        URLConnection con = new URL(url).openConnection();
        // Proxy authorization is applied before connect, because request settings on a
        // URLConnection have to be made before it connects.
        ProxySettings.addProxyAuthorization(con);
        con.connect();
        return con.getInputStream();
    }

    /* ==========================
     * Connection tests
     * ========================== */

    public static boolean testUrlConnection(URL url)
    {
        // Success means the connection opened and its input stream could be obtained; the body is
        // never read. Failures are logged only at debug level and give false.
        try {
            URLConnection con = url.openConnection();
            ProxySettings.addProxyAuthorization(con);
            con.connect();
            con.getInputStream().close();
            return true;
        }
        catch (Exception ex) {
            Log.debug(ex);
            return false;
        }
    }

    public static boolean testUrlWithTimeout(URL url, long timeout)
    {
        return new TimedUrlFetch(url, timeout).fetchWithTimeout();
    }

    public static boolean testInternetConnection(Component base)
    {
        try {
            // Tests the product's server list address; a malformed serverUrl also gives false.
            return testConnectionWithComponent(new URL(serverUrl), base);
        }
        catch (Exception ex) {
            Log.debug(ex);
            return false;
        }
    }

    /**
     * Test the connection to the server, showing the progress over the component when given.
     */
    public static boolean testConnectionWithComponent(URL server, Component base)
    {
        // Without a component, the test runs directly on the calling thread. With one, a
        // UrlConnectTask runs under an auto-closing progress dialog over the component's root
        // window, and the task's own success flag is returned even if showing the dialog threw.
        if (base == null) {
            return testUrlConnection(server);
        }
        UrlConnectTask task = new UrlConnectTask(server);
        try {
            ProgressDialog.showAutoClose(SwingUtilities.getRoot(base), task);
        }
        catch (Exception ex) {
            Log.debug(ex);
        }
        return task.isSuccess();
    }

    /* ==========================
     * Version upgrades
     * ========================== */

    /**
     * Ask the product's server list for the new versions of the product
     * described by the given installation XML.
     */
    public static VersionUpgrade[] requestVersionUpgrades(String installationXml)
    {
        String listUrl = serverUrl;
        // The upgrade page sits beside the server list: everything up to and including the last
        // slash is kept, so a list ending in productupdate/vp.jsp gives
        // productupdate/versionupgrade.jsp. The plain list address is passed on as the default
        // URL.
        String jspUrl = listUrl.substring(0, listUrl.lastIndexOf('/') + 1) + "versionupgrade.jsp";
        return requestVersionUpgradeList(installationXml, jspUrl, listUrl, false);
    }

    public static VersionUpgrade[] requestVersionUpgradeList(String installationXml, String jspUrl, String defaultUrl,
            boolean required)
    {
        try {
            // The product name and version read from the installation XML become the buildno and
            // version query parameters. The edition code sets one of the three parser flags, for
            // the editions a, b and e.
            ProductInfo info = UpdateXmlManager.parseProductInfo(new File(installationXml));
            char edition = InstallationServices.getInstance().getModeCode();
            InputStream in = open(productQuery(jspUrl, info.getName(), info.getVersion()));
            try {
                return VersionListParser.parseVersions(in, true, edition == 'a', edition == 'b', edition == 'e',
                        defaultUrl, required);
            }
            finally {
                in.close();
            }
        }
        catch (Exception ex) {
            // Any failure, including a missing or unreadable installation XML, is logged and gives
            // null.
            Log.error(ex);
            return null;
        }
    }

    /**
     * Return the server entry to update to the given new version from.
     */
    public static ServerEntry createUpgradeEntry(String productName, String downloadUrl, String pageUrl, String version)
    {
        try {
            // The title joins the product name and version, and the description adds the download
            // address. A malformed downloadUrl makes new URL throw, so the method logs it and
            // returns null.
            return ServerEntry.create(pageUrl, true, false, new URL(downloadUrl), downloadUrl, productName + " " + version,
                    productName + " " + version + ": " + downloadUrl, false);
        }
        catch (Exception ex) {
            Log.error(ex);
            return null;
        }
    }

    /* ==========================
     * Licence keys
     * ========================== */

    private static String serviceUrl(String page)
    {
        // Customer service pages use the same scheme rule as the update pages, chosen by the
        // engineering property.
        return home("cs.northwind.example") + "/" + page;
    }

    public static UpgradeInfo queryLicenseKeyByActivation(String contact, String owner)
    {
        // Every parameter goes through encode, so a null argument is sent as an empty value rather
        // than the word null.
        return queryUpgradeInfo("upgradeinfo.jsp?contact=" + encode(contact) + "&owner=" + encode(owner));
    }

    public static UpgradeInfo queryLicenseKeyByName(String key, String name, String id)
    {
        return queryUpgradeInfo("upgradeinfo.jsp?key=" + encode(key) + "&name=" + encode(name) + "&id=" + encode(id));
    }

    private static UpgradeInfo queryUpgradeInfo(String page)
    {
        try {
            InputStream in = open(serviceUrl(page));
            try {
                return UpgradeInfoParser.parseUpgradeInfo(in);
            }
            finally {
                in.close();
            }
        }
        catch (Exception ex) {
            Log.error(ex);
            return null;
        }
    }

    /**
     * Download the licence key of the new version into a temporary file.
     */
    public static File downloadUpgradeKey(String contact, String owner, String version)
    {
        try {
            InputStream in = open(serviceUrl("upgradekey.jsp?contact=" + encode(contact) + "&owner=" + encode(owner)
                    + "&version=" + encode(version)));
            try {
                // createTempFile picks a unique name in the default temporary directory. Nothing
                // here deletes the file, so the caller owns it, and a failure after creation
                // leaves a partial file behind while returning null.
                File file = File.createTempFile("upgradekey", ".zvpl");
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[10240];
                    // Copies in 10 KB chunks until read returns -1. out is closed before the file
                    // is returned, so every byte has been written.
                    for (int len = in.read(buffer); len > -1; len = in.read(buffer)) {
                        out.write(buffer, 0, len);
                    }
                }
                finally {
                    out.close();
                }
                return file;
            }
            finally {
                in.close();
            }
        }
        catch (Exception ex) {
            Log.error(ex);
            return null;
        }
    }

    /**
     * Ask the customer service whether the activation code allows this
     * installation; the answer is "OK" or the reason of the refusal.
     */
    public static StatusResult checkActivationCode(String installationId, String activationCode, String verify,
            String version, String build)
    {
        try {
            InputStream in = open(serviceUrl("activation.jsp?id=" + encode(installationId) + "&code=" + encode(activationCode)
                    + "&verify=" + encode(verify) + "&version=" + encode(version) + "&build=" + encode(build)));
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int len = in.read(buffer); len > -1; len = in.read(buffer)) {
                    out.write(buffer, 0, len);
                }
                // The whole answer is read, decoded as UTF-8 and trimmed. Any answer starting with
                // OK counts as accepted, so "OK extra" also passes, and anything else becomes the
                // refusal message as it stands.
                String answer = new String(out.toByteArray(), "UTF-8").trim();
                if (answer.startsWith("OK")) {
                    return new StatusResult(true, null);
                }
                return new StatusResult(false, answer);
            }
            finally {
                in.close();
            }
        }
        catch (Exception ex) {
            Log.error(ex);
            // Connection and read failures come back as a refusal carrying the exception message,
            // never as null.
            return new StatusResult(false, "Cannot connect to the server: " + ex.getMessage());
        }
    }

    private static String encode(String value)
    {
        try {
            // null becomes an empty string; if UTF-8 encoding throws, the raw value is used.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        }
        catch (Exception ex) {
            return value;
        }
    }

    /**
     * Only static members exist, so the constructor is private.
     */
    private UpdateServerClient() {
    }
}
