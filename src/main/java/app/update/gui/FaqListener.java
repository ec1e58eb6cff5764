/*
 * Opens the FAQ through the owning UpdateFrame when the attached button fires.
 */
package app.update.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FaqListener implements ActionListener
{
	final UpdateFrame owner;

	FaqListener(UpdateFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		this.owner.showFaq();
	}
}
