/*
 * Stops the Jetty-hosted Teamwork Server by running java -jar start.jar --stop in the jetty
 * directory, passing the ports from PortPropertiesHandler and the stop key. The process starts
 * asynchronously with its lines sent to ShutdownProcessCallback, and main returns without waiting.
 */
package com.vp.platform.installer.teamwork;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.process.ExecutionManager;
import app.process.NativeExecution;
import com.vp.platform.installer.teamwork.PortPropertiesHandler.PortData;

public class ShutdownServerMain
{
	public static void main(String[] args)
	{
		// Paths resolve against the working directory, which must sit one level below the install
		// root for jre and jetty to be found.
		File installDir = new File("..");

		File jreDir = new File(installDir + File.separator + "jre"
				+ File.separator + "bin");

		String javaExe;
		// A bundled jre/bin is preferred; otherwise java is looked up on the PATH.
		if (jreDir.exists())
			javaExe = jreDir.getAbsolutePath() + File.separator + "java";
		else
			javaExe = "java";

		// The ports and the STOP.KEY must match the ones StartServerMain started the server with,
		// or Jetty ignores the stop request.
		PortData portData = PortPropertiesHandler.load(installDir);

		Collection<String> command = new ArrayList<String>();
		command.add(javaExe);
		command.add("-Djetty.port=" + portData.startPort);
		command.add("-DSTOP.PORT=" + portData.stopPort);
		command.add("-DSTOP.KEY=VPTeamwork");
		command.add("-jar");
		command.add("start.jar");
		command.add("--stop");

		String[] commands = new String[command.size()];
		command.toArray(commands);

		NativeExecution execution = ExecutionManager.getInstance().createNativeExecution();
		execution.setCommand(commands);
		execution.setWorkingDirectory(new File(installDir, "jetty")
				.getAbsolutePath());
		execution.setLineSink(new ShutdownProcessCallback());

		// Returns at once; whether the stop worked shows only in the logged process output.
		execution.startAsync();
	}
}
