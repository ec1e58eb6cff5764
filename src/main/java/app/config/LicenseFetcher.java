/*
 * Downloads license records from a license server. fetchLicenses builds the server URL, posts a
 * form-encoded request and hands the response to readLicenseZip, which parses every zip entry but
 * the header into LicenseRecord objects marked as fetched. For the online protocol,
 * resolveServerUrl first asks an online service for the workspace's domain through lookupDomain.
 * Both network calls share one ProxyState: each applies the proxy system properties before
 * connecting and restores them in a finally block, so the earlier values are back in place between
 * the lookup and the main request.
 */
package app.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.license.LicenseRecord;
import app.util.Log;

public class LicenseFetcher {

    public static LicenseRecord[] fetchLicenses(ServerTarget target) {
        // Network and parse failures are logged, not thrown, leaving this list empty, so the
        // caller gets an empty array instead of an exception.
        Collection result = new ArrayList();

        ProxyState proxyState = new ProxyState();
        ServerTarget serverTarget = target;
        // setup server url
        StringBuffer urlBuffer = new StringBuffer(64);
        // add protocol and host
        try {
            urlBuffer.append(resolveServerUrl(serverTarget.getProtocol(), serverTarget.getHost(), proxyState));
        } catch (Exception e) {
            Log.debug(e);
            urlBuffer.append(serverTarget.getProtocol()).append(serverTarget.getHost());
        }
        // add port number if specified
        if ((serverTarget.getPort() != null) && (serverTarget.getPort().length() > 0)) {
            urlBuffer.append(":");
            urlBuffer.append(serverTarget.getPort());
        }
        // url final details
        urlBuffer.append("/servlet/VPLicenseServiceController");

        // set connection details
        StringBuffer parameter = new StringBuffer(64);
        // add action type
        parameter.append("actionType=").append("19");
        parameter.append("&");
        // add consider access code flag
        parameter.append("considerAccessCode").append("=").append(String.valueOf(true));
        // add access code
        if (serverTarget.getAccessCode() != null) {
            parameter.append("&");
            parameter.append("accessCode");
            parameter.append("=");
            String encoded;
            try {
                // Every Java runtime must support UTF-8, so the fallback below is not expected;
                // the catch compiles because UnsupportedEncodingException extends IOException.
                encoded = URLEncoder.encode(serverTarget.getAccessCode(), "UTF-8");
            } catch (IOException e) {
                encoded = serverTarget.getAccessCode();
                Log.warn("Failed to use URLEncoder to encode the access code");
                Log.debug(e);
            }
            parameter.append(encoded);
        }

        try {
            URL url = new URL(urlBuffer.toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // Applied once the connection object exists so a Proxy-Authorization header can be set
            // on it; the matching restore is in the finally below.
            proxyState.applyProxy(connection);

            // write to server
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            byte[] bytes = parameter.toString().getBytes("UTF-8");
            connection.setRequestProperty("content-type", "application/x-www-form-urlencoded; charset=utf-8");
            // Must be set before getOutputStream, and uses the byte count of the UTF-8 body rather
            // than its character count, so non-ASCII access codes still match the declared length.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream os = connection.getOutputStream();
            try {
                os.write(bytes);
                os.flush();
            } finally {
                os.close();
            }

            // get response input stream
            InputStream responseInputStream = connection.getInputStream();
            try {
                // If reading or parsing throws partway, addAll never runs, so no partial set of
                // records is returned.
                result.addAll(readLicenseZip(responseInputStream));
            } finally {
                responseInputStream.close();
            }

        } catch (Exception e) {
            Log.debug(e);
        } finally {
            proxyState.restoreProxy();
        }

        return (LicenseRecord[]) result.toArray(new LicenseRecord[result.size()]);
    }

    /**
     * Reads each zip entry fully into memory, skips the one named header, and parses the rest as
     * license XML with hidden records dropped; every returned record is marked, and an empty zip
     * yields an empty collection.
     */
    private static Collection<LicenseRecord> readLicenseZip(InputStream responseInputStream) throws IOException {
        ZipInputStream zin = new ZipInputStream(responseInputStream);
        try {
            ZipEntry entry = zin.getNextEntry();
            Collection<LicenseRecord> result = new ArrayList<>();
            while (entry != null) {
                // header is not read
                if (!"header".equals(entry.getName())) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream(10240);
                    byte[] buffer = new byte[1024];
                    int readSize = zin.read(buffer);
                    while (readSize > 0) {
                        output.write(buffer, 0, readSize);
                        // read more
                        readSize = zin.read(buffer);
                    }

                    LicenseRecord[] licenses = LicenseRecord.parseLicenses(new ByteArrayInputStream(output.toByteArray()), true);
                    if (licenses != null) {
                        for (LicenseRecord record : licenses) {
                            // mark records fetched from the server
                            record.setMarked(true);
                            result.add(record);
                        }
                    }
                }
                // read next entry
                entry = zin.getNextEntry();
            }
            return result;
        } finally {
            zin.close();
        }
    }

    /**
     * Builds the server address from protocol and host. For the online
     * protocol the host is a workspace name whose domain is looked up first.
     */
    public static String resolveServerUrl(String protocol, String host, ProxyState proxyState) throws IOException {
        if ("vponline://".equals(protocol)) {
            String domain = lookupDomain(host, proxyState);
            // A null or empty domain also falls back to protocol plus host; only the online
            // protocol triggers a lookup.
            if ((domain != null) && (domain.length() > 0)) {
                return ("https://" + domain);
            }
        }
        return (protocol + host);
    }

    /**
     * Takes the workspace name, contacts the online server to obtain the domain
     * associated to the workspace
     */
    private static String lookupDomain(String workspace, ProxyState proxyState) throws IOException {
        try {

            URL url = new URL("https://online.vendor.example/rest/domain?workspace=" + workspace);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // This call applies and restores the proxy on its own before fetchLicenses applies it
            // again for the main request, so the two saved states never overlap.
            proxyState.applyProxy(c);
            {
                InputStream is = c.getInputStream();
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buff = new byte[8 * 1024];
                    int read = is.read(buff);
                    while (read > -1) {
                        baos.write(buff, 0, read);
                        read = is.read(buff);
                    }
                    return new String(baos.toByteArray());
                } finally {
                    is.close();
                }
            }
        } finally {
            proxyState.restoreProxy();
        }
    }
}
