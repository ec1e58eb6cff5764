/*
 * Defines an install4j action that does no work and always reports success.
 */
package com.vp.platform.installer.teamwork;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

public class InstalledTeamworkServerAction extends AbstractInstallAction
{

	/* (non-Javadoc)
	 * @see com.install4j.api.actions.InstallAction#install(com.install4j.api.context.InstallerContext)
	 */
	public boolean install(InstallerContext ctx) throws UserCanceledException
	{
		// Returning true reports success, so installation continues with nothing done here.
		return true;
	}


	/**
	 * The action takes zero share of the progress bar, since it does no work.
	 */
	@Override
	public int getPercentOfTotalInstallation()
	{
		return 0;
	}
}
