/*
 * Finish button handler that exits through WizardFrame.exitWizard with onFinish false, which ends
 * the JVM.
 */
package app.installer.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FinishListener
  implements ActionListener
{
  final WizardFrame wizard;

  FinishListener(WizardFrame wizard)
  {
    this.wizard = wizard;
  }

  public void actionPerformed(ActionEvent event)
  {
    WizardFrame.exitWizard(this.wizard, false);
  }
}
