/*
 * Cancel button handler that calls finishWizard, which finishes on a finish page and otherwise
 * asks to cancel.
 */
package app.installer.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener
  implements ActionListener
{
  final WizardFrame wizard;

  CancelListener(WizardFrame wizard)
  {
    this.wizard = wizard;
  }

  public void actionPerformed(ActionEvent event)
  {
    this.wizard.finishWizard();
  }
}
