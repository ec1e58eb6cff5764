// Stand-in for the maker's floating licence server program (not rebuilt here): a plain loopback server that always refuses licences.
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The floating licence server as the suite starts it ({@code MainInvoker.runMain("LicenseServer", ...)}),
 * run in the installation folder: it listens on 127.0.0.1 at the port the configuration wizard wrote,
 * answers the connection check, gives no licence, and stops on {@code -shutdown}.
 */
public class LicenseServer {
    private static final File BIN = new File("bin");
    private static final File INFO = new File(BIN, ".vpFloatingLicenseServerInfo");

    public static void main(String[] args) throws IOException {
        if (args.length > 0 && "-shutdown".equals(args[0])) {
            String port = readLine(INFO, 2);
            if (port != null) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/servlet/Shutdown").openConnection();
                    conn.getResponseCode();
                } catch (IOException e) {
                    System.out.println("Floating License Server is not running.");
                }
            }
            return;
        }
        int port = Integer.parseInt(readPort());
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/servlet/CheckLicenseServerConnection", exchange -> answer(exchange, "text/plain", "OK".getBytes("UTF-8")));
        server.createContext("/servlet/VPLicenseServiceController", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // a header and no licence
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("header"));
            zip.write("no licence available".getBytes("UTF-8"));
            zip.close();
            answer(exchange, "application/zip", bytes.toByteArray());
        });
        server.createContext("/servlet/Shutdown", exchange -> {
            answer(exchange, "text/plain", "OK".getBytes("UTF-8"));
            INFO.delete();
            new Thread(() -> server.stop(0)).start();
        });
        server.start();
        PrintWriter out = new PrintWriter(new FileWriter(INFO));
        out.println("LicenseServer");
        out.println(port);
        out.close();
        System.out.println("Floating License Server started on port " + port);
    }

    private static String readPort() throws IOException {
        String port = readLine(new File(BIN, "SuiteInstaller.LicenseServer.server.PortSetting"), 1);
        File config = new File(BIN, "vpLicenseServerConfig.xml");
        if ((port == null || port.isEmpty()) && config.exists()) {
            Matcher m = Pattern.compile("port=\"(\\d+)\"").matcher(new String(Files.readAllBytes(config.toPath()), "UTF-8"));
            if (m.find()) {
                port = m.group(1);
            }
        }
        return port == null || port.isEmpty() ? "1998" : port;
    }

    private static String readLine(File file, int number) throws IOException {
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line = null;
            for (int i = 0; i < number; i++) {
                line = reader.readLine();
            }
            return line == null ? null : line.trim();
        } finally {
            reader.close();
        }
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
