package app.installer.wizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Treats closing the wizard window like pressing its Cancel button.
 */
class WindowCloseListener
  extends WindowAdapter
{
  final WizardFrame wizard;

  WindowCloseListener(WizardFrame wizard)
  {
    this.wizard = wizard;
  }

  public void windowClosing(WindowEvent event)
  {
    this.wizard.finishWizard();
  }
}
