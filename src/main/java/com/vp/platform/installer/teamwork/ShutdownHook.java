/*
 * Logs a message and then runs ShutdownServerMain, whose main never reads its null arguments.
 */
package com.vp.platform.installer.teamwork;

import app.util.Log;

final class ShutdownHook implements Runnable
{

	public void run()
	{
		Log.info("Service Shuting down...");
		ShutdownServerMain.main(null);
	}

}
