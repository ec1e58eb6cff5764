/*
 * Checks whether a server answers on a fixed check path, and reads a number from a small text
 * file. testConnection builds an http URL from the host and an optional port and tries one context
 * root, then a second if the first fails. testUrl runs the ping inside a progress dialog when a
 * component is given, and otherwise pings directly on the calling thread. pingUrl counts a server
 * as reachable only when the first response line is OK, ignoring case.
 */
package app.license;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.SwingUtilities;

import app.install3.ProxySettings;
import app.progress.ProgressDialog;
import app.util.Log;

public class ServerConnectionChecker {

    public static boolean testConnection(String host, String port, Component comp) {
        boolean isTeamworkOnline = testConnectionAt(host, port, comp, "vpteamwork");
        if (!isTeamworkOnline) {
            isTeamworkOnline = testConnectionAt(host, port, comp, "servlet");
        }
        return isTeamworkOnline;
    }

    private static boolean testConnectionAt(String host, String port, Component comp, String contextRoot) {
        StringBuffer url = new StringBuffer(32);
        url.append("http://");
        url.append(host);
        if ((port != null) && (port.length() > 0)) {
            url.append(":");
            url.append(port);
        }
        url.append("/");

        url.append(contextRoot);
        url.append("/CheckTeamworkServerConnection");

        URL urlObject = null;
        try {
            urlObject = new URL(url.toString());
            return testUrl(urlObject, comp);

        } catch (Exception e) {
            // A malformed URL or any other failure counts as unreachable.
            return false;
        }
    }

    private static boolean testUrl(URL url, Component comp) {
        if (comp != null) {
            ConnectionTestTask2 task = new ConnectionTestTask2(url);
            try {
                ProgressDialog.showAutoClose(SwingUtilities.getRoot(comp), task);
            } catch (Exception e) {
                Log.debug(e);
            }
            // If the dialog throws before the task has run, this returns the task's initial false.
            return task.isReachable();
        } else {
            return pingUrl(url);
        }
    }

    static boolean pingUrl(URL url) {
        boolean isConnectable = false;
        try {
            // open connection
            URLConnection connection = url.openConnection();
            if (connection != null) {
                // Proxy authorization comes from ProxySettings here, not from ProxyState.
                ProxySettings.addProxyAuthorization(connection);
                connection.connect();

                // get response input stream
                InputStream responseInputStream = connection.getInputStream();
                try {
                    // read the first response line
                    BufferedReader reader = new BufferedReader(new InputStreamReader(responseInputStream));
                    String response = reader.readLine();
                    // the server answers "OK" when reachable
                    if ((response != null) && (response.equalsIgnoreCase("OK"))) {
                        isConnectable = true;
                    }
                } catch (Exception e) {
                } finally {
                    responseInputStream.close();
                }
            }
        } catch (Exception e) {
        }
        return isConnectable;
    }

    /**
     * Returns the second line only if Integer.parseInt accepts it; a file holding x then 42 gives
     * 42, while a missing file, a single line, a leading space or a value beyond int range gives
     * null.
     */
    public static String readIntegerFile(File file) {
        String version = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
            try {
                // skip the first line
                String firstLine = reader.readLine();
                if (firstLine != null) {
                    // read a second line, that should contain a number
                    String numberLine = reader.readLine();
                    try {
                        Integer.parseInt(numberLine);
                        version = numberLine;
                    } catch (Exception e) {
                        // ignore if this doesn't contain a valid number
                    }
                }
            } catch (Exception e) {
                // ignore exceptions
            } finally {
                // always close the file handle
                reader.close();
            }
        } catch (Exception e) {
            // ignore exceptions
        }
        return version;
    }

}
