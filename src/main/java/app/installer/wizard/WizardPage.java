/*
 * Base for pages that are both ScreenManager screens and StepController steps, with permissive
 * defaults that pages may override. attach must supply the controller and setWizard the manager
 * before navigation, because notifyNext, notifyBack, start2 and stop, or the tasks they post,
 * dereference them.
 */
package app.installer.wizard;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.navigation.Step;
import app.navigation.StepController;

public abstract class WizardPage
  implements InstallPage, Step
{
  public static final CancelPolicy DEFAULT_CANCEL_POLICY = new ConfirmCancelPolicy();
  /**
   * Static, so setCancelPolicy changes the rule for every page at once; the default asks for
   * confirmation.
   */
  private static CancelPolicy cancelPolicy = DEFAULT_CANCEL_POLICY;

  private StepController listener;
  private ScreenManager wizard;

  public static void setCancelPolicy(CancelPolicy policy)
  {
    cancelPolicy = policy;
  }

  public final StepController getListener()
  {
    return this.listener;
  }

  public final ScreenManager getWizard() {
    return this.wizard;
  }

  public final void notifyNext()
  {
    // Posted with invokeLater, so the controller runs on the event thread after the current event
    // ends; this task calls previous.
    SwingUtilities.invokeLater(new NextPageTask(this));
  }

  public final void notifyBack()
  {
    // Also deferred; this task calls the controller's next.
    SwingUtilities.invokeLater(new BackPageTask(this));
  }

  public abstract Component buildComponent();

  public void setWizard(ScreenManager newWizard)
  {
    this.wizard = newWizard;
  }

  public void onShow() {
  }

  public void onHide()
  {
  }

  public boolean isNextEnabled() {
    return true;
  }

  public boolean isBackEnabled() {
    return true;
  }

  public boolean isCancelEnabled() {
    return true;
  }

  public boolean isFinishPage() {
    return false;
  }

  public boolean canMoveNext() {
    return true;
  }

  public boolean canMoveBack() {
    return true;
  }

  public boolean confirmCancel() {
    return cancelPolicy.canCancel(this);
  }

  public boolean canLeave(boolean cancel) {
    return true;
  }

  public boolean fillsHeight() {
    return true;
  }

  public boolean isRequired() {
    return true;
  }

  public boolean isSkippable() {
    return true;
  }

  public void prepare() {
  }

  public final void attach(StepController controller)
  {
    this.listener = controller;
  }

  public void start2() {
    this.wizard.showScreen(this);
  }

  public final void stop() {
    this.wizard.showPrevious();
  }

  public boolean accepts(Step proposedTopStep) {
    return true;
  }

  public void replace(Step oldStep, Step newStep) {
  }

  public void pause() {
  }

  public void resume() {
  }
}
