package app.ui3;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;

import app.util.Log;
import app.util.ProxyConfig;
import app.util.SecureConnections;

/**
 * Static helpers for form POST and GET. The proxy is applied through process-wide system
 * properties for the duration of each call.
 */
public class HttpRequests {

    public static HttpResponse post(String requestUrl, NameValuePair[] params, ProxySettings proxySettings)
            throws IOException {
        return post(requestUrl, params, proxySettings, null);
    }

    /**
     * Perform a form POST request.
     * @param requestUrl absolute URL to request
     * @param params request parameters (can be null)
     * @param proxySettings http proxy settings (may be null)
     * @param timeout connection/read timeout in millis (may be null)
     * @return response
     * @throws java.io.IOException if connection fails but NOT status != 200
     */
    public static HttpResponse post(String requestUrl, NameValuePair[] params, ProxySettings proxySettings,
                                    Integer timeout)
            throws IOException {
        // Builds an x-www-form-urlencoded body from name=value pairs joined by '&', with values
        // encoded as UTF-8. For example, (a,"1") and (b,"x y") give "a=1&b=x+y".
        final StringBuffer sb = new StringBuffer(64);
        // Null params send an empty body.
        final int nParams = (null == params) ? 0 : params.length;
        for (int i=0; i<nParams; ++i) {
            NameValuePair param = params[i];
            if (i > 0) {
                sb.append("&");
            }
            sb.append(param.name);
            sb.append("=");
            // NameValuePair never holds a null value, so encode never receives null here.
            sb.append(URLEncoder.encode(param.value, "UTF-8"));
        }
        // Establish connection.
        HttpURLConnection http = (HttpURLConnection)(new URL(requestUrl).openConnection());
        http.setRequestMethod("POST");
        if (timeout != null) {
            http.setConnectTimeout(timeout);
            http.setReadTimeout(timeout);
        }
        // Proxy properties are swapped in before the connection opens. The finally block restores
        // the previous ones even when the request fails.
        final SystemProxyOverride override = new SystemProxyOverride(http, proxySettings);
        try {
            // Configure connection.
            http.setDoInput(true);
            http.setDoOutput(true);
            http.setUseCaches (false);
            // Prepare request data.
            byte[] data = sb.toString().getBytes("UTF-8");
            // Submit headers.
            http.setRequestProperty("content-type", "application/x-www-form-urlencoded; charset=utf-8");
            http.setRequestProperty("User-Agent", "Apache-HttpClient/4.1.1 (java 1.5)");
            // Submit content as single chunk since we have full content length up-front.
            http.setFixedLengthStreamingMode(data.length);
            // Submit request content.
            OutputStream out = http.getOutputStream();
            // The stream is closed even if the write fails.
            try {
                out.write(data);
                out.flush();
            } finally {
                out.close();
            }
            // ** Wait for response. **
            return new HttpResponse(http);
        } finally {
            // Runs after HttpResponse has read the status, so the request has completed under the
            // overridden proxy.
            override.restore();
        }
    }

    /**
     * Perform basic get request.
     * @param requestUrl absolute URL to request
     * @param params request parameters (can be null)
     * @param proxySettings http proxy settings (may be null)
     * @return response
     * @throws java.io.IOException if connection fails but NOT status != 200
     */
    public static HttpResponse get(String requestUrl, NameValuePair[] params, ProxySettings proxySettings)
            throws IOException {
        return get(requestUrl, params, proxySettings, null);
    }

    /**
     * Perform a basic get request while specifying a read/connection timeout.
     * @param requestUrl absolute URL to request
     * @param params request parameters (can be null)
     * @param proxySettings http proxy settings (may be null)
     * @param timeout connection/read timeout in millis (may be null)
     * @return response
     * @throws IOException if connection fails but NOT status != 200
     */
    public static HttpResponse get(String requestUrl, NameValuePair[] params, ProxySettings proxySettings,
                                   Integer timeout)
            throws IOException {
        // GET with redirects followed and no extra request properties.
        return request(requestUrl, params, proxySettings, timeout, true, null);
    }

    /**
     * Perform a basic get request while specifying a read/connection timeout.
     * @param requestUrl absolute URL to request
     * @param params request parameters (can be null)
     * @param proxySettings http proxy settings (may be null)
     * @param timeout connection/read timeout in millis (may be null)
     * @param followRedirects whether to follow 301/302 redirects (optional)
     * @param properties supplementary req props (optional)
     * @return response
     * @throws IOException if connection fails but NOT status != 200
     */
    public static HttpResponse request(String requestUrl, NameValuePair[] params, ProxySettings proxySettings,
                                       Integer timeout, boolean followRedirects, Properties properties)
            throws IOException {
        // Records the Location targets already followed, so a cycling redirect chain ends instead
        // of recursing forever. The starting URL is not recorded, so a page that redirects to
        // itself is requested twice before its 302 is returned.
        final Collection<String> visitedUrls = new ArrayList<String>();
        return requestFollowingRedirects(requestUrl, params, proxySettings,
                timeout, followRedirects, properties, visitedUrls);
    }

    /*
     * NOTE: can receive a redirect request for same page and loop endlessly unless ignored.
     */
    private static HttpResponse requestFollowingRedirects(String requestUrl, NameValuePair[] params,
                                                          ProxySettings proxySettings, Integer timeout,
                                                          boolean followRedirects, Properties properties,
                                                          Collection<String> visitedUrls) throws IOException {
        // Params go into the query string, with names and values encoded as UTF-8. For example,
        // (q,"a b") gives "?q=a+b".
        final StringBuffer sb = new StringBuffer(64);
        final int nParams = (null == params) ? 0 : params.length;
        for (int i=0; i<nParams; ++i) {
            NameValuePair param = params[i];
            if (i > 0) {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(param.name, "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(param.value, "UTF-8"));
        }
        // With no params, no '?' is added.
        if (sb.length() > 0) {
            sb.insert(0, "?");
        }
        // Establish connection.
        HttpURLConnection http;
        // If SecureConnections throws a key-management or algorithm error, the error is logged and
        // a plain URL connection is opened instead.
        try {
            http = (HttpURLConnection)(
                SecureConnections.openConnection(new URL(requestUrl + sb.toString())));
        } catch (KeyManagementException e) {
            Log.error(e);
            http = (HttpURLConnection)(new URL(requestUrl + sb.toString()).openConnection());
        } catch (NoSuchAlgorithmException e) {
            Log.error(e);
            http = (HttpURLConnection)(new URL(requestUrl + sb.toString()).openConnection());
        }
        // With true, HttpURLConnection follows redirects itself but not across protocols. A 301 or
        // 302 that still arrives is handled below. With false, redirects are returned as they are.
        http.setInstanceFollowRedirects(followRedirects);
        if (properties != null) {
            // Keys must be Strings, or the cast throws ClassCastException. Headers set later by
            // the proxy override replace any with the same name.
            Enumeration e = properties.keys();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                String value = properties.getProperty(key);
                http.setRequestProperty(key, value);
            }
        }
        if (timeout != null) {
            http.setConnectTimeout(timeout);
            http.setReadTimeout(timeout);
        }
        final SystemProxyOverride override = new SystemProxyOverride(http, proxySettings);
        try {
            // Configure connection.
            http.setDoInput(true);
            http.setDoOutput(true);
            http.setUseCaches (false);
            // ** Wait for response. **
            final HttpResponse response = new HttpResponse(http);
            // Only 301 and 302 are followed here. Other redirect codes come back unchanged.
            if (followRedirects && (response.getStatusCode() == 301 || response.getStatusCode() == 302)) {
                final String redirectUrl = http.getHeaderField("Location");
                // A missing Location or an already visited target ends the chain, returning the
                // redirect response itself.
                if (null != redirectUrl &&
                        !visitedUrls.contains(redirectUrl)) {
                    // Following redirect.
                    visitedUrls.add(redirectUrl);
                    // Params are not resent, so the Location URL must carry its own query. The
                    // nested override restores this call's properties, and the finally block here
                    // then restores the caller's.
                    return requestFollowingRedirects(redirectUrl, null, proxySettings,
                            timeout, followRedirects, properties, visitedUrls);
                }
            }
            return response;
        } finally {
            override.restore();
        }
    }

    /**
     * Constructs simple proxy settings from the application's proxy configuration.
     * @return proxy settings
     */
    public static ProxySettings systemProxy() {
        // The result is authenticated only when a non-empty user is configured. The port is passed
        // as text, so 8080 becomes "8080".
        final ProxyConfig proxyConfig = ProxyConfig.getInstance();
        final boolean authenticated = proxyConfig.getUser() != null && proxyConfig.getUser().length() > 0;
        return new ProxySettings(proxyConfig.getHost(),
                proxyConfig.getType(), String.valueOf(proxyConfig.getPort()), authenticated,
                proxyConfig.getUser(), proxyConfig.getPassword());
    }

}
