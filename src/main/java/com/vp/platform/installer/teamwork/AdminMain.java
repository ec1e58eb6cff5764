/*
 * Runs the entry that MainInvoker resolves from "v.RM" with no arguments, ignoring the
 * command-line arguments, and logs any exception at debug level.
 */
package com.vp.platform.installer.teamwork;

import app.license.MainInvoker;
import app.util.Log;

public class AdminMain
{
	public static void main(String[] args)
	{
		try
		{
			MainInvoker.runMain("v" + "." + "RM", new String[0]);
		}
		catch (Exception e)
		{
			Log.debugException(e);
		}
	}
}
