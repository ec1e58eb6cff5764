package com.vp.platform.installer.teamwork;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import app.process.ExecutionManager;
import app.process.NativeExecution;
import app.util.Log;
import com.vp.platform.installer.teamwork.PortPropertiesHandler.PortData;

public class StartServerMain
{

	public static final String	PATH_TEAMWORK_SERVICE			= "vpteamwork";
	public static final String	PATH_TEAMWORK_SERVICE_CONTROLLER			= "/" + PATH_TEAMWORK_SERVICE + "/" +
	"VPTeamworkServer";

	public static void main(String[] args)
	{
		// A running instance answering on the recorded port blocks a second start; the message
		// goes to both the log stream and the debug log.
		if (checkServerStarted())
		{
			String errorMsg = "Teamwork Server has been started already. Please shutdown it first if you would like to restart Teamwork Server.";

			Log.getStream().println(errorMsg);

			Log.debug(errorMsg);

			return;
		}

		// Paths are relative to the working directory, one level below the install root.
		File installDir = new File("..");

		File jreDir = new File(installDir + File.separator + "jre"
				+ File.separator + "bin");

		String javaExe;
		if (jreDir.exists())
			javaExe = jreDir.getAbsolutePath() + File.separator + "java";
		else
			javaExe = "java";

		// start.properties is optional. A missing or unreadable file leaves it empty, so the heap
		// defaults below apply.
		Properties startProperties = new Properties();
		try
		{
			File startPropertiesFile = new File(installDir, "bin" + File.separator + "start.properties");
			if (startPropertiesFile.exists())
			{
				InputStream is = new FileInputStream(startPropertiesFile);
				try
				{
					startProperties.load(is);
				}
				finally
				{
					is.close();
				}
			}
		}
		catch (Throwable ex)
		{
			Log.logException(ex);
		}

		PortData portData = PortPropertiesHandler.load(installDir);

		Collection<String> command = new ArrayList<String>();
		command.add(javaExe);
		command.add("-Djetty.port=" + portData.startPort);
		command.add("-DSTOP.PORT=" + portData.stopPort);
		command.add("-DSTOP.KEY=VPTeamwork");

		// The value is added verbatim as one JVM argument, so it must hold the whole flag, e.g.
		// Xmx=-Xmx1024m, not just 1024m.
		if (startProperties.getProperty("Xmx") != null)
			command.add(startProperties.getProperty("Xmx"));
		else
			command.add("-Xmx512m");

		if (startProperties.getProperty("Xms") != null)
			command.add(startProperties.getProperty("Xms"));
		else
			command.add("-Xms64m");

		command.add("-jar");
		command.add("start.jar");
		// The port, stop port and stop key given above must be reused by the stop command.
		command.add("etc/jetty.xml");

		String[] commands = new String[command.size()];
		command.toArray(commands);

		NativeExecution execution = ExecutionManager.getInstance().createNativeExecution();
		execution.setCommand(commands);
		execution.setWorkingDirectory(new File(installDir, "jetty")
				.getAbsolutePath());
		execution.setLineSink(new StartProcessCallback());

		// Returns once the process is launched; the output is handled by StartProcessCallback.
		execution.startAsync();
	}

	/**
	 * Returns a boolean to indicate whether this server has started already.
	 *
	 * @return a boolean to indicate whether this server has started already
	 */
	private static boolean checkServerStarted()
	{
		// Reads .vpTeamworkServerInfo from the working directory. The first line is skipped and
		// the second must parse as an integer to be used as the port.
		String port = null;

		File serverInfo = new File(".vpTeamworkServerInfo");
		if (serverInfo.exists())
		{
			try
			{
				FileInputStream fis = new FileInputStream(serverInfo);
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
				try
				{
					if (reader.readLine() != null)
					{
						String portStr = reader.readLine();
						if (portStr != null)
						{
							try
							{
								Integer.parseInt(portStr);
								port = portStr;
							}
							catch (Exception e)
							{
								// keep the port variable as null
							}
						}
					}
				}
				catch (Exception e)
				{
					// keep the port variable as null
				}
				finally
				{
					reader.close();
				}
			}
			catch (Exception e)
			{
				// keep the port variable as null
			}


			// With no valid port, the URL has no port, so the check goes to the scheme's default
			// port.
			if (testConnection("127.0.0.1", port))
				return true;
		}

		return false;
	}

	/**
	 * Returns a boolean to indicate whether this server is accepting the request.
	 *
	 * @param hostname the server hostname
	 * @param portNumber the server port number
	 * @return a boolean to indicate whether this server is accepting the request
	 */
	private static boolean testConnection(String hostname, String portNumber)
	{
		StringBuffer connectionString = new StringBuffer(32);
		connectionString.append("http://");
		connectionString.append(hostname);
		if ((portNumber != null) && (portNumber.length() > 0))
		{
			connectionString.append(":");
			connectionString.append(portNumber);
		}
		connectionString.append("/");
		connectionString.append(PATH_TEAMWORK_SERVICE);
		connectionString.append("/");
		connectionString.append("CheckTeamworkServerConnection");

		try
		{
			// A malformed URL, for example from a non-numeric port, counts as not reachable.
			return testConnection(new URL(connectionString.toString()));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Returns a boolean to indicate whether this server is accepting the request.
	 *
	 * @param url the URL to point to the server
	 * @return a boolean to indicate whether this server is accepting the request
	 */
	private static boolean testConnection(URL url)
	{
		// Counts as reachable only if connecting and opening the response stream both succeed. For
		// HTTP, an error status throws here and yields false.
		boolean connected = false;

		try
		{
			URLConnection conn = url.openConnection();
			if (conn != null)
			{
				conn.connect();
				conn.getInputStream().close();
				connected = true;
			}
		}
		catch (Exception ex)
		{
			// Do nothing
		}

		return connected;
	}
}
