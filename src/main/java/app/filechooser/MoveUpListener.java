/*
 * Runs the owning FavoritesPanel's moveSelectedUp each time the action fires, typically from a
 * button.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener implements ActionListener {


    final FavoritesPanel owner;

    MoveUpListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.moveSelectedUp();
    }
}
