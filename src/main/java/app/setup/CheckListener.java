/*
 * Item listener registered by ProductPanel for products with editions. On every state change it
 * copies the EditionSelector's selected edition into the install record through
 * setInstallDirectory.
 */
package app.setup;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.install3.InstallRecord;
import app.wizard.edition.EditionSelector;

class CheckListener implements ItemListener {
    final InstallRecord page;
    final EditionSelector option;
    final ProductPanel owner;

    CheckListener(ProductPanel owner, InstallRecord page, EditionSelector option) {
        this.owner = owner;
        this.page = page;
        this.option = option;
    }

    public void itemStateChanged(ItemEvent e) {
        page.setInstallDirectory(option.getSelectedEdition());
    }
}
