/*
 * Runs the owning FavoritesPanel's moveSelectedDown each time the action fires, typically from a
 * button.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownListener implements ActionListener {


    final FavoritesPanel owner;

    MoveDownListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveSelectedDown();
    }
}
