/*
 * Wraps StartServerMain.main as a Runnable with the stored arguments so it can run on its own
 * thread.
 */
package com.vp.platform.installer.teamwork;

final class ServerStarter implements Runnable
{
	final String[] args;

	ServerStarter(String[] args)
	{
		this.args = args;
	}

	public void run()
	{
		StartServerMain.main(args);
	}
}
