/*
 * Wraps a LaunchPage as an install4j form component whose view fills the center horizontally. The
 * page is refreshed each time the form is about to activate. Every completion check first calls
 * launchSelected and then returns the base result.
 */
package com.vp.platform.installer.screen;

import com.install4j.api.formcomponents.AbstractFormComponent;

import javax.swing.JComponent;

import app.installer.finish.LaunchPage;

public class StartProductFormComponent extends AbstractFormComponent {
	private LaunchPage _startProductPane;

	public StartProductFormComponent() {
		_startProductPane = new LaunchPage();
	}

	@Override
	public JComponent createCenterComponent() {
		return _startProductPane.getView();
	}

	@Override
	public boolean isFillCenterHorizontal() {
		return true;
	}

	@Override
	public void formWillActivate() {
		_startProductPane.refresh();
		super.formWillActivate();
	}

	@Override
	public void formActivated() {
		super.formActivated();
	}

	@Override
	public boolean checkCompleted() {
		// This runs on every checkCompleted call, including calls whose result is false.
		_startProductPane.launchSelected();
		return super.checkCompleted();
	}

}
