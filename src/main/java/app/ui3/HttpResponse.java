package app.ui3;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {

	/**
	 * Reading the status code makes the request run. Construction blocks until response headers
	 * arrive and may throw IOException.
	 */
	public HttpResponse(HttpURLConnection connection) throws IOException {
		this.connection = connection;
		this.statusCode = connection.getResponseCode();
		this.statusMessage = connection.getResponseMessage();
	}

	private final HttpURLConnection connection;

	private final int statusCode;

	private final String statusMessage;

	public boolean isOk() {
		return (200 == statusCode);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Open content stream.
	 * @return stream
	 */
	public InputStream openStream() throws IOException {
		// HttpURLConnection throws IOException here for error statuses. Use openErrorStream in
		// that case.
		return connection.getInputStream();
	}

	/**
	 * Open error stream.
	 * May or may not be available, e.g. whether server specifies content for error code.
	 * @return stream
	 */
	public InputStream openErrorStream() {
		// Returns null when there was no error or the server sent no error body.
		return connection.getErrorStream();
	}

}
