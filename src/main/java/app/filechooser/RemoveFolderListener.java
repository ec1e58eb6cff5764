/*
 * Runs the owning FavoritesPanel's removeSelectedFolder each time the action fires, typically from
 * a button.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveFolderListener implements ActionListener {


    final FavoritesPanel owner;

    RemoveFolderListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.removeSelectedFolder();
    }
}
