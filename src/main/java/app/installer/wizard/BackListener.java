/*
 * Back button handler that passes each click to goBack, which checks the current page first.
 */
package app.installer.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackListener
  implements ActionListener
{
  final WizardFrame wizard;

  BackListener(WizardFrame wizard)
  {
    this.wizard = wizard;
  }

  public void actionPerformed(ActionEvent event)
  {
    this.wizard.goBack();
  }
}
