/*
 * Serves as the service entry point: it can turn on debug logging, starts the server on a new
 * thread, and registers a JVM shutdown hook that stops the server.
 */
package com.vp.platform.installer.teamwork;

import java.io.File;

import app.installer.InstallLog;
import app.util.Log;

public class ServiceMain
{
	public static void main(String[] args)
	{
		final String tmpDir = System.getProperty("java.io.tmpdir", ".");

		// Debug mode and the service log turn on only when a file named installer.debug exists in
		// the temp directory, or in the current directory if java.io.tmpdir is unset.
		if (new File(tmpDir, "installer.debug").exists())
		{
			Log.setDebugMode(true);
			InstallLog.startLogging("teamwork_server_service", ".log");
		}

		Log.info("Starting Teamwork Server Service...");
		try
		{
			new Thread(new ServerStarter(args)).start();
		}
		catch (Exception ex)
		{
			Log.error("Starting Teamwork Server Service... failed");
			Log.logException(ex);
		}

		try
		{
			// ShutdownHook runs when the JVM exits; an error while registering it is silently
			// ignored.
			Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownHook()));
		}
		catch (Exception ex)
		{
		}
	}
}
