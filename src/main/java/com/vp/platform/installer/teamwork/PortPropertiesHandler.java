/*
 * Reads and writes the Teamwork Server start and stop ports in jetty/VPTeamwork_port.properties
 * under a given install directory. save merges the two ports into whatever the file already holds
 * and rewrites the whole file, while load returns a PortData that uses a default for each missing
 * key. Errors are logged, not thrown.
 */
package com.vp.platform.installer.teamwork;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.util.Log;

/**
 * Handles the port properties file for the Teamwork Server
 */
public class PortPropertiesHandler
{
	/**
	 * load falls back to these when the file or a key is absent; for example, an empty file gives
	 * start 1999 and stop 8079.
	 */
	public final static String DEFAULT_START_PORT = "1999";
	public final static String DEFAULT_STOP_PORT = "8079";
	private final static String START_PORT = "start_port";
	/**
	 * Properties keys are case-sensitive, so files must use this exact capitalisation for the stop
	 * port to be found.
	 */
	private final static String STOP_PORT = "Stop_port";

	public static class PortData
	{
		public final String startPort;
		public final String stopPort;

		public PortData(String startPort, String stopPort)
		{
			super();
			this.startPort = startPort;
			this.stopPort = stopPort;
		}
	}

	public static void save(final File installDir, final String startPort, final String stopPort)
	{
		final File jettyFile = new File(installDir, "jetty");
		final File portPropertiesFile = new File(jettyFile, "VPTeamwork_port.properties");

		try
		{
			final Properties props = new Properties();
			// Other entries in an existing file are kept. If reading fails, the failure is logged
			// and the write still happens, with the two ports plus whatever was loaded before the
			// failure.
			if (portPropertiesFile.exists())
			{
				try
				{
					final InputStream is = new FileInputStream(portPropertiesFile);
					try
					{
						props.load(is);
					}
					finally
					{
						is.close();
					}
				}
				catch (Exception ex)
				{
					Log.logException(ex);
				}
			}

			// Properties rejects null values with NullPointerException, which the outer catch
			// logs, and the file is left unwritten.
			props.setProperty(START_PORT, startPort);
			props.setProperty(STOP_PORT, stopPort);

			try
			{
				// FileOutputStream fails if the jetty directory does not exist; the error is
				// logged and no file is created.
				final OutputStream os = new FileOutputStream(portPropertiesFile);
				try
				{
					// store still writes a timestamp comment line; passing null only leaves out a
					// custom header comment.
					props.store(os, null);
				}
				finally
				{
					os.close();
				}
			}
			catch (Exception ex)
			{
				Log.logException(ex);
			}

		}
		catch (Exception ex)
		{
			Log.logException(ex);
		}
	}

	public static PortData load(final File installDir)
	{
		final File jettyFile = new File(installDir, "jetty");
		final File portPropertiesFile = new File(jettyFile, "VPTeamwork_port.properties");

		try
		{
			final Properties props = new Properties();
			// A missing file, or one that cannot be read, is logged and leaves props empty, so
			// both defaults are returned.
			if (portPropertiesFile.exists())
			{
				try
				{
					final InputStream is = new FileInputStream(portPropertiesFile);
					try
					{
						props.load(is);
					}
					finally
					{
						is.close();
					}
				}
				catch (Exception ex)
				{
					Log.logException(ex);
				}
			}

			return new PortData(props.getProperty(START_PORT, DEFAULT_START_PORT),
					props.getProperty(STOP_PORT, DEFAULT_STOP_PORT));
		}
		catch (Exception ex)
		{
			Log.logException(ex);
			// getProperty with a default does not throw, so null is returned only if some
			// unexpected error escapes the inner handling.
			return null;
		}
	}
}
