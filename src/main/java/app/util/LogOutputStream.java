/*
 * Collects written bytes and sends each batch to Log.info as trimmed text. A single-byte write
 * flushes only on a newline, while an array write flushes at once.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class LogOutputStream extends ByteArrayOutputStream {

	@Override
	public void write(byte[] b) throws IOException {
		super.write(b);
		logLine();
	}

	@Override
	public synchronized void write(int b) {
		super.write(b);
		if (b == '\n') {
			logLine();
		}
	}

	@Override
	public synchronized void write(byte[] b, int off, int len) {
		super.write(b, off, len);
		logLine();
	}

	private void logLine() {
		if (size() > 0) {
			final byte[] bytes = toByteArray();
			// new String uses the platform default charset. The buffer is cleared before the
			// check, so content that is only whitespace is dropped.
			String message =new String(bytes).trim();
			reset();
			if (message.length() > 0) {
				Log.info(message.trim());
			}
		}
	}
}
