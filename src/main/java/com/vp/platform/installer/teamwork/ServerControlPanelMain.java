/*
 * Runs the entry that MainInvoker resolves from "v.RL" with no arguments, ignoring the
 * command-line arguments, and logs any exception at debug level.
 */
package com.vp.platform.installer.teamwork;

import app.license.MainInvoker;
import app.util.Log;

public class ServerControlPanelMain
{
	public static void main(String[] args)
	{
		try
		{
			MainInvoker.runMain("v" + "." + "RL", new String[0]);
		}
		catch (Exception e)
		{
			Log.debugException(e);
		}
	}
}
