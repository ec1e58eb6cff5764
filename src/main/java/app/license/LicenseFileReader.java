/*
 * Reads a license file stored as gzip-compressed Base64 text, then checks a 16-byte build header
 * and an embedded zip archive. isLicenseFileValid decompresses through readDecompressed and
 * decodes the result. When isBuildSupported accepts the trimmed header, it scans the zip for
 * INFO_FILE_NAME and passes that entry's bytes to MetaInfoCheck. Every path that does not reach
 * that entry returns true, as do exceptions inside checkMetaInfo.
 */
package app.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.codec.Base64Codec;
import app.util.Log;

public class LicenseFileReader {

	public static final String INFO_FILE_NAME = "info.dat";
	public static final String LICENSE_EXTENSION = ".vpl";
	public static final String BUILD_PREFIX = "B-";
	public static final String BUILD_CUTOFF = "B-20060126";

	public LicenseFileReader() {
	}

	public boolean isLicenseFileValid(File file) {
		byte[] decompressed = readDecompressed(file);
		if (decompressed != null) {
			byte[] decoded = Base64Codec.decodeBytes(decompressed);

			// The first 16 decoded bytes, turned into a string with the platform charset and
			// trimmed, form the build string; the zip data starts right after them.
			if (isBuildSupported(
				new String(decoded, 0, 16).trim())) {

				ByteArrayInputStream bin =
					new ByteArrayInputStream(
						decoded, 16, decoded.length - 16);
				ZipInputStream in = new ZipInputStream(bin);

				try {
					ZipEntry entry = in.getNextEntry();
					while (entry!= null) {
						if (entry.getName().equals(INFO_FILE_NAME)) {
							ByteArrayOutputStream bout = copyStream(in);
							// Returns on the first entry named INFO_FILE_NAME; the finally block
							// still closes the zip stream.
							return checkMetaInfo(
								new ByteArrayInputStream(bout.toByteArray()));
						}
						in.closeEntry();
						entry = in.getNextEntry();
					}
				} catch (IOException exn) {
					Log.logException(exn);
				} finally {
					try {
						in.close();
					} catch (IOException exn) {
						Log.logException(exn);
					}
				}
			}
		}

		return true;
	}

	private byte[] readDecompressed(File file) {
		try {
			GZIPInputStream in = new GZIPInputStream(new FileInputStream(file));
			try {
				return copyStream(in).toByteArray();
			} finally {
				in.close();
			}
		} catch (FileNotFoundException exn) {
			Log.logException(exn);
		} catch (IOException exn) {
			Log.logException(exn);
		}

		return null;
	}

	private boolean checkMetaInfo(InputStream in) {
		try {
			return MetaInfoCheck.allEntriesAllowed(in);
		} catch (Exception exn) {
			Log.logException(exn);
		}

		return true;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; a zero-length read simply loops again.
	 */
	private ByteArrayOutputStream copyStream(InputStream in) throws IOException {
		ByteArrayOutputStream bout =
			new ByteArrayOutputStream(1024);
		byte[] tmp = new byte[1024];

		int i = in.read(tmp);
		while (i > -1) {
			bout.write(tmp, 0, i);
			i = in.read(tmp);
		}

		return bout;
	}

	/**
	 * True only for strings that start with BUILD_PREFIX and sort at or before BUILD_CUTOFF. For
	 * same-length digit suffixes, this string order equals numeric order.
	 */
	public static boolean isBuildSupported(String build) {
		return build.startsWith(BUILD_PREFIX)
					&& build.compareTo(BUILD_CUTOFF) <= 0;
	}

}
