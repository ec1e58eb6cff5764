/*
 * Runs the owning FavoritesPanel's addCurrentFolder each time the action fires, typically from a
 * button.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFolderListener implements ActionListener {


    final FavoritesPanel owner;

    AddFolderListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addCurrentFolder();
    }
}
