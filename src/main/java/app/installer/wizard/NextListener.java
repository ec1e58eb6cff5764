/*
 * Next button handler that passes each click to goNext, which checks the current page first.
 */
package app.installer.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextListener
  implements ActionListener
{
  final WizardFrame wizard;

  NextListener(WizardFrame wizard)
  {
    this.wizard = wizard;
  }

  public void actionPerformed(ActionEvent event)
  {
    this.wizard.goNext();
  }
}
