/*
 * Logs the start process's error lines at warn level and its output lines at debug level.
 */
package com.vp.platform.installer.teamwork;

import app.process.LineSink;
import app.util.Log;

final class StartProcessCallback implements LineSink
{

	public void writeError(String message)
	{
		Log.warn(message);
	}

	public void writeOutput(String message)
	{
		Log.debug(message);
	}
}
