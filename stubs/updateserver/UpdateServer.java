// Stand-in for outside code (the maker's update server, not available here): a small working replacement serving a release folder on the loopback address.
package updateserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.update2.FileChecksum;

/**
 * Serves a release folder as the updater reads an update server, all computed
 * from the folder's contents: the server list ({@code /productupdate/<code>.jsp},
 * {@code /productpatch/<code>.jsp}; "No Update Available." when the client's
 * version and build are the folder's), the version upgrades
 * ({@code /productupdate/versionupgrade.jsp}), {@code resources/vpproductinstallation.xml}
 * (the product and update info of the folder's own {@code resources/vpupdateinfo.xml}
 * and the list of the folder's files with their md5) and every file by its path.
 * <p>
 * {@code java updateserver.UpdateServer <port> <folder>} serves the folder;
 * {@code java updateserver.UpdateServer <folder>} writes the file list into the
 * folder instead, so that the folder itself can be given as the server.
 */
public class UpdateServer {
    private static final String INFO_XML = "resources/vpupdateinfo.xml";
    private static final String INSTALLATION_XML = "resources/vpproductinstallation.xml";

    private final File root;
    private final HttpServer http;

    public UpdateServer(File root, int port) throws IOException {
        this.root = root;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 1) {
            File folder = new File(args[0]);
            try (OutputStream out = new FileOutputStream(new File(folder, INSTALLATION_XML))) {
                out.write(installationXml(folder).getBytes("UTF-8"));
            }
            return;
        }
        UpdateServer server = new UpdateServer(new File(args[1]), Integer.parseInt(args[0]));
        server.start();
        System.out.println("Update server stand-in for " + server.root + " at " + server.getAddress());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Return the address of the server, as the updater's "-server=" option takes it. */
    public String getAddress() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/productupdate/versionupgrade.jsp")) {
                send(exchange, 200, "text/xml", versionUpgrades(query));
            } else if ((path.startsWith("/productupdate/") || path.startsWith("/productpatch/")) && path.endsWith(".jsp")) {
                send(exchange, 200, "text/xml", serverList(query));
            } else if (path.equals("/" + INSTALLATION_XML)) {
                send(exchange, 200, "text/xml", installationXml(root).getBytes("UTF-8"));
            } else {
                File file = new File(root, path.substring(1));
                boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
                if (inside && file.isFile()) {
                    send(exchange, 200, path.endsWith(".xml") ? "text/xml" : "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
                }
            }
        } catch (Exception ex) {
            send(exchange, 500, "text/plain", String.valueOf(ex).getBytes("UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> result = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return result;
    }

    /** The server list: this server, or "No Update Available." when the client has the folder's version and build. */
    private byte[] serverList(Map<String, String> query) throws Exception {
        Map<String, String> product = infoAttributes(root, "productinfo");
        String version = query.get("version");
        String build = query.get("buildno");
        if (version != null && version.equals(product.get("version")) && build != null && build.equals(product.get("build"))) {
            return "No Update Available.".getBytes("UTF-8");
        }
        String name = product.containsKey("product") ? product.get("product") : root.getName();
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<productupdate>\n<storageserver>\n"
                + "<server address=\"" + escape(getAddress()) + "\" name=\"" + escape(name) + "\" desc=\""
                + escape(name + " " + nullToEmpty(product.get("version")) + " (" + root.getName() + ")") + "\"/>\n"
                + "</storageserver>\n</productupdate>\n").getBytes("UTF-8");
    }

    /** The new versions: the folder's version when it is above the client's. */
    private byte[] versionUpgrades(Map<String, String> query) throws Exception {
        String folderVersion = infoAttributes(root, "productinfo").get("version");
        String version = query.get("version");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VersionUpgrade>\n");
        if (folderVersion != null && (version == null || Float.parseFloat(folderVersion) > Float.parseFloat(version))) {
            xml.append("<NewVersion version=\"").append(escape(folderVersion)).append("\" updateURL=\"").append(escape(getAddress())).append("\"/>\n");
        }
        return xml.append("</VersionUpgrade>\n").toString().getBytes("UTF-8");
    }

    /** The product installation XML of the folder: its product and update info and the list of its files. */
    static String installationXml(File root) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<productupdate>\n");
        for (String tag : new String[] {"productinfo", "updateInfo"}) {
            xml.append('<').append(tag);
            for (Map.Entry<String, String> attr : infoAttributes(root, tag).entrySet()) {
                xml.append(' ').append(attr.getKey()).append("=\"").append(escape(attr.getValue())).append('"');
            }
            xml.append("/>\n");
        }
        xml.append("<filelist>\n");
        List<File> files = new ArrayList<File>();
        listFiles(root, files);
        for (File file : files) {
            String path = root.toURI().relativize(file.toURI()).getPath();
            if (path.equals(INSTALLATION_XML)) {
                continue;
            }
            String checksum = FileChecksum.computeChecksum(file);
            xml.append("<file name=\"").append(escape(file.getName())).append("\" absolutePath=\"").append(escape(path)).append('"');
            if (path.equals("resources/VP_Server_Win64.zip") || path.equals("resources/VP_Server_Linux64.tar.gz") || path.equals("resources/VP_Server_OSX.tgz")) {
                xml.append(" md5=\"").append(FileChecksum.readEmbeddedBuild(file)).append("\" checksum=\"").append(checksum).append('"');
            } else {
                xml.append(" md5=\"").append(checksum).append('"');
            }
            xml.append(" date=\"").append(file.lastModified()).append("\" size=\"").append(file.length()).append("\" exclude=\"false\"/>\n");
        }
        return xml.append("</filelist>\n</productupdate>\n").toString();
    }

    private static void listFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children != null) {
            java.util.Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) {
                    listFiles(child, files);
                } else {
                    files.add(child);
                }
            }
        }
    }

    /** Return the attributes of the given element of the folder's resources/vpupdateinfo.xml (none when it has none). */
    private static Map<String, String> infoAttributes(File root, String tag) throws Exception {
        Map<String, String> result = new java.util.LinkedHashMap<String, String>();
        File info = new File(root, INFO_XML);
        if (info.isFile()) {
            Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(info).getElementsByTagName(tag).item(0);
            if (node != null) {
                NamedNodeMap attrs = ((Element) node).getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    result.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
                }
            }
        }
        return result;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
