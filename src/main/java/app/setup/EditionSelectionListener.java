/*
 * Item listener that, on every item state change, passes the edition selector's currently selected
 * edition to the install record's setInstallDirectory. Select and deselect events are treated
 * alike.
 */
package app.setup;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.install3.InstallRecord;
import app.wizard.edition.EditionSelector;

class EditionSelectionListener implements ItemListener
{
	final IdeInstallationStep owner;
	final InstallRecord installer;
	final EditionSelector editionSelector;

	EditionSelectionListener( IdeInstallationStep _owner, InstallRecord _installer, EditionSelector _editionSelector )
	{
		owner = _owner;
		installer = _installer;
		editionSelector = _editionSelector;
	}

	public void itemStateChanged( ItemEvent e )
	{
		installer.setInstallDirectory( editionSelector.getSelectedEdition() );
	}
}
