/*
 * Turns LinearStepController navigation into install4j screen jumps. next and previous look up the
 * current step's ScreenInfo in the InitInstallerScreenManager and send the installer context to
 * its nextTarget or previousTarget. A String target is resolved by name through the manager to its
 * registered installer screen. Any other target is treated as a screen class and resolved to the
 * first screen of that class.
 */
package com.vp.platform.installer.screen;

import com.install4j.api.screens.InstallerScreen;

import app.installer.wizard.InstallPage;
import app.installer3.InstallationServices;
import app.installer3.WizardInstallerService;
import app.navigation.LinearStepController;
import app.navigation.Step;

/**
 * Installation progress. Also controls screen routing.
 */
class ScreenRoutingProgress extends LinearStepController {
    final InitInstallerScreenManager screenManager;

    public ScreenRoutingProgress(InitInstallerScreenManager screenManager, Step[] currentProgress) {
        super(currentProgress);
        this.screenManager = screenManager;
    }

    /** Activates the given installation progress. */
    final void notifyProgress(Step installationProgress) {
        activate(installationProgress);
    }

    @Override
    public void next(Step currentProgress) {
        Step curr = getCurrent();
        // Compared by identity: a call from a step that is not the current one is ignored and does
        // not navigate.
        if (currentProgress != curr)
            return;
        // The current step must be an InstallPage, or this cast throws ClassCastException.
        ScreenInfo screenInfo = screenManager.getScreenInfo((InstallPage) curr);
        Object screen = screenInfo.nextTarget;
        if (screen instanceof String) {
            // The name must be registered with the manager. getInstallerScreen then returns the
            // screen that was recorded for it.
            ScreenInfo si = screenManager.getScreenInfo((String) screen);
            ((WizardInstallerService)InstallationServices.getInstance().getInstallerService()).getContext().gotoScreen(si.getInstallerScreen());
        } else {
        	// Any non-String target is cast unchecked to a screen class. For example,
        	// InstallationScreen.class jumps to the first installation screen.
        	WizardInstallerService wis = (WizardInstallerService) InstallationServices.getInstance().getInstallerService();
            wis.getContext().gotoScreen(wis.getContext().getFirstScreen(
                (Class<? extends InstallerScreen>) screen));
        }
    }

    @Override
    public void previous(Step currentProgress) {
        Step curr = getCurrent();
        // Mirrors next, but routes through previousTarget. The identity check here likewise
        // ignores calls from a step that is not current.
        if (currentProgress != curr)
            return;
        ScreenInfo screenInfo = screenManager.getScreenInfo((InstallPage) curr);
        Object screen = screenInfo.previousTarget;
        if (screen instanceof String) {
            ScreenInfo si = screenManager.getScreenInfo((String) screen);
            ((WizardInstallerService)InstallationServices.getInstance().getInstallerService()).getContext().gotoScreen(si.getInstallerScreen());
        } else {
        	WizardInstallerService wis = (WizardInstallerService) InstallationServices.getInstance().getInstallerService();
            wis.getContext().gotoScreen(wis.getContext().getFirstScreen(
                (Class<? extends InstallerScreen>) screen));
        }
    }
}
