/*
 * Defines an install4j form component that embeds the view of a ServerStartPage and lets that page
 * block completion of the form.
 */
package com.vp.platform.installer.screen.teamwork;

import com.install4j.api.formcomponents.AbstractFormComponent;

import javax.swing.JComponent;

import app.installer.finish.ServerStartPage;

public class StartAdminFormComponent extends AbstractFormComponent
{
	private ServerStartPage _startTeamworkAdminPane;

	public StartAdminFormComponent()
	{
		super();
		_startTeamworkAdminPane = new ServerStartPage();
	}

	public JComponent createCenterComponent()
	{
		return _startTeamworkAdminPane.getView();
	}

	public boolean isFillCenterHorizontal()
	{
		return true;
	}

	@Override
	public void formWillActivate()
	{
		// The page is rebuilt on every activation, before the superclass is notified, so its
		// content is built fresh each time the form is about to show.
		_startTeamworkAdminPane.buildPage();
		super.formWillActivate();
	}

	@Override
	public void formActivated()
	{
		super.formActivated();

	}

	@Override
	public boolean checkCompleted()
	{
		// The form counts as complete only when canProceed() is true and the superclass check also
		// passes. A false from canProceed() skips the superclass check.
		if (_startTeamworkAdminPane.canProceed())
			return super.checkCompleted();
		else
			return false;
	}

}
