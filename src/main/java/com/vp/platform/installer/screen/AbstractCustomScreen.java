/*
 * Adapts one wizard page, registered with InitInstallerScreenManager, into an install4j screen.
 * The constructor binds this screen to its id, gets the page back, and wraps the page's view in a
 * PageHolder. Title, subtitle, button visibility and every navigation answer are delegated to the
 * page. On each activation the page view is rebuilt and the manager is told which step is now
 * current.
 */
package com.vp.platform.installer.screen;

import com.install4j.api.screens.AbstractInstallerScreen;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer.wizard.InstallPage;
import app.installer.wizard.PageHolder;
import app.util.Log;

public class AbstractCustomScreen extends AbstractInstallerScreen {
	private InstallPage _screen;
	private PageHolder _screenContainer;
	private boolean _activated;
	private Component _component;

	public AbstractCustomScreen(String screenId) {
		// Returns the page supplied at static registration. An init screen's static block must
		// already have run, or the id is not found.
		InstallPage screen = InitInstallerScreenManager.instance().registerScreen(screenId, this);
		if (null == screen) {
			Log.error("Screen not registered: " + screenId + ", " + this);
		}

		_screen = screen;
		// The outer and content borders are empty apart from 5 pixels of padding on every side.
		PageHolder container = new PageHolder(BorderFactory.createEmptyBorder(),
				BorderFactory.createEmptyBorder(5, 5, 5, 5), PageHolder.defaultPadding,
				BorderFactory.createEmptyBorder());
		container.showPage(screen.buildComponent(), screen.fillsHeight());
		_screenContainer = container;
		// A page that is not required starts with its holder deactivated.
		if (screen.isRequired()) {
			container.activate();
		} else {
			container.deactivate();
		}
	}

	public JComponent createComponent() {
		JPanel screenComponent = new JPanel(new BorderLayout());
		screenComponent.add(_screenContainer.getView());
		// Kept for getComponent, which returns null until createComponent has been called.
		_component = screenComponent;
		return screenComponent;
	}

	protected final Component getComponent() {
		return _component;
	}

	public final InstallPage getScreen() {
		return _screen;
	}

	public final String getTitle() {
		return _screen.getTitle();
	}

	public final String getSubTitle() {
		return _screen.getDescription();
	}

	public final boolean isFillVertical() {
		return true;
	}

	public final boolean isFillHorizontal() {
		return true;
	}

	public final boolean isPreviousVisible() {
		return _screen.isBackEnabled();
	}

	public final boolean isNextVisible() {
		return _screen.isNextEnabled();
	}

	public final boolean isCancelVisible() {
		return _screen.isCancelEnabled();
	}

	// --------------------------------------------------------------------------------

	@Override
	public void activated() {
		super.activated();
		_activated = true;
		// The page view is rebuilt on each activation, not only in the constructor. Subclasses
		// that override this method must call it to keep the progress current.
		_screenContainer.showPage(_screen.buildComponent(), _screen.fillsHeight());
		// Requires r_setInstallationProgesses to have run, because the manager forwards to its
		// routing progress.
		InitInstallerScreenManager.instance().setActiveProgress(this);
	}

	@Override
	public final void deactivated() {
		super.deactivated();
		_activated = false;
	}

	public final boolean isActivated() {
		return _activated;
	}

	/**
	 * install4j moves forward only when this returns true, so the page's own check gates Next.
	 */
	public final boolean next() {
		return _screen.canMoveNext();
	}

	public final boolean previous() {
		return _screen.canMoveBack();
	}

	public final boolean cancel() {
		return _screen.confirmCancel();
	}

}
